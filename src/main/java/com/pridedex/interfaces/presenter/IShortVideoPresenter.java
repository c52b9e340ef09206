package com.pridedex.interfaces.presenter;

/** The short-video screen's presenter. */
public interface IShortVideoPresenter {
}
