// Stands in for the RongCloud IM SDK (not served): a media (image) send: attached, sent or failed.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendMediaEvent extends SendEvent {
    public SendMediaEvent(int event, Message message) {
        super(event, message);
    }
}
