package com.pridedex.interfaces.support;

/** The object storage (images, videos) side of the app. */
public interface IOssSupport {
}
