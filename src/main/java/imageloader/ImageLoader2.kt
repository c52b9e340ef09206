package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The app's image loader, over Glide. */
class ImageLoader2 private constructor() {
    companion object {
        private val INSTANCE = ImageLoader2()

        @JvmStatic
        fun getInstance(): ImageLoader2 = INSTANCE

        @JvmStatic
        fun get(): ImageLoader2 = INSTANCE
    }

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /** Shows the placeholder until the image loads, and in its place when it fails. */
    fun loadImageWithPlaceholder(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
