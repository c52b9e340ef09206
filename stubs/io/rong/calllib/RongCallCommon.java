// Stands in for the RongCloud IM SDK's CallKit (not served): call media types and disconnect reasons, with their wire values.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO(0), VIDEO(1);

        private final int value;

        CallMediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Null for an unknown value. */
        public static CallMediaType valueOf(int value) {
            for (CallMediaType type : values()) if (type.value == value) return type;
            return null;
        }
    }

    public enum CallDisconnectedReason {
        /** The local side did not answer. */
        NO_RESPONSE(4);

        private final int value;

        CallDisconnectedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Null for an unknown value. */
        public static CallDisconnectedReason valueOf(int value) {
            for (CallDisconnectedReason reason : values()) if (reason.value == value) return reason;
            return null;
        }
    }
}
