// Stands in for the RongCloud IM SDK (not served): the built-in image message type.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** An image: its local file, its thumbnail and, once sent, its remote address. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        return message;
    }

    private ImageMessage() {
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** The address to show: remote once sent, else local. */
    public Uri getMediaUrl() {
        return remoteUri != null ? remoteUri : localUri;
    }

    /**
     * This writes only imageUri and localPath; the SDK's ImageMessage also encodes the thumbnail,
     * the extra string and the sender's user info.
     */
    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            if (remoteUri != null) object.put("imageUri", remoteUri.toString());
            if (localUri != null) object.put("localPath", localUri.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage message = new ImageMessage();
            message.thumUri = parse(ParcelUtils.readFromParcel(source));
            message.localUri = parse(ParcelUtils.readFromParcel(source));
            message.remoteUri = parse(ParcelUtils.readFromParcel(source));
            return message;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    private static Uri parse(String value) {
        return value == null ? null : Uri.parse(value);
    }

    /**
     * This parcels only the three addresses and drops the extra string and user info, which the
     * SDK's ImageMessage also carries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumUri == null ? null : thumUri.toString());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
        ParcelUtils.writeToParcel(dest, remoteUri == null ? null : remoteUri.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
