package com.jalnedor.base.manager;

import android.content.Context;

import com.pridedex.interfaces.support.IOssSupport;

/** The object storage client of the base module. */
public class OssManager implements IOssSupport {
    private final Context context;

    public OssManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
