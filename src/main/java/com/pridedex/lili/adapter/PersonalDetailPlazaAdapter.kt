package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hd.yunian.R
import com.jalnedor.base.widget.MomentViewInfo
import com.pridedex.interfaces.entities.MomentEntity
import imageloader.ImageLoader

/**
 * Moment rows (a user's on the profile, everyone's in the plaza): author with age and city, text,
 * images, video, like state; the owner of the profile (isSelf) can delete them, anyone else can
 * greet the author. Each action goes to the listener: onImageClick(index, images) for an image,
 * onItemClick for the video.
 */
class PersonalDetailPlazaAdapter(
    private val context: Context,
    private val moments: MutableList<MomentEntity>,
    private val isSelf: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private var sex = 0

    interface OnItemClickListener {
        fun onImageClick(position: Int, videoInfo: List<MomentViewInfo>)
        fun onComment(position: Int)
        fun onAvatarClick(position: Int, moment: MomentEntity)
        fun onDelete(position: Int)
        fun onFabulous(position: Int)
        fun onItemClick(position: Int, isVideo: Boolean)
        fun onAccost(position: Int)
    }

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /** Marks the moment at position liked (or not) and redraws it. */
    fun setFabulousStatus(position: Int, liked: Boolean) {
        if (position !in moments.indices) return
        moments[position].has_liked = liked
        notifyItemChanged(position)
    }

    /** The viewer's sex; the greet button shows once it is known (0 = unknown). */
    fun setSex(sex: Int) {
        this.sex = sex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_target_plaza, parent, false)) {}

    override fun getItemCount(): Int = moments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moment = moments[position]
        val view = holder.itemView
        ImageLoader.getInstance().loadImage(context, moment.avatar, view.findViewById<ImageView>(R.id.iv_avatar))
        view.findViewById<TextView>(R.id.tv_nickname).text = moment.nickname
        view.findViewById<TextView>(R.id.tv_content).text = moment.content
        view.findViewById<TextView>(R.id.tv_description).text =
            listOfNotNull(if (moment.age > 0) "${moment.age}岁" else null, moment.current_city?.ifEmpty { null }).joinToString("｜")
        bindImages(view.findViewById(R.id.npl_media), moment.images.orEmpty())
        view.findViewById<View>(R.id.fl_photo).visibility = if (moment.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.player_container).visibility = if (moment.video.isNullOrEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.iv_fabulous_t).visibility = if (moment.has_liked) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_fabulous_f).visibility = if (moment.has_liked) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ll_delete).visibility = if (isSelf) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ll_accost).visibility = if (isSelf || sex == 0) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.iv_avatar).setOnClickListener { listener?.onAvatarClick(position, moment) }
        view.findViewById<View>(R.id.ll_comment).setOnClickListener { listener?.onComment(position) }
        view.findViewById<View>(R.id.ll_delete).setOnClickListener { listener?.onDelete(position) }
        view.findViewById<View>(R.id.ll_fabulous).setOnClickListener { listener?.onFabulous(position) }
        view.findViewById<View>(R.id.ll_accost).setOnClickListener { listener?.onAccost(position) }
        view.findViewById<View>(R.id.v_video).setOnClickListener { listener?.onItemClick(position, true) }
    }

    /** The moment's images, a tap on one handing the listener its index and all of them (for the preview). */
    private fun bindImages(photos: ViewGroup, images: List<String>) {
        photos.removeAllViews()
        val size = context.resources.getDimensionPixelSize(R.dimen.moment_image_size)
        images.forEachIndexed { index, url ->
            val image = ImageView(context)
            image.layoutParams = ViewGroup.LayoutParams(size, size)
            image.setBackgroundResource(R.color.moments_image_placeholder)
            ImageLoader.getInstance().loadImage(context, url, image)
            image.setOnClickListener { listener?.onImageClick(index, images.map { MomentViewInfo(it) }) }
            photos.addView(image)
        }
    }
}
