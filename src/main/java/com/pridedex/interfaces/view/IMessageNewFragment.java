package com.pridedex.interfaces.view;

/** The message tab. */
public interface IMessageNewFragment {
    /** Goes back to the tab's first page. */
    void onCutMsgTab();
}
