package com.pridedex.interfaces.presenter;

/** The expenditure-details screen's presenter. */
public interface IExpendDetailPresenter {
}
