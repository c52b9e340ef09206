// Stand-in for XPopup (com.lxj.xpopup, not served): the confirm button of XPopup.Builder.asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
