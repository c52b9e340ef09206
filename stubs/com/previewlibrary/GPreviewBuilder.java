// Stands in for the image preview library's builder (com.previewlibrary.GPreviewBuilder; not served), as its
// callers use it: from(activity).setData(list).setCurrentIndex(i).setSingleFling(b).setDrag(b).setType(t).start().
package com.previewlibrary;

import android.app.Activity;

import com.jalnedor.base.widget.MomentViewInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Shows the image at the current index full screen, over the activity. */
public class GPreviewBuilder {
    /** The page indicator kinds. */
    public enum IndicatorType {
        Number, Dot
    }

    private final Activity activity;
    private List<? extends MomentViewInfo> data = new ArrayList<>();
    private int index;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends MomentViewInfo> list) {
        data = list;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        index = currentIndex;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType indicatorType) {
        return this;
    }

    public void start() {
        if (index < 0 || index >= data.size()) return;
        new XPopup.Builder(activity).asImageViewer(null, data.get(index).getUrl(), new SmartGlideImageLoader()).show();
    }
}
