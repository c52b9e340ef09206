// Stands in for the RongCloud IM SDK (not served): the app's handler for clicks on a conversation's messages.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imlib.model.Message;

public interface ConversationClickListener {
    /** Returns whether the click was consumed. */
    boolean onMessageClick(Context context, View view, Message message);
}
