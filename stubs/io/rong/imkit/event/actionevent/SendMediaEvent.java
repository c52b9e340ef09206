// Stands in for the RongCloud IM SDK (not served): a media send's progress; the local stand-in sends no media, so it never raises it.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendMediaEvent extends SendEvent {
    public SendMediaEvent(int event, Message message) {
        super(event, message);
    }
}
