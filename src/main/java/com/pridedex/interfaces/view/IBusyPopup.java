/*
 * Receives a nickname and a boxed, possibly null, offline flag.
 */
package com.pridedex.interfaces.view;

public interface IBusyPopup {
    void onResponseName(String nickname);

    void onResponseOffline(Boolean data);
}
