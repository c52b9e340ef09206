/*
 * One eagerly created ImageLoader serves both the app's own image loading and the picture
 * library's ImageEngine. Every load goes through Glide.with(context), and the engine overrides all
 * funnel into the plain String loadImage.
 */
package imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/** The app's image loader, over Glide; also the image picker's. */
class ImageLoader private constructor() : ImageEngine {
    /**
     * INSTANCE is built when the companion loads; getInstance() and get() return the same object.
     */
    companion object {
        private val INSTANCE = ImageLoader()

        @JvmStatic
        fun getInstance(): ImageLoader = INSTANCE

        @JvmStatic
        fun get(): ImageLoader = INSTANCE
    }

    /** A missing url clears the view. */
    @JvmName("loadImageOrNone")
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // The JVM name loadImageOrNone keeps this String? overload apart from the String override
        // below, since both compile to the same Java signature.
        Glide.with(context).load(url).into(imageView)
    }

    /** Shows the placeholder until the image loads, and in its place when it fails. */
    fun loadImageWithPlaceholder(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * longImageView and callback are ignored, so the callback is never invoked from here.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView,
                           longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        loadImage(context, url, imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        loadImage(context, url, imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        loadImage(context, url, imageView)
    }

    /**
     * Glide applies the given transformation, such as a crop, before the bitmap is shown.
     */
    fun loadImage(context: Context, url: String?, transformation: BitmapTransformation, imageView: ImageView) {
        Glide.with(context).load(url).transform(transformation).into(imageView)
    }
}
