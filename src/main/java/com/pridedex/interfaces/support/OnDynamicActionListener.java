/*
 * Callbacks registered through IDynamicActionSupport.addListener; each carries an action's
 * outcome, while onToast carries a message instead of a result.
 */
package com.pridedex.interfaces.support;

import com.pridedex.interfaces.entities.StrangerHiEntity;

/** What the moment actions of IDynamicActionSupport answer. */
public interface OnDynamicActionListener {
    void onStrangerHi(String targetId, StrangerHiEntity strangerHiEntity);

    void onDynamicComment(String targetId, String momentId, String text, int result);

    void onLike(String id, boolean isLike);

    void onDynamicLike(String targetId, String momentId, boolean result);

    void onToast(String msg);
}
