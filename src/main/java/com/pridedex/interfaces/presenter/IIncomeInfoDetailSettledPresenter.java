package com.pridedex.interfaces.presenter;

/** The settled income-detail screen's presenter. */
public interface IIncomeInfoDetailSettledPresenter {
}
