// Stand-in for XPopup (com.lxj.xpopup, not served): a centred spinner with a title, from XPopup.Builder.asLoading.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout box = (LinearLayout) getPopupImplView();
        box.setGravity(Gravity.CENTER);
        int pad = XPopupUtils.dp2px(getContext(), 16);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(getContext()));
        titleView = PopupViews.text(getContext(), title, 14, PopupViews.TEXT);
        box.addView(titleView);
        setTitle(title);
    }
}
