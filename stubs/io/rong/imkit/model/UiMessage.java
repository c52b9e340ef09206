// Stands in for the RongCloud IM SDK (not served): a message as the conversation list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.Message;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }
}
