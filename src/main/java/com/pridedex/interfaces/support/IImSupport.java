package com.pridedex.interfaces.support;

import android.app.Activity;

/** The IM side of the app (conversations, messages). */
public interface IImSupport {
    /** Opens the conversation with targetId. */
    void startConversation(Activity activity, String targetId);
}
