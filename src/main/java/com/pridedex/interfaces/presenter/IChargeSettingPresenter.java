package com.pridedex.interfaces.presenter;

/** The charge-setting screen's presenter. */
public interface IChargeSettingPresenter {
}
