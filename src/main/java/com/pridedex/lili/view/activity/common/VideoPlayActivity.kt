package com.pridedex.lili.view.activity.common

import android.os.Bundle
import android.widget.TextView
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.target.model.token
import com.pridedex.lili.target.model.webApi
import com.yc.video.player.VideoPlayer
import com.yc.video.ui.view.CustomPrepareView
import imageloader.ImageLoader

/**
 * Plays a video ("ui/video/play" {url, cover, targetId, videoId, likeType, hasLiked, listPositon}) and shows
 * its like, which a tap toggles: likeType 1 is a short video (liked and unliked through the video-like call),
 * else the video of the moment videoId (liked once, as moments are).
 */
class VideoPlayActivity : CommonActivity() {
    private lateinit var player: VideoPlayer<*>
    private val videoId by lazy { intent.getStringExtra("videoId") ?: "" }
    private var hasLiked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        hasLiked = intent.getBooleanExtra("hasLiked", false)
        player = findViewById(R.id.video_player)
        player.setController(CustomPrepareView(this).also { ImageLoader.getInstance().loadImage(this, intent.getStringExtra("cover") ?: "", it.thumb) })
        player.setLooping(true)
        player.setUrl(intent.getStringExtra("url"))
        player.start()
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_like).setOnClickListener { like() }
        showLike()
    }

    private fun showLike() {
        findViewById<TextView>(R.id.tv_like).text = if (hasLiked) "已赞" else "点赞"
    }

    private fun like() {
        val done = { _: Any? -> hasLiked = !hasLiked; showLike() }
        when {
            intent.getIntExtra("likeType", 0) == 1 ->
                webApi().likeShortVideo(token(), mapOf("videoId" to videoId, "like" to !hasLiked)).answer(done) { showToast(it) }
            hasLiked -> showToast("该动态已点过赞了")
            else -> webApi().dynamicLike(token(), mapOf("momentId" to videoId)).answer(done) { showToast(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
