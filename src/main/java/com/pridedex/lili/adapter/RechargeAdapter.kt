/*
 * Binds a list of recharge goods to a RecyclerView as selectable price tiers, with two row layouts
 * picked by each item's only_once flag. Limited-time rows show hours, minutes and seconds pushed
 * in by the BigPackageCountdownManager instance through a listener that each bind replaces. Normal
 * rows rebuild their amount, price, bonus, discount and gift-card badges from scratch on every
 * bind. Tapping any row updates selectIndex and recommendIndex, asks the RecyclerView to rebind
 * the affected rows, then reports the position through onTierSelected. The countdown listener is
 * removed when the adapter is detached.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.lili.manager.BigPackageCountdownManager
import java.text.DecimalFormat

/**
 * goods is read by position on every bind and click, so positions passed to onTierSelected index
 * straight into this list.
 */
open class RechargeAdapter(
        private val context: Context,
        private val goods: List<DiamondGoodsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_LIMITED_TIME = 2
    }

    /**
     * Obtained from getInstance() rather than created here; listeners are added to and removed
     * from this same instance.
     */
    private val bigPackageCountdownManager: BigPackageCountdownManager

    /**
     * Holds only the listener from the latest limited-time bind, so it is the one removed on
     * rebind or detach.
     */
    private var countdownListener: BigPackageCountdownManager.OnBigPackageListener? = null

    init {
        bigPackageCountdownManager = BigPackageCountdownManager.getInstance()
        // The lambda given to startCount does nothing; hour, minute and second ticks reach rows
        // only through listeners added in onBindViewHolder.
        bigPackageCountdownManager.startCount { }
    }

    /**
     * 档位选中
     */
    var onTierSelected: ((index: Int) -> Unit)? = null
    /**
     * -1 means no tier is selected; a click sets it to the tapped position and bind compares it
     * with each position to set isSelected.
     */
    var selectIndex = -1

    /**
     * 不小于0时，推荐档位以外的档位半透明显示，点其它档位时置 = -1
     */
    var recommendIndex = -1

    /**
     * TYPE_LIMITED_TIME inflates the big-package layout; every other view type falls through to
     * the normal tier layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LIMITED_TIME) {
            LimitedTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_big_package_recharge, parent, false))
        } else {
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false))
        }
    }

    /**
     * Views of a normal tier row, looked up once per holder and reused across binds.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View = view.findViewById(R.id.cl_goods_item_root)
        val tv_amount: TextView = view.findViewById<TextView>(R.id.tv_amount)
        val tv_cost: TextView = view.findViewById<TextView>(R.id.tv_cost)
        val tv_firstCharge = view.findViewById<TextView>(R.id.tv_first_charge)
        val tv_type: TextView = view.findViewById<TextView>(R.id.tv_type)
        val rl_first_charge: RelativeLayout = view.findViewById<RelativeLayout>(R.id.rl_first_charge)
        val tv_discount: TextView = view.findViewById<TextView>(R.id.tv_discount)
        val tv_type_num: TextView = view.findViewById<TextView>(R.id.tv_type_num)
        val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)
        val tv_bonus: TextView = view.findViewById<TextView>(R.id.tv_bonus)

    }

    /**
     * Views of a limited-time row: the three countdown fields, the coin gift text and the price.
     */
    inner class LimitedTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: View = view.findViewById(R.id.cl_goods_item_root)
        val tv_hour: TextView = view.findViewById(R.id.tv_hour)
        val tv_minute: TextView = view.findViewById(R.id.tv_minute)
        val tv_second: TextView = view.findViewById(R.id.tv_second)
        val dtv_coins: TextView = view.findViewById(R.id.dtv_coins)
        val tv_free_chat_message: TextView = view.findViewById(R.id.tv_free_chat_message)
        val tv_video_chat_message: TextView = view.findViewById(R.id.tv_video_chat_message)
        val tv_price: TextView = view.findViewById(R.id.tv_price)
    }

    override fun getItemCount() = goods.size

    /**
     * An only_once item always gets the limited-time layout, wherever it sits in the list.
     */
    override fun getItemViewType(position: Int) =
            if (goods[position].only_once) TYPE_LIMITED_TIME  else TYPE_NORMAL

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var itemBean = goods[position]
        // "#.00" keeps two decimals and drops a leading zero, so 0.5 prints ".50". df2 rounds to a
        // whole number using DecimalFormat's default half-even rounding, so 12.5 prints "12".
        val df = DecimalFormat("#.00")
        val df2 = DecimalFormat("0")
        val contentView: View
        when (holder) {
            is LimitedTimeViewHolder -> {
                contentView = holder.contentView
                // 倒计时刷新时分秒. The listener of an earlier bind is removed first, so the shared
                // manager keeps one per adapter, the one onDetachedFromRecyclerView removes.
                countdownListener?.let { bigPackageCountdownManager.removeListener(it) }
                countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
                    override fun onTick(hour: String, minute: String, second: String) {
                        holder.tv_hour.text = hour
                        holder.tv_minute.text = minute
                        holder.tv_second.text = second
                    }
                }
                bigPackageCountdownManager.addListener(countdownListener!!)
                holder.dtv_coins.text = "赠送${itemBean.amount}金币"
                // The shown price is cost divided by 100, so cost 600 prints "￥6.00".
                holder.tv_price.setText("￥${df.format(itemBean.cost/ 100)}")
            }
            else -> {
                var viewHolder = holder as ViewHolder
                contentView = viewHolder.contentView
                // Holders are recycled, so the badge, discount and gift-card views are cleared
                // before this item's values go in; otherwise an earlier item's labels would stay
                // on screen.
                viewHolder.tv_type.text = ""
                viewHolder.tv_type.visibility = View.GONE
                viewHolder.tv_type_num.text = ""
                viewHolder.tv_type_num.visibility = View.GONE
                viewHolder.tv_discount.visibility = View.GONE
                viewHolder.tv_discount.text = ""

                viewHolder.tv_firstCharge.text = ""
                SpanUtils.with(viewHolder.tv_amount).append(itemBean.amount.toString()).append("币").setFontSize(14,true).create()
                // A zero or negative cost hides the price view instead of showing "￥0".
                if (itemBean.cost/ 100f <= 0) {
                    viewHolder.tv_cost.visibility = View.GONE
                    viewHolder.tv_cost.text = ""
                } else {
                    viewHolder.tv_cost.visibility = View.VISIBLE
                    // A cost of 990 becomes 9.9 and prints as "￥10".
                    viewHolder.tv_cost.text = "￥${df2.format(itemBean.cost /100f)}"
                }

                if (itemBean.bonus_amount > 0){
                    viewHolder.tv_bonus.visibility = View.VISIBLE
                    viewHolder.tv_bonus.text = "+" + itemBean.bonus_amount + "币" + " 赠送"
                } else {
                    viewHolder.tv_bonus.visibility = View.GONE
                }

                when {
                    // First-charge items and discounted items share the badge container;
                    // everything else goes to the bonus-card branch below.
                    itemBean.isNew || itemBean.cost_discount_rate > 0 -> {
                        holder.rl_first_charge.visibility = View.VISIBLE
                        if (itemBean.isNew) {
                            // The gift is amount times amount_discount_rate over 100, kept as a
                            // float, so amount 600 with rate 20 prints "送120.0金币".
                            holder.tv_firstCharge.text = "送" + itemBean.amount * itemBean.amount_discount_rate / 100f + "金币"
                        } else {
                            // 付费续充，没有首充免费赠送类型
                            holder.tv_firstCharge.text = ""
                            if (itemBean.is_bonus_rewards) {
                                holder.tv_type.visibility = View.VISIBLE
                                holder.rl_first_charge.visibility = View.VISIBLE
                                // Cards are checked in order: both kinds, video only, message
                                // only. With neither, the badge is hidden but still keeps its
                                // space (INVISIBLE).
                                when {
                                    itemBean.videoCardIds.isNotEmpty() && itemBean.msgCardIds.isNotEmpty() -> {
                                        holder.tv_type.text = "免费视频/消息"
                                        holder.tv_firstCharge.text = "送${itemBean.videoCardIds.size}张视频卡\n送${itemBean.msgCardIds.size}张消息卡"
                                    }
                                    itemBean.videoCardIds.isNotEmpty() -> {
                                        holder.tv_type.text = "免费视频"
                                        holder.tv_firstCharge.text = "送${itemBean.videoCardIds.size}张视频卡"
                                    }
                                    itemBean.msgCardIds.isNotEmpty() -> {
                                        holder.tv_type.text = "免费消息"
                                        holder.tv_firstCharge.text = "送${itemBean.msgCardIds.size}张消息卡"
                                    }
                                    else -> {
                                        holder.tv_type.visibility = View.GONE
                                        holder.rl_first_charge.visibility = View.INVISIBLE
                                        holder.tv_firstCharge.text = ""
                                    }
                                }
                            } else {
                                // 付费续充，服务端没有送任何卡
                                holder.tv_type.visibility = View.GONE
                            }
                        }

                        // Discounted items show the rate badge, the original price struck through
                        // in tv_discount, and the reduced price in tv_cost.
                        if (itemBean.cost_discount_rate > 0) {
                            holder.tv_type_num.visibility = View.VISIBLE
                            holder.tv_discount.visibility = View.VISIBLE
                            // A rate of 80 is shown as "8折", 85 as "8.5折".
                            holder.tv_type_num.text = "${DecimalFormat("0.#").format(itemBean.cost_discount_rate / 10f)}折"
                            holder.tv_discount.text = "￥${df2.format(itemBean.cost /100f)}"
                            if (itemBean.cost /100f <= 0) {
                                holder.tv_cost.visibility = View.GONE
                                holder.tv_cost.text = ""
                            } else {
                                holder.tv_cost.visibility = View.VISIBLE
                                // The reduced price is cost/100 times the rate over 100, so cost
                                // 1000 at rate 80 prints "￥8".
                                holder.tv_cost.text = "￥${df2.format((itemBean.cost/ 100f * itemBean.cost_discount_rate) / 100f)}"
                            }
                            //中间划线
                            holder.tv_discount.paint.flags = holder.tv_discount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                            holder.tv_type.visibility = View.GONE
                        } else {
                            holder.tv_discount.visibility = View.GONE
                            // 没有折扣，服务器【首充免费赠送】
                            holder.tv_type.text = "首充特惠"
                            holder.tv_type.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        // Items that are neither new nor discounted only show a badge when the
                        // server grants gift cards.
                        if (itemBean.is_bonus_rewards) {
                            holder.tv_type.visibility = View.VISIBLE
                            holder.rl_first_charge.visibility = View.VISIBLE
                            when {
                                itemBean.videoCardIds.isNotEmpty() && itemBean.msgCardIds.isNotEmpty() -> {
                                    holder.tv_type.text = "免费视频/消息"
                                    holder.tv_firstCharge.text = "送${itemBean.videoCardIds.size}张视频卡\n送${itemBean.msgCardIds.size}张消息卡"
                                }
                                itemBean.videoCardIds.isNotEmpty() -> {
                                    holder.tv_type.text = "免费视频"
                                    holder.tv_firstCharge.text = "送${itemBean.videoCardIds.size}张视频卡"
                                }
                                itemBean.msgCardIds.isNotEmpty() -> {
                                    holder.tv_type.text = "免费消息"
                                    holder.tv_firstCharge.text = "送${itemBean.msgCardIds.size}张消息卡"
                                }
                                else -> {
                                    holder.tv_type.visibility = View.GONE
                                    holder.rl_first_charge.visibility = View.INVISIBLE
                                    holder.tv_firstCharge.text = ""
                                }
                            }
                        } else {
                            // 付费续充，服务端没有送任何卡
                            holder.rl_first_charge.visibility = View.INVISIBLE
                            holder.tv_type.visibility = View.GONE
                        }
                    }
                }
                // Under this UI mode the badge container is collapsed (GONE) unless tv_type is
                // visible with non-blank text, overriding the INVISIBLE or VISIBLE set above.
                if (TheConstants.isQyUi()) {
                    holder.rl_first_charge.visibility =  if (holder.tv_type.visibility == View.VISIBLE && holder.tv_type.text?.isNullOrBlank() == false) View.VISIBLE else View.GONE
                }

            }
        }

        // The lambda captures the position from this bind, and that position is what gets stored
        // and reported.
        contentView.setOnClickListener {
            val oldSelectIndex = selectIndex
            selectIndex = position
            // Tapping a tier other than the recommended one ends the recommendation. Every row's
            // alpha changes then, so the whole list is rebound.
            if (recommendIndex >= 0 && position != recommendIndex) {
                // 点击了其它档位，保持所有档位 可选择
                recommendIndex = -1
                notifyDataSetChanged()
            } else {
                // Otherwise only the previously selected row and the tapped row are rebound, to
                // move the selected state.
                if (oldSelectIndex >= 0) {
                    notifyItemChanged(oldSelectIndex)
                }
                notifyItemChanged(position)
            }

            // Runs after the notify calls, so the callback sees selectIndex already updated.
            onTierSelected?.invoke(position)
        }
        contentView.isSelected = selectIndex == position
        // Example: with recommendIndex 2, rows 0, 1 and 3 are drawn at 0.45 alpha and row 2 at
        // full opacity.
        contentView.alpha = if (recommendIndex >= 0 && position != recommendIndex) 0.45f else 1f
        // This runs after the badge logic and the UI-mode check. A recommended normal row whose
        // badge ended up hidden is given the "补差额" label instead.
        if (recommendIndex == position && holder is RechargeAdapter.ViewHolder) {
            if (holder.rl_first_charge.visibility != View.VISIBLE) {
                holder.tv_type.text = "补差额"
                holder.tv_type.visibility = View.VISIBLE
                holder.rl_first_charge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the listener from the most recent limited-time bind is removed here, since earlier ones
     * were already removed when it replaced them.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countdownListener?.let {
            bigPackageCountdownManager.removeListener(it)
        }
    }

    interface  OnClickHandler {
        /**
         * 用户点击了更多商品项
         */
       fun onMoreItemClick()
    }
}
