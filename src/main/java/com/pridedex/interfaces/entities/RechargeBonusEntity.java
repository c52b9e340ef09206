package com.pridedex.interfaces.entities;

import java.util.ArrayList;
import java.util.List;

/** The first-recharge sign-in bonus: one award a day once the client has recharged. */
public class RechargeBonusEntity {
    private List<RechargeBonusItemEntity> awardList = new ArrayList<>();
    private boolean todayIsGet;
    private boolean hasRecharged;

    public RechargeBonusEntity() {
    }

    public RechargeBonusEntity(boolean hasRecharged) {
        this.hasRecharged = hasRecharged;
    }

    public List<RechargeBonusItemEntity> getAwardList() {
        return awardList;
    }

    /** True while today's award can still be claimed. */
    public boolean getTodayIsGet() {
        return todayIsGet;
    }

    public boolean getHasRecharged() {
        return hasRecharged;
    }
}
