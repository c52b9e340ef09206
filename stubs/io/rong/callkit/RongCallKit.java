// Stands in for the RongCloud CallKit (not served): starting a one-to-one call. There is no call engine here:
// the call is kept as the one in progress, for the app to read back.
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.RongCallCommon;

public class RongCallKit {
    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    private static String sTargetId;
    private static CallMediaType sMediaType;

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        sTargetId = targetId;
        sMediaType = mediaType;
    }

    /** The target of the call in progress, or null. */
    public static String getCallTargetId() {
        return sTargetId;
    }

    public static CallMediaType getCallMediaType() {
        return sMediaType;
    }
}
