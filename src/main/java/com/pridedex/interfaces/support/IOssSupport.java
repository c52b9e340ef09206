package com.pridedex.interfaces.support;

/** The object storage where images live. */
public interface IOssSupport {
    /** The address an image can be loaded from; "" for none. */
    String signImageUrl(String url);
}
