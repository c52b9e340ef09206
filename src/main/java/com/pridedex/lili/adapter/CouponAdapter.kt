/*
 * Shows coupons in a RecyclerView, one row per CouponEntity inflated from item_coupon, with the
 * icon, validity dates and description chosen by the coupon's type string. The adapter keeps the
 * caller's mutable list, and addData appends to it in place, notifying only the inserted range so
 * existing rows stay put. Row taps and detail taps go out through itemClickListener with the bound
 * position. setItemClickListener wraps a narrower two-callback listener that reacts only to row
 * taps on "msg" and "video" coupons.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.CouponEntity

import org.apache.log4j.Logger

class CouponAdapter(private val context: Context, private val couponList: MutableList<CouponEntity>): RecyclerView.Adapter<CouponAdapter.ViewHolder>() {
    var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener{
        fun onItemClick(position: Int)
        fun onRule(position: Int,type:String)
        fun onGotoUser(position: Int)
    }

    interface OnCouponItemClickListener {
        fun onMessageClick(entity: CouponEntity?)
        fun onVideoClick(entity: CouponEntity?)
    }

    /** A row tap on a "msg" coupon reports onMessageClick, on a "video" coupon onVideoClick. */
    fun setItemClickListener(listener: OnCouponItemClickListener) {
        // The wrapper ignores onItemClick and onGotoUser, so detail taps go nowhere, and "voice"
        // rows match no branch. getOrNull hands the callback null when the position is past the
        // end of the list.
        itemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {}
            override fun onRule(position: Int, type: String) {
                when (type) {
                    "msg" -> listener.onMessageClick(couponList.getOrNull(position))
                    "video" -> listener.onVideoClick(couponList.getOrNull(position))
                }
            }
            override fun onGotoUser(position: Int) {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        )
    }

    fun addData(list: List<CouponEntity>) {
        // This is read before addAll, so it is the index of the first new row: with 5 existing and
        // 3 new coupons, positions 5 through 7 are notified.
        val start = couponList.size
        couponList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int {
        return couponList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val couponEntity = couponList[position]
        holder.tv_name.text = couponEntity.name
        // This is reset to GONE on every bind because holders are recycled, and only the "msg"
        // branch shows it again. A type outside the three handled ones leaves the icon, date and
        // content as the recycled row had them.
        holder.tv_num.visibility = View.GONE
        val start: String = ClickGuard2.formatDate(
            couponEntity.effect_start, "yyyy-MM-dd"
        )
        val end: String = ClickGuard2.formatDate(
            couponEntity.effect_end, "yyyy-MM-dd"
        )
        // When true, each date line shows only the end date after a prefix; otherwise it shows
        // both the start and end dates, formatted as yyyy-MM-dd.
        var zzUi: Boolean = TheConstants.isZzUi()
        when(couponEntity.type){
            "voice"->{
                holder.iv_icon.setImageResource(R.mipmap.ic_coupon_message)
                holder.tv_date.text = if (zzUi) "有效期至：$end" else "$start - $end"
                holder.tv_content.text = "免费语音通话1分钟"
            }
            "video"->{
                holder.iv_icon.setImageResource(R.mipmap.ic_coupon_video)
                holder.tv_date.text = if (zzUi) "有效期至：$end" else "$start - $end"
                holder.tv_content.text = "免费视频通话1分钟"
            }
            "msg"->{
                holder.tv_num.visibility = View.VISIBLE
                // The message_count gets an asterisk in front, so a count of 3 shows as "*3".
                holder.tv_num.text = "*${couponEntity.message_count}"
                holder.iv_icon.setImageResource(R.mipmap.ic_coupon_message)
                holder.tv_date.text = if (zzUi) "有效期至：$end" else "有效期：$start 至 $end"
                holder.tv_content.text = "可用于免费给异性用户发消息"
            }
        }
        holder.rl_view.setOnClickListener {
            itemClickListener?.onRule(position,couponEntity.type);
        }
        holder.tv_detail.setOnClickListener {
            itemClickListener?.onGotoUser(position);
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rl_view: RelativeLayout = view.findViewById(R.id.rl_view)
        val iv_icon: ImageView = view.findViewById(R.id.iv_icon)
        val tv_name: TextView = view.findViewById(R.id.tv_name)
        val tv_rule: TextView = view.findViewById(R.id.tv_rule)
        val tv_num: TextView = view.findViewById(R.id.tv_num)
        val tv_date: TextView = view.findViewById(R.id.tv_date)
        val tv_detail: TextView = view.findViewById(R.id.tv_detail)
        val tv_content: TextView = view.findViewById(R.id.tv_content)
    }

    companion object {
        private val logger = Logger.getLogger(CouponAdapter::class.java)
    }
}
