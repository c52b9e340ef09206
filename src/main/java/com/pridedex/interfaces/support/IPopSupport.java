package com.pridedex.interfaces.support;

/** The app's offer popups. */
public interface IPopSupport {
    void showBigPackageDialog(boolean fromChat);
}
