// Stand-in for com.yc.video.ui.view.CustomPrepareView (YCVideoPlayer, not served): the view type that
// ItemNewTargetPlazaBinding declares for prepare_view. A plain container until a caller needs more.
package com.yc.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomPrepareView extends FrameLayout {
    public CustomPrepareView(Context context) {
        super(context);
    }

    public CustomPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
