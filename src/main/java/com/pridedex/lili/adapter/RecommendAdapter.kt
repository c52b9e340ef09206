/*
 * Feeds a RecyclerView from a mutable list of ClientEntity rows, picking the layout and the extra
 * fields to bind from the UI style that TheConstants reports. In Zz style the first row uses a
 * featured layout. In Tj style, when the list is not empty, a footer card is added after the last
 * row. Each full bind rewires the clicks to ItemClickListener, resets every optional section
 * because views are recycled, and then runs the helpers for the active styles. Shared state is
 * isRealFemale, which gates the online markers, each entity's hasChat, which chooses greet or
 * chat, and voiceDuration, which is read only by the payload bind.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity

import imageloader.ImageLoader

class RecommendAdapter(
    private val context: Context,
    private val lists: MutableList<ClientEntity>,
    private var isRealFemale: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives every row callback with the adapter position captured at bind time; when null, taps
     * are ignored.
     */
    var itemClickListener: ItemClickListener? = null
    /** Tj 样式尾部卡片按钮点击 */
    var tjFooterActionListener: (() -> Unit)? = null
    /**
     * Shown only when a partial bind arrives with the "duration" payload; a full bind shows the
     * entity's own voice_duration instead.
     */
    var voiceDuration: Int = 0
    /**
     * Written only by setChatStatus with the last position it accepted.
     */
    var lastChatStatusPosition = -1

    interface ItemClickListener {
        /** 点击 item 或头像 */
        fun onItemClick(position: Int, view: View)
        fun onItemAudio(position: Int, view: View)
        fun onVideoClick(position: Int)
        /** 未聊过时点击搭讪按钮 */
        fun onItemGreet(position: Int, view: View)
        /** 长按 item */
        fun onItemLongClick(position: Int, view: View)
        /** 已聊过时点击搭讪按钮 */
        fun onItemChat(position: Int, view: View)
    }

    /**
     * The footer counts as one extra item only in Tj style with a non-empty list, e.g. 10 entities
     * give 11 items with the footer at position 10; an empty list shows no footer.
     */
    override fun getItemCount(): Int {
        return if (TheConstants.isTjUi() && lists.isNotEmpty()) {
            // Tj 样式在列表末尾追加一个尾部卡片
            lists.size + 1
        } else {
            lists.size
        }
    }

    /** Zz 样式首条为大卡，Tj 样式末尾为尾部卡片 */
    override fun getItemViewType(position: Int): Int {
        // The footer check comes first because position lists.size has no entity behind it; in Zz
        // style only position 0 becomes featured.
        return when {
            TheConstants.isTjUi() && position == lists.size -> VIEW_TYPE_TJ_FOOTER
            TheConstants.isZzUi() && position == 0 -> VIEW_TYPE_FEATURED
            else -> VIEW_TYPE_NORMAL
        }
    }

    /**
     * Switches only from false to true and never back, then rebinds every entity row so the online
     * dot and the Zz chip pick up the new state; the footer lies outside the range.
     */
    fun changeRealAuthStatus(isAuth: Boolean) {
        // 如果当前已经是女用户，或者传入的认证状态为false，则不执行任何操作
        if (!isRealFemale && isAuth) {
            isRealFemale = true
            // 通知数据集整体范围已发生改变
            notifyItemRangeChanged(0, lists.size)
        }
    }

    /**
     * The upper bound rejects the Tj footer position, which equals lists.size and has no entity to
     * update.
     */
    fun setChatStatus(position: Int, hasChat: Boolean) {
        if (position <= lists.size - 1) {
            lastChatStatusPosition = position
            lists[position].hasChat = hasChat
            notifyItemChanged(position)
        }
    }


    /**
     * Serves both the normal and the featured layout; the non-null fields must exist in both,
     * because Kotlin throws when findViewById returns null into a non-null val.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // 内容区域的容器
        val contentView: View = view.findViewById(R.id.cl_suggest_item_root)
        // 名称
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
        val tvNewUser: TextView = view.findViewById(R.id.tv_new_user)
        val round_greet: ConstraintLayout = view.findViewById(R.id.round_greet)
        val ivOnline2: ImageView = view.findViewById(R.id.iv_online2)
        val tvAudio: TextView = view.findViewById(R.id.tv_audio)
        val fl_bottom: FrameLayout = view.findViewById(R.id.fl_bottom)
        val tvSignature: TextView = view.findViewById(R.id.tv_signature)
        val llPhoto: LinearLayout = view.findViewById(R.id.ll_photo)
        val ivPhoto1: ImageView = view.findViewById(R.id.iv_photo_1)
        val ivPhoto2: ImageView = view.findViewById(R.id.iv_photo_2)
        val ivPhoto3: ImageView = view.findViewById(R.id.iv_photo_3)
        val cvAvatar: FrameLayout = view.findViewById(R.id.cv_avatar)
        val iv_audio: ImageView = view.findViewById(R.id.iv_audio)
        val tv_llgreet: TextView = view.findViewById(R.id.tv_llgreet)
        val iv_greet: ImageView = view.findViewById(R.id.iv_greet)
        val tv_description: TextView = view.findViewById(R.id.tv_description)

        val ll_free_card_tip: LinearLayout = view.findViewById(R.id.ll_free_card_tip)

        // 大卡补充字段，普通 item 未必包含
        val tvAge: TextView? = view.findViewById(R.id.tv_age)
        val tvHeight: TextView? = view.findViewById(R.id.tv_height)
        val tvOccupation: TextView? = view.findViewById(R.id.tv_occupation)

        /** Zz 样式大卡：在线/城市 chip 与两个标签 */
        val tvZzChip: TextView? = view.findViewById(R.id.tv_zz_chip)
        val tvZzTag1: TextView? = view.findViewById(R.id.tv_zz_tag1)
        val tvZzTag2: TextView? = view.findViewById(R.id.tv_zz_tag2)

        /** Tj、Qy 样式卡片字段 */
        val tvTjTrustLine: TextView? = view.findViewById(R.id.tv_tj_trust_line)
        val tvQyMeta1: TextView? = view.findViewById(R.id.tv_qy_meta1)
        val tvQyMeta2: TextView? = view.findViewById(R.id.tv_qy_meta2)
        /**
         * Each entry is null when the layout lacks that id; bindQiyuRowExtras hides all four on
         * every bind.
         */
        val qyTags: List<TextView?> = listOf(
            view.findViewById(R.id.tv_qy_tag1),
            view.findViewById(R.id.tv_qy_tag2),
            view.findViewById(R.id.tv_qy_tag3),
            view.findViewById(R.id.tv_qy_tag4),
        )

        init {
            // 将 ViewHolder 存入根视图的 tag
            view.tag = this
        }
    }

    /**
     * Holds only the footer action button; it binds no entity data.
     */
    class TjFooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnAction: TextView = view.findViewById(R.id.tv_tj_footer_action)
    }

    /**
     * A non-empty payload list updates only the voice views and leaves the rest of the row as it
     * is; an empty list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // The footer has no voice views, so payloads for it are dropped.
            if (holder is TjFooterViewHolder) {
                return
            }
            val holder = (holder as ViewHolder)
            payloads.forEach {
                // Payloads are matched by their string form; unknown values are ignored. Example:
                // "duration" with voiceDuration 12 shows "12″" and the stop icon.
                when (it.toString()) {
                    "duration" -> {
                        holder.tvAudio.text = voiceDuration.toString() + "″"
                        holder.iv_audio.setImageResource(R.drawable.ic_voice_stop_blue)
                    }
                    "start" -> holder.iv_audio.setImageResource(R.drawable.ic_record_voice_blue)
                }
            }
        }
    }

    /**
     * Only the footer type gets its own holder; the featured and normal types differ only in
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_TJ_FOOTER) {
            val v = LayoutInflater.from(context).inflate(R.layout.item_recommend_tj_footer, parent, false)
            return TjFooterViewHolder(v)
        }
        val layoutRes = if (viewType == VIEW_TYPE_FEATURED) R.layout.item_recommend_list_featured
        else R.layout.item_recommend_list
        val v = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TjFooterViewHolder) {
            // ClickGuard2 drops rapid repeat taps before the footer callback fires.
            holder.btnAction.setOnClickListener {
                if (ClickGuard2.isFastClick()) return@setOnClickListener
                tjFooterActionListener?.invoke()
            }
            return
        }
        val holder = (holder as ViewHolder)
        holder.contentView.setOnClickListener { itemClickListener?.onItemClick(position, it) }
        holder.contentView.setOnLongClickListener {
            itemClickListener?.onItemLongClick(position, it)
            // Returning true consumes the long press, so no click is delivered after it.
            true
        }
        val bean = lists[position]
        // hasChat is read when the tap happens, so a change made by setChatStatus takes effect
        // here even before the row is rebound.
        holder.round_greet.setOnClickListener {
            if (bean.hasChat) itemClickListener?.onItemChat(position, it)
            else itemClickListener?.onItemGreet(position, it)
        }
        holder.cvAvatar.setOnClickListener { itemClickListener?.onItemClick(position, it) }
        // Nothing in this adapter shows the tip again, so it stays hidden after every bind.
        holder.ll_free_card_tip.visibility = View.GONE // 默认隐藏
        holder.tvName.text = bean.noteOrNickname
        holder.tvAudio.text = bean.voice_duration.toString() + "″"
        holder.tvNewUser.visibility = if (bean.is_new) View.VISIBLE else View.GONE
        // The online dot needs both the viewer flag and rt_status 1; any other status hides it.
        holder.ivOnline2.visibility = if (isRealFemale && bean.rt_status == 1) View.VISIBLE else View.GONE
        // With no albums the photo row is hidden here and showPicture is skipped.
        if (bean.albums.isNotEmpty()) // 列表top3图
            showPicture(holder, bean)
        else
            holder.llPhoto.visibility = View.GONE
        showSignature(holder, bean)
        // Builds the summary line from the fields that are present, e.g. age 25, a city, an empty
        // height and an occupation give "25岁｜city｜occupation".
        var tip = bean.age.toString() + "岁"
        if (!bean.current_city.isNullOrEmpty()) {
            tip += "｜${bean.current_city}"
        }
        if (!bean.height.isNullOrEmpty()) {
            tip += "｜${bean.height}"
        }
        if (!bean.occupation.isNullOrEmpty()) {
            tip += "｜${bean.occupation}"
        }
        holder.tv_description.text = tip
        // These three views exist only in some layouts, so the safe calls skip them elsewhere.
        holder.tvAge?.text = bean.age.toString() + "岁"
        holder.tvHeight?.apply {
            val h = bean.height
            if (h.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = bean.height
            }
        }
        holder.tvOccupation?.apply {
            val occ = bean.occupation
            if (occ.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = bean.occupation
            }
        }
        // sex 1 gets the male placeholder; every other value, including 0, gets the female one.
        val defaultIcon = if (bean.sex == 1) R.mipmap.icon_default_male else R.mipmap.icon_default_female
        // A null avatar is passed as an empty string so the loader shows the placeholder.
        ImageLoader.getInstance().loadImageWithPlaceholder(context, bean.avatar ?: "", holder.ivAvatar, defaultIcon)
        // The selected state lets the button, its label and its icon switch appearance together
        // according to hasChat.
        holder.round_greet.isSelected = bean.hasChat
        holder.tv_llgreet.isSelected = bean.hasChat
        holder.iv_greet.isSelected = bean.hasChat
        // hasChat wins over every style label; the branch order below decides the label for a row
        // with no chat.
        holder.tv_llgreet.text = when {
            bean.hasChat -> "私聊"
            TheConstants.isZzUi() -> "认识一下"
            TheConstants.isTjUi() -> "打招呼"
            else -> "搭讪"
        }

        // The style checks are separate ifs, so each active style's helper runs in turn.
        if (TheConstants.isZzUi()) {
            bindZhaozhaoFeaturedExtras(holder, bean)
        }
        if (TheConstants.isTjUi()) {
            bindTanjunTrustLine(holder, bean)
        }
        if (TheConstants.isQyUi()) {
            bindQiyuRowExtras(holder, bean, position)
        }
    }

    /**
     * 信任行：真人认证 + 城市
     */
    private fun bindTanjunTrustLine(holder: ViewHolder, bean: ClientEntity) {
        // Joins the parts that are present, e.g. real_people with an empty city gives just the
        // verified text; with neither present the line is hidden.
        holder.tvTjTrustLine?.apply {
            val parts = mutableListOf<String>()
            if (bean.real_people) parts.add("✓ 真人认证")
            val city = bean.current_city.orEmpty()
            if (city.isNotEmpty()) parts.add(city)
            val s = parts.joinToString(" · ")
            text = s
            visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindQiyuRowExtras(holder: ViewHolder, bean: ClientEntity, position: Int) {
        holder.tvQyMeta1?.apply {
            val p1 = mutableListOf<String>()
            // A real-person row shows only the verified pair; the new and quality labels are used
            // only for rows that are not real-person.
            if (bean.real_people) {
                p1.add("真人")
                p1.add("已认证")
            } else {
                if (bean.is_new) p1.add("新人")
                if (bean.is_high_quality) p1.add("优质")
            }
            val s = p1.joinToString(" · ")
            text = s
            visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        }
        holder.tvQyMeta2?.apply {
            // Age is always present, so this line is never hidden; height and occupation are added
            // only when non-empty.
            val p2 = mutableListOf("${bean.age}岁")
            bean.height?.takeIf { it.isNotEmpty() }?.let { p2.add(it) }
            bean.occupation?.takeIf { it.isNotEmpty() }?.let { p2.add(it) }
            text = p2.joinToString("｜")
            visibility = View.VISIBLE
        }
        holder.qyTags.forEach { it?.visibility = View.GONE }
        // Alternates colors by position parity: position 0 gets pink and position 1 gets purple,
        // for both background and text.
        val bg = if (position % 2 == 0) R.drawable.qy_greet_pink else R.drawable.qy_greet_purple
        holder.round_greet.setBackgroundResource(bg)
        holder.tv_llgreet.setTextColor(
            ContextCompat.getColor(
                context,
                if (position % 2 == 0) R.color.qy_greet_text_pink else R.color.qy_greet_text_purple,
            ),
        )
    }

    /**
     * 大卡：在线/城市 chip + 两个标签
     */
    private fun bindZhaozhaoFeaturedExtras(holder: ViewHolder, bean: ClientEntity) {
        // Online needs the same conditions as the dot; e.g. online with a city gives "在线 · city",
        // offline with no city hides the chip.
        holder.tvZzChip?.apply {
            val city = bean.current_city.orEmpty()
            val isOnline = isRealFemale && bean.rt_status == 1
            val chip = when {
                isOnline && city.isNotEmpty() -> "在线 · $city"
                isOnline -> "在线"
                city.isEmpty() -> ""
                else -> city
            }
            text = chip
            visibility = if (chip.isEmpty()) View.GONE else View.VISIBLE
        }
        holder.tvZzTag1?.apply {
            val hometown = bean.hometown.orEmpty()
            // real_people takes precedence over hometown; with neither present the tag is hidden.
            val tag1 = when {
                bean.real_people -> "真人"
                hometown.isNotEmpty() -> hometown
                else -> ""
            }
            text = tag1
            visibility = if (tag1.isEmpty()) View.GONE else View.VISIBLE
        }
        holder.tvZzTag2?.apply {
            // The quality flag wins over the new flag when both are set.
            val tag2 = when {
                bean.is_high_quality -> "优质"
                bean.is_new -> "新人"
                else -> ""
            }
            text = tag2
            visibility = if (tag2.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Zz style never shows the photo row. Tj and Qy styles show it only when it replaces the
     * signature. Other styles show it whenever albums exist.
     */
    private fun showPicture(holder: ViewHolder, bean: ClientEntity) {
        if (TheConstants.isZzUi()) {
            holder.llPhoto.visibility = View.GONE
            return
        }
        if ((TheConstants.isTjUi() || TheConstants.isQyUi()) && !tjAlbumReplacesSignature(bean)) {
            holder.llPhoto.visibility = View.GONE
            return
        }
        holder.llPhoto.visibility = View.VISIBLE
        // Fills up to three slots and hides each slot past albums.size, e.g. two albums show
        // photos 1 and 2 and hide photo 3.
        if (bean.albums.isNotEmpty()) {
            holder.ivPhoto1.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(context, bean.albums[0], holder.ivPhoto1)
        } else {
            holder.ivPhoto1.visibility = View.GONE
        }
        if (bean.albums.size > 1) {
            holder.ivPhoto2.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(context, bean.albums[1], holder.ivPhoto2)
        } else {
            holder.ivPhoto2.visibility = View.GONE
        }
        if (bean.albums.size > 2) {
            holder.ivPhoto3.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(context, bean.albums[2], holder.ivPhoto3)
        } else {
            holder.ivPhoto3.visibility = View.GONE
        }
    }

    /**
     * The reverse of the photo rule: in Tj and Qy styles the signature area is hidden exactly when
     * the photo row takes its place, so the two never both show there.
     */
    private fun showSignature(holder: ViewHolder, bean: ClientEntity) {
        if (tjAlbumReplacesSignature(bean)) {
            holder.fl_bottom.visibility = View.GONE
        } else {
            holder.fl_bottom.visibility = View.VISIBLE
            holder.tvSignature.visibility = View.VISIBLE
            // An empty or null description shows a default prompt instead of a blank line.
            holder.tvSignature.text = if (bean.description.isNullOrEmpty()) "未设置交友宣言" else bean.description
        }
    }

    /**
     * 无交友宣言但有相册时，用相册替代签名区域。
     */
    private fun tjAlbumReplacesSignature(bean: ClientEntity): Boolean {
        // True only in Tj or Qy style, with no description and at least one album; showPicture and
        // showSignature both rely on it, so they always agree.
        return (TheConstants.isTjUi() || TheConstants.isQyUi()) &&
            bean.description.isNullOrEmpty() &&
            bean.albums.isNotEmpty()
    }

    /**
     * The view type values are used only inside this adapter; NORMAL is 0.
     */
    companion object {
        private const val VIEW_TYPE_FEATURED = 1
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_TJ_FOOTER = 2
    }

}
