package com.pridedex.interfaces.presenter;

/** The Alipay certification screen's presenter. */
public interface IAlipayCertifyPresenter {
}
