package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.SettingsResponse;

/** The app settings the server serves, and the copy of them kept on the device. */
public interface IAppConfigSupport {
    SettingsResponse getSettingFromLocal();

    /** Fetches the settings, keeps them locally and answers them (the callback may be null). */
    void getSettingFromRemote(IBaseCallback<SettingsResponse> callback);
}
