package com.pridedex.interfaces.presenter;

/** The user-detail screens' presenter. */
public interface IPersonalDetailPresenter {
}
