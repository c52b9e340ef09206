package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.FemaleCostEntity;

/** The checks before paid actions: real-person certification and the partner's costs against the balance. */
public interface ICheckSupport {
    boolean checkRealCertify();

    void getChatConsumption(String targetId, String type);

    void getConsumptionCallback(String targetId, String type, IBaseCallback<FemaleCostEntity> callback);

    boolean checkConsumption(String targetId, String type);

    void getConsumption(String targetId, String type);

    void updateCost(String targetId, String type, FemaleCostEntity entity);
}
