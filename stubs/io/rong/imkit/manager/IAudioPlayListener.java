// Stand-in for RongCloud IMKit's io.rong.imkit.manager.IAudioPlayListener (not served): what a voice clip's player reports.
package io.rong.imkit.manager;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
