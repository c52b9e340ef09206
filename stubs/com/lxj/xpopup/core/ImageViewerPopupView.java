// Stand-in for XPopup (com.lxj.xpopup, not served): a full-screen view of one image; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    private final ImageView srcView;
    private final Object url;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, ImageView srcView, Object url, XPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    @Override
    FrameLayout.LayoutParams contentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout box = (LinearLayout) getPopupImplView();
        box.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        box.setBackgroundColor(Color.BLACK);
        // A single plain image with no zoom, no paging between images and no drag to close, all of
        // which XPopup's viewer has.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The small image shows until the loader has the full one.
        if (srcView != null) image.setImageDrawable(srcView.getDrawable());
        box.addView(image, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null && url != null) imageLoader.loadImage(0, url, image);
        image.setOnClickListener(v -> dismiss());
    }
}
