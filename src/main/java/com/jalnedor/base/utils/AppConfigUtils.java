package com.jalnedor.base.utils;

/** The build's distribution channel; "official" is the app's own channel. */
public class AppConfigUtils {
    public static String channel = "official";
    public static String channelId = "official";

    public static String getChannel() {
        return channel;
    }
}
