package com.pridedex.interfaces.support;

/** Whether the consumption (cost and balance) lookup succeeded. */
public interface OnGetConsumptionListener {
    void onResult(boolean success);
}
