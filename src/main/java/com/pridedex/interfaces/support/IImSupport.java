package com.pridedex.interfaces.support;

import android.content.Context;

/** The IM side of the app (conversations, messages). */
public interface IImSupport {
    void updateSystemUser();

    void startConversation(Context context, String targetId);
}
