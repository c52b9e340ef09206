package com.pridedex.interfaces.presenter;

/** The my-income screen's presenter. */
public interface IIncomeInfoPresenter {
}
