package com.jalnedor.base.widget;

/** One image of a preview list: its url. */
public class MomentViewInfo {
    private final String url;

    public MomentViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
