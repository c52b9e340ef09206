package com.jalnedor.base.utils;

/** The account a chat with costs nothing: the online customer service of the settings. */
public class ExemptTargetUtils {
    public static String exemptTargetId() {
        return ClickGuard2.getServiceId();
    }
}
