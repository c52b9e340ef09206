/*
 * Builds and publishes a moment. The pick button opens PictureSelector for up to nine compressed
 * images and replaces the images list with their local paths. The publish button needs text or at
 * least one image. It uploads each image in turn, then posts the trimmed text with the data each
 * upload returned, and closes on success.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.hd.yunian.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pridedex.lili.target.model.answer
import imageloader.ImageLoader
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/** Publishing a moment: its text and the images picked (as the chat picks them), uploaded; one of the two is needed. */
class PostMomentActivity : ClientFormActivity() {
    /**
     * Local file paths from the latest pick. Each new pick replaces this list rather than
     * extending it.
     */
    private val images = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_moment)
        createCenterTitle("发布动态")
        val content = findViewById<EditText>(R.id.et_content)
        val pick = findViewById<TextView>(R.id.tv_images)
        pick.setOnClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageLoader.getInstance())
                .maxSelectNum(9)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        images.clear()
                        // Uses the compressed file, and falls back to realPath when compression
                        // left no path.
                        images.addAll(result.map { if (it.compressPath.isNullOrEmpty()) it.realPath else it.compressPath })
                        pick.text = "已选${images.size}张图片"
                    }

                    override fun onCancel() {
                    }
                })
        }
        findViewById<TextView>(R.id.tv_publish).setOnClickListener {
            val text = content.text.toString().trim()
            if (text.isEmpty() && images.isEmpty()) {
                showToast("请输入动态内容或选择图片")
                return@setOnClickListener
            }
            // The images go to the server first; the moment carries the addresses it answers.
            val token = loginService.getToken()
            // toList() streams a copy, so a new pick made mid-upload does not change what is sent.
            // concatMap uploads one image at a time in pick order, so uploads.map keeps that
            // order.
            Observable.fromIterable(images.toList())
                .concatMap { webApi.uploadImage(token, RequestBody.create(MediaType.parse("image/*"), File(it))) }
                .toList().toObservable()
                .flatMap { uploads ->
                    val failed = uploads.firstOrNull { !it.isSuccess }
                    // If any upload reports failure, that upload's result is passed on in place of
                    // a post, and no moment is created. With no images, uploads is empty and the
                    // post goes out directly.
                    if (failed != null) Observable.just(failed)
                    else webApi.postMoment(token, mapOf("content" to text, "images" to uploads.map { it.data }))
                }
                .answer({
                    showToast("发布成功")
                    finish()
                }, { showToast(it) })
        }
    }
}
