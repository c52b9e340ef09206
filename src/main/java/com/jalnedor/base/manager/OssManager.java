package com.jalnedor.base.manager;

import android.content.Context;

import com.jalnedor.base.mvp.ComponentUtils;
import com.pridedex.interfaces.support.IOssSupport;

/** The object storage client of the base module. */
public class OssManager implements IOssSupport {
    private final Context context;

    public OssManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's object storage signs it (the graph's IOssSupport). */
    @Override
    public String signImageUrl(String url) {
        return ComponentUtils.graph().get(IOssSupport.class).signImageUrl(url);
    }
}
