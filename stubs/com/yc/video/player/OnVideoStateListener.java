// Stand-in for com.yc.video.player.OnVideoStateListener (YCVideoPlayer, not served): the listener a
// VideoPlayer tells of its state changes.
package com.yc.video.player;

public interface OnVideoStateListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
