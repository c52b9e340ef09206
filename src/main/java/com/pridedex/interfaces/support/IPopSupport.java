package com.pridedex.interfaces.support;

/** Opens the app's offer popups. */
public interface IPopSupport {
    /** Opens the one-time first-recharge offer. */
    void showBigPackageDialog();
}
