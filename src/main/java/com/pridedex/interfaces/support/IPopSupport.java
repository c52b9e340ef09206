package com.pridedex.interfaces.support;

/** Shows the app's shared popups over the top activity. */
public interface IPopSupport {
    /** The invitation to complete the certification info (VisitorCompleteInfoPopup). */
    void showVisitorCompleteInfoPopup();
}
