// Stands in for the RongCloud IM SDK (not served): a send's progress (attached, succeeded or failed), as message event listeners get it.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendEvent {
    public static final int ATTACH = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    private final int event;
    private final Message message;

    public SendEvent(int event, Message message) {
        this.event = event;
        this.message = message;
    }

    public int getEvent() {
        return event;
    }

    public Message getMessage() {
        return message;
    }
}
