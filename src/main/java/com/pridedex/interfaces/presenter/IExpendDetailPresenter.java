package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.ChargeRecordEntity;

import java.util.List;

/** The expenditure-details screen's presenter. */
public interface IExpendDetailPresenter {
    /** The signed-in client's records of type ("recharge"), newest first. */
    void getRecords(String type, IBaseCallback<List<ChargeRecordEntity>> callback);
}
