package com.pridedex.interfaces.support;

/** Object storage: image and video addresses as the app may load them. */
public interface IOssSupport {
    String signImageUrl(String url);
}
