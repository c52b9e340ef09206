package com.pridedex.interfaces.presenter;

/** The withdrawal screen's presenter. */
public interface IWithdrawMorePresenter {
}
