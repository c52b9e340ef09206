package com.pridedex.interfaces.support;

import android.content.Context;

/** The IM side of the app (conversations, messages). */
public interface IImSupport {
    /** Opens the private chat with targetId. */
    void startConversation(Context context, String targetId);

    /** Starts a video call to targetId. */
    void startVideoCall(Context context, String targetId);

    void updateSystemUser();
}
