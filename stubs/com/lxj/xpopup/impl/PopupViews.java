// Stand-in for XPopup (com.lxj.xpopup, not served): the plain views the built-in popups are made of.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

final class PopupViews {
    static final int TEXT = 0xFF222222;
    static final int SUBTEXT = 0xFF666666;

    private PopupViews() {
    }

    static TextView text(Context context, CharSequence text, float sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        int h = XPopupUtils.dp2px(context, 16);
        int v = XPopupUtils.dp2px(context, 12);
        view.setPadding(h, v, h, v);
        return view;
    }

    /** One row per item; a tap reports the item, then closes the popup through onPicked. */
    static void addItems(LinearLayout box, String[] data, int[] iconIds, OnSelectListener listener, Runnable onPicked) {
        if (data == null) return;
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = text(box.getContext(), data[i], 15, TEXT);
            item.setGravity(Gravity.CENTER_VERTICAL);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(XPopupUtils.dp2px(box.getContext(), 8));
            }
            item.setOnClickListener((View v) -> {
                if (listener != null) listener.onSelect(position, data[position]);
                onPicked.run();
            });
            box.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
