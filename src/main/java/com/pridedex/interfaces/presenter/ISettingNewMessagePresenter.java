package com.pridedex.interfaces.presenter;

/** The new-message notification settings' presenter. */
public interface ISettingNewMessagePresenter {
}
