// Stand-in for the resource class of YCVideoPlayer (not served): the ids of the library that the app
// looks up, declared by the app's own resources.
package com.yc.video;

public final class R {
    public static final class id {
        public static final int video_player = com.hd.yunian.R.id.video_player;
    }
}
