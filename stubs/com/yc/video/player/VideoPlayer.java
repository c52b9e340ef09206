// Stand-in for com.yc.video.player.VideoPlayer (YCVideoPlayer, not served): a player view that decodes
// and shows nothing but keeps the play state the app reads (idle, playing, paused, completed on
// release, error with no address) and tells its listener of each change.
package com.yc.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VideoPlayer<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private int playState = STATE_IDLE;
    private String url;
    private boolean looping;
    private OnVideoStateListener listener;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setController(View controller) {
        removeAllViews();
        if (controller != null) addView(controller);
    }

    public void setOnStateChangeListener(OnVideoStateListener listener) {
        this.listener = listener;
    }

    /** Plays the address from its start; with no address the player reports an error. */
    public void start() {
        setPlayState(url == null || url.isEmpty() ? STATE_ERROR : STATE_PLAYING);
    }

    public void pause() {
        if (playState == STATE_PLAYING) setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) setPlayState(STATE_PLAYING);
    }

    public void release() {
        if (playState != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    private void setPlayState(int state) {
        playState = state;
        if (listener != null) listener.onPlayStateChanged(state);
    }
}
