package com.pridedex.interfaces.support;

/** The checks several parts of the app share (certification, permissions, costs). */
public interface ICheckSupport {
}
