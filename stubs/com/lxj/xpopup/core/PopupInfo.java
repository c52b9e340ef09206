// Stand-in for XPopup (com.lxj.xpopup, not served): the settings an XPopup.Builder hands to the popup it builds.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public boolean autoOpenSoftInput = false;
    public boolean enableDrag = true;
    /** 0: no cap. */
    public int maxWidth = 0;
    /** When set, the popup's content is placed next to this view instead of its own gravity. */
    public View atView;
    public SimpleCallback xPopupCallback;
}
