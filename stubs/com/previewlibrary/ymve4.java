// Stands in for the image preview library (com.previewlibrary, GPreviewBuilder; not served), under the names its
// callers use: from(activity).setData(list).setCurrentIndex(i).setSingleFling(b).setDrag(b).setType(t).start().
package com.previewlibrary;

import android.app.Activity;

import com.jalnedor.base.widget.MomentViewInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows the image at the current index full screen, over the activity. */
public class ymve4 {
    /** The page indicator kinds. */
    public enum ymve4_2 {
        Number, Dot
    }

    private final Activity activity;
    private List<? extends MomentViewInfo> data = new ArrayList<>();
    private int index;

    private ymve4(Activity activity) {
        this.activity = activity;
    }

    public static ymve4 cm36(Activity activity) {
        return new ymve4(activity);
    }

    public ymve4 ynm6f(List<? extends MomentViewInfo> list) {
        data = list;
        return this;
    }

    public ymve4 rbkp53(int currentIndex) {
        index = currentIndex;
        return this;
    }

    public ymve4 qqr4e(boolean singleFling) {
        return this;
    }

    public ymve4 lhbfcc(boolean drag) {
        return this;
    }

    public ymve4 stjkf6(ymve4_2 indicatorType) {
        return this;
    }

    public void yaj3e() {
        if (index < 0 || index >= data.size()) return;
        new XPopup.Builder(activity).asImageViewer(null, data.get(index).getUrl(), new SmartGlideImageLoader()).show();
    }
}
