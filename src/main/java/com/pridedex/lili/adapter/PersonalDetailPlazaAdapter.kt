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
import imageloader.ImageLoader2

/**
 * The moments of one user on the profile: author, text, like state; the owner of the profile
 * (isSelf) can delete them, anyone else can greet the author. Each action goes to the listener.
 */
class PersonalDetailPlazaAdapter(
    private val context: Context,
    private val moments: MutableList<MomentEntity>,
    private val isSelf: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: OnItemClickListener? = null
    private var sex = 0

    interface OnItemClickListener {
        fun onVideoClick(position: Int, videoInfo: List<MomentViewInfo>)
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
    fun setSEX(sex: Int) {
        this.sex = sex
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_target_plaza, parent, false)) {}

    override fun getItemCount(): Int = moments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val moment = moments[position]
        val view = holder.itemView
        ImageLoader2.getInstance().loadImage(context, moment.avatar, view.findViewById<ImageView>(R.id.iv_avatar))
        view.findViewById<TextView>(R.id.tv_nickname).text = moment.nickname
        view.findViewById<TextView>(R.id.tv_content).text = moment.content
        view.findViewById<View>(R.id.iv_fabulous_t).visibility = if (moment.has_liked) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_fabulous_f).visibility = if (moment.has_liked) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.ll_delete).visibility = if (isSelf) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.ll_accost).visibility = if (isSelf || sex == 0) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.iv_avatar).setOnClickListener { listener?.onAvatarClick(position, moment) }
        view.findViewById<View>(R.id.ll_comment).setOnClickListener { listener?.onComment(position) }
        view.findViewById<View>(R.id.ll_delete).setOnClickListener { listener?.onDelete(position) }
        view.findViewById<View>(R.id.ll_fabulous).setOnClickListener { listener?.onFabulous(position) }
        view.findViewById<View>(R.id.ll_accost).setOnClickListener { listener?.onAccost(position) }
        view.setOnClickListener { listener?.onItemClick(position, !moment.video.isNullOrEmpty()) }
    }
}
