// Stand-in for RongCloud IMKit's io.rong.imkit.manager.AudioPlayManager (not served): plays one voice clip at a
// time through android.media.MediaPlayer and reports start, stop and completion to the listener.
package io.rong.imkit.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playing;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops the clip playing, if any, then plays uri; a clip that cannot be played is reported stopped. */
    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        this.listener = listener;
        playing = uri;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            listener.onStart(uri);
        });
        mp.setOnCompletionListener(p -> {
            release();
            listener.onComplete(uri);
        });
        try {
            mp.setDataSource(context, uri);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("AudioPlayManager", "cannot play " + uri, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener stopped = listener;
        Uri uri = playing;
        if (player == null) return;
        release();
        if (stopped != null) stopped.onStop(uri);
    }


    private void release() {
        player.release();
        player = null;
        playing = null;
        listener = null;
    }
}
