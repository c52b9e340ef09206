// Stand-in for cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout (BGA photo picker, not served): the view type
// that ItemNewTargetPlazaBinding declares for npl_media. A plain row of the images a moment row adds to it.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGANinePhotoLayout extends LinearLayout {
    public BGANinePhotoLayout(Context context) {
        super(context);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
