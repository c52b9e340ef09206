/*
 * The terms popup's view for ITipPresenter; settings arrive with a success flag and a message.
 */
package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.SettingsResponse;

public interface ITipPopup {
    void onSettingsResponse(boolean success, SettingsResponse settings, String message);
}
