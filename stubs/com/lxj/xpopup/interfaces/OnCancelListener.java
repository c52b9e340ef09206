// Stand-in for XPopup (com.lxj.xpopup, not served): the cancel button of XPopup.Builder.asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
