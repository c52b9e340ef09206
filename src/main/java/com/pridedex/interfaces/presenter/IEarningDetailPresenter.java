package com.pridedex.interfaces.presenter;

/** The revenue-details screen's presenter. */
public interface IEarningDetailPresenter {
}
