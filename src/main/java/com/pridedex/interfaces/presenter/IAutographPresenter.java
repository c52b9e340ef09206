package com.pridedex.interfaces.presenter;

/** The dating-signature screen's presenter. */
public interface IAutographPresenter {
}
