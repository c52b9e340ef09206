package com.pridedex.interfaces.support;

/** Popups that several screens show. */
public interface IPopSupport {
}
