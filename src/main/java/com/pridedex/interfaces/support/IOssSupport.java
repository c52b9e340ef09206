package com.pridedex.interfaces.support;

/** The object storage that holds the app's images. */
public interface IOssSupport {
    /** The address the app loads a stored image from. */
    String signImageUrl(String url);
}
