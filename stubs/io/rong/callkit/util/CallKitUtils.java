// Stands in for the RongCloud IM SDK's CallKit (not served): the received status a call record gets from how the call ended.
package io.rong.callkit.util;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Message;

public class CallKitUtils {
    /** A call the local user did not answer stays unread; any other ending counts as read. */
    public static Message.ReceivedStatus getReceivedStatus(RongCallCommon.CallDisconnectedReason reason) {
        return new Message.ReceivedStatus(reason == RongCallCommon.CallDisconnectedReason.NO_RESPONSE ? 0 : 1);
    }
}
