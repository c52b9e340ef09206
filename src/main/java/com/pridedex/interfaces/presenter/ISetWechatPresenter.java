package com.pridedex.interfaces.presenter;

/** The set-WeChat screen's presenter. */
public interface ISetWechatPresenter {
}
