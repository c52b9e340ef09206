// Stand-in for cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout (BGA photo picker, not served): the view type
// that ItemNewTargetPlazaBinding declares for npl_media. A plain container until a caller needs more.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BGANinePhotoLayout extends FrameLayout {
    public BGANinePhotoLayout(Context context) {
        super(context);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
