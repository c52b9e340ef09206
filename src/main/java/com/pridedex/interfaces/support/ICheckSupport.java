package com.pridedex.interfaces.support;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.FemaleCostEntity;

/** Checks shared between modules: real-person status, and whether the balance covers a chat or call. */
public interface ICheckSupport {
    /** false for a user who must first pass the real-person check. */
    boolean checkRealCertify();

    /** Whether the balance covers a "text", "voiceCall" or "videoCall" toward targetId. */
    boolean checkConsumption(String targetId, String type);

    /** Fetches the cost of a "text", "voiceCall" or "videoCall" toward targetId. */
    void getConsumptionCallback(String targetId, String type, IBaseCallback<FemaleCostEntity> callback);
}
