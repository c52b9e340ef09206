// Stand-in for XPopup (com.lxj.xpopup, not served): the item chosen in an attach or bottom list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
