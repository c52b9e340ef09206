package com.pridedex.interfaces.support;

/** The WeChat SDK's side of the app (login, pay). */
public interface IWxSupport {
}
