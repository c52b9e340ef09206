package com.pridedex.interfaces.presenter;

/** The crystal-exchange screen's presenter. */
public interface IExchangeCrystalPresenter {
}
