package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/** The app's image loader, over Glide. */
class ImageLoader2 private constructor() {
    companion object {
        private val INSTANCE = ImageLoader2()

        @JvmStatic
        fun getInstance(): ImageLoader2 = INSTANCE
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun loadImage(context: Context, url: String?, transformation: BitmapTransformation, imageView: ImageView) {
        Glide.with(context).load(url).transform(transformation).into(imageView)
    }
}
