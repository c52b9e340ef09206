package com.pridedex.interfaces.support;

/** The IM side of the app (conversations, messages). */
public interface IImSupport {
}
