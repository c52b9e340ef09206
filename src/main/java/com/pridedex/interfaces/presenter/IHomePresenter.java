package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.view.IHomeFragment;

/** The home tab's presenter: its ad banner and the app settings it applies. */
public interface IHomePresenter {
    void onCreate(IHomeFragment view);

    void onDestroy(IHomeFragment view);

    /** Fetches the app settings; answers IHomeFragment.onSettingsResponse. */
    void getSettings();
}
