// Stand-in for com.yc.video.ui.view.BasisVideoController (YCVideoPlayer, not served): the controller
// view a VideoPlayer holds; it draws no controls.
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BasisVideoController extends FrameLayout {
    public BasisVideoController(Context context) {
        super(context);
    }
}
