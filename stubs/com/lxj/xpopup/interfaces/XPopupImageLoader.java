// Stand-in for XPopup (com.lxj.xpopup, not served): loads the image that XPopup.Builder.asImageViewer shows.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
