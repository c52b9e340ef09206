package com.pridedex.interfaces.presenter;

/** The ID-card certification screen's presenter. */
public interface IIdCardCertifyPresenter {
}
