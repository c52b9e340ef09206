package com.pridedex.interfaces.presenter;

/** The income-detail screen's presenter. */
public interface IIncomeInfoDetailPresenter {
}
