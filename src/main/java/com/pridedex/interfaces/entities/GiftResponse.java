package com.pridedex.interfaces.entities;

import java.util.ArrayList;
import java.util.List;

/** The gift list (or the backpack's gifts) with the count choices offered and whether gifts are off. */
public class GiftResponse {
    private List<GiftEntity> list = new ArrayList<>();
    private List<String> defaultValues = new ArrayList<>();
    private boolean giftDisabled;

    public List<GiftEntity> getList() {
        return list;
    }

    public List<String> getDefaultValues() {
        return defaultValues;
    }

    public boolean getGiftDisabled() {
        return giftDisabled;
    }
}
