/*
 * Lays out gift entries as selectable cells and keeps the selection in the entities themselves.
 * setSelectIndex writes gifids 1 to the chosen entry and 0 to the previous one, then asks for both
 * rows to be redrawn. onBindViewHolder reads gifids to draw a cell either as selected, with the
 * send button shown and a short scale pulse, or as unselected. A cell's look also depends on
 * tjGiftStyle, read from TheConstants on each bind, and on giftPager, which is fixed at
 * construction and decides between showing the price or the remaining count. Taps go to the
 * listener with the bound position.
 */
package com.pridedex.lili.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnedor.base.utils.DensityUtils
import com.jalnedor.base.widget.transform.GlideCircleTransform
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.GiftEntity
import imageloader.ImageLoader

class GiftGridAdapter(
    private val context: Context,
    private val moments: List<GiftEntity>,
    private val giftPager: Int
) : RecyclerView.Adapter<GiftGridAdapter.ViewHolder>() {

    /**
     * Index last given to setSelectIndex; -1 means no cell has been selected through it.
     */
    private var selectIndex = -1

    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) { itemClickListener = listener }

    interface OnItemClickListener {
        fun onItemClick(position: Int, isVideo: Boolean)//点击
        fun onSendClick(position: Int, isVideo: Boolean)//点击赠送礼物
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = moments[position]

        holder.tvName.text = entity.gift_name
        // The tj style loads the icon untransformed, and other styles crop it through
        // GlideCircleTransform; the !! throws when gift_img is null.
        if (tjGiftStyle) {
            ImageLoader.getInstance().loadImage(context, entity.gift_img!!, holder.ivIcon)
        } else {
            ImageLoader.getInstance()
                .loadImage(
                    context, entity.gift_img!!, GlideCircleTransform(), holder
                        .ivIcon
                )
        }

        // giftPager == 1 shows the price in coins. Any other value hides the price and shows the
        // remaining count instead.
        if (giftPager == 1) {
            holder.tvMoney.text = "${entity.diamond_count}金币"
            holder.tvGiftSurplus.visibility = View.GONE
        } else {
            holder.tvMoney.visibility = View.GONE
            holder.tvGiftSurplus.visibility = View.VISIBLE
            holder.tvGiftSurplus.text = "${entity.total}个"
        }


        // The subscript views are hidden when hasSubscript is false, so a recycled cell does not
        // keep another entry's badge.
        if (entity.hasSubscript) {
            holder.tvTips.visibility = View.VISIBLE
            holder.ivTips.visibility = View.VISIBLE
            holder.tvTips.text = entity.subscriptValue
            ImageLoader.getInstance()
                .loadImage(context, entity.subscriptBackground, holder.ivTips)
        } else {
            holder.tvTips.visibility = View.GONE
            holder.ivTips.visibility = View.GONE
        }

        // gifids 1 marks the selected cell; any other value draws it unselected.
        if (entity.gifids == 1) {
            if (tjGiftStyle) {
                holder.tvName.text = entity.gift_name
                holder.mLlview.isSelected = true
            } else {
                // Outside the tj style, the selected cell shows its price in place of the name,
                // and the else branch puts the name back.
                holder.tvName.text = "${entity.diamond_count}金币"
                holder.tvName.setTextColor(context.resources.getColor((R.color.translucent_black_65)))
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder.mLlview.background = ContextCompat.getDrawable(context, R.drawable.bg_charge_item_p)
            }
            holder.tvSendGift.visibility = View.VISIBLE
            // Both axes run the same ten keyframes over 300 ms and stop at the last one, so the
            // selected cell is left at 1.05 scale.
            ObjectAnimator.ofFloat(
                holder.mLlview, "scaleX",
                *floatArrayOf(0.9f, 0.95f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.15f, 1.1f, 1.05f)
            ).apply {
                duration = 300
                start()
            }
            ObjectAnimator.ofFloat(
                holder.mLlview, "scaleY",
                *floatArrayOf(0.9f, 0.95f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.15f, 1.1f, 1.05f)
            ).apply {
                duration = 300
                start()
            }
        } else {
            holder.tvName.text = entity.gift_name
            holder.tvSendGift.visibility = View.GONE
            if (tjGiftStyle) {
                holder.mLlview.isSelected = false

            } else {
                holder.tvName.setTextColor(context.resources.getColor(R.color.black))
                holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                holder.mLlview.setBackgroundColor(DensityUtils.getColor(R.color.giftgrid_bgs))
            }

        }
        // Both listeners are set on every bind and capture this bind's position; true is passed as
        // isVideo in both.
        holder.mLlview.isFocusable = false
        holder.mLlview.setOnClickListener { itemClickListener?.onItemClick(position, true) }
        holder.tvSendGift.setOnClickListener { itemClickListener?.onSendClick(position, true) }
    }

    /**
     * Computed on every access, so a change in TheConstants shows on the next bind.
     */
    private val tjGiftStyle: Boolean
        private get() = TheConstants.isTjUi() && !TheConstants.isQyUi()

    /**
     * Moves the selection: the old item is reset to 0 and redrawn, then the new one is set to 1.
     * -1 only clears the selection; another index outside moments throws. Passing the current
     * index leaves it selected.
     */
    fun setSelectIndex(selectIndex: Int) {
        // notifyItemChanged only schedules a rebind, so both rows are drawn after gifids has
        // reached its final values.
        if (this.selectIndex >= 0) {
            moments[this.selectIndex].gifids = 0
            notifyItemChanged(this.selectIndex)
        }
        if (selectIndex >= 0) {
            moments[selectIndex].gifids = 1
            notifyItemChanged(selectIndex)
        }
        // Stored even when it is -1, so a later call has no old cell to reset.
        this.selectIndex = selectIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_gift_popup_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = moments.size

    /**
     * Looks up each child once per holder so that later binds reuse the references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mLlview = view.findViewById<RelativeLayout>(R.id.ll_view)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvMoney = view.findViewById<TextView>(R.id.tv_money)
        val tvTips = view.findViewById<TextView>(R.id.tv_tips)
        val ivTips = view.findViewById<ImageView>(R.id.iv_tips)
        val tvGiftSurplus = view.findViewById<TextView>(R.id.tv_gift_surplus)

        //赠送礼物
        val tvSendGift = view.findViewById<TextView>(R.id.tv_send_gift)
    }
}
