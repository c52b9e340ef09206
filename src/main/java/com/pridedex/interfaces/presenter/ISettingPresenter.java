package com.pridedex.interfaces.presenter;

/** The settings screens' presenter. */
public interface ISettingPresenter {
}
