/*
 * Behaves exactly as LinearLayoutManager with its defaults: a vertical list, not reversed.
 */
package com.jalnedor.base.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The app's linear layout manager. */
public class TheLinearLayoutManager extends LinearLayoutManager {
    public TheLinearLayoutManager(Context context) {
        super(context);
    }
}
