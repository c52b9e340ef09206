package com.pridedex.interfaces.support;

/** Actions on moments (likes, comments, greetings) shared between screens. */
public interface IDynamicActionSupport {
    void addListener(OnDynamicActionListener listener);

    void removeListener(OnDynamicActionListener listener);

    /** Likes the moment momentId of targetId; the listeners hear onDynamicLike or onToast. */
    void dynamicLike(String momentId, String targetId);
}
