package com.pridedex.interfaces.presenter;

import com.pridedex.interfaces.callback.IBaseCallback;
import com.pridedex.interfaces.entities.RechargeBonusEntity;

/** The chat host's presenter. */
public interface IConversationPresenter {
    /** Whether the signed-in client has recharged before. */
    void getRechargeBonus(IBaseCallback<RechargeBonusEntity> callback);
}
