// Stands in for the RongCloud IM SDK (not served): null-safe Parcel helpers used by message contents.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Each value is written as a presence flag (1 or 0) followed by the value, so null reads back as null. */
public class ParcelUtils {
    public static void writeToParcel(Parcel out, String value) {
        out.writeInt(value != null ? 1 : 0);
        if (value != null) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value != null ? 1 : 0);
        if (value != null) out.writeInt(value);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        out.writeInt(model != null ? 1 : 0);
        if (model != null) out.writeParcelable(model, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.readParcelable(cls.getClassLoader()) : null;
    }
}
