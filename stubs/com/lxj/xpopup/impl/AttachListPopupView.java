// Stand-in for XPopup (com.lxj.xpopup, not served): a list shown next to XPopup.Builder.atView's view, from asAttachList.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener selectListener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopupViews.addItems((LinearLayout) getPopupImplView(), data, iconIds, selectListener, this::dismiss);
    }
}
