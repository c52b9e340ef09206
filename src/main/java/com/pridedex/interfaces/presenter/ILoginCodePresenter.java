package com.pridedex.interfaces.presenter;

/** The presenter of the one-key/code login screen (LoginNewActivity). */
public interface ILoginCodePresenter {
}
