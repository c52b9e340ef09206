/*
 * Groups two BaseQuickAdapter subclasses that bind sign-in day entries into the same pair of
 * cards: TestAdapter shows only rela_small and TestAdapter2 only rela_big. Each bind first picks
 * the visible card. It then shows or hides the overlay and the badge image from isMark, and
 * chooses the card background from isMarkEnable. The holder's adapter position picks fixed reward
 * texts, and in TestAdapter2 also the day number, so entries are expected in display order.
 */
package com.pridedex.lili.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.base.utils.DensityUtils
import com.hd.yunian.R
import com.pridedex.lili.entity.SignInEntity

class FreeGoldTestAdapter {
    class TestAdapter(layoutResId: Int, data: MutableList<SignInEntity.DataBean.ListBean>?) :
        BaseQuickAdapter<SignInEntity.DataBean.ListBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SignInEntity.DataBean.ListBean?) {
            // The position, not the item's data, selects the reward label below.
            val position = helper.adapterPosition
            val rela_small = helper.getView<RelativeLayout>(R.id.rela_small)
            val rela_big = helper.getView<RelativeLayout>(R.id.rela_big)
            val view_zhegai = helper.getView<View>(R.id.view_zhegai)
            val iv_yiqinadao = helper.getView<ImageView>(R.id.iv_yiqinadao)
            // Both cards are set on every bind, so a recycled holder does not keep the other
            // variant visible.
            rela_small.visibility = View.VISIBLE
            rela_big.visibility = View.GONE
            // The !! throws a NullPointerException on a null item.
            if (item!!.isMark()) {
                view_zhegai.visibility = View.VISIBLE
                iv_yiqinadao.visibility = View.VISIBLE
                rela_small.setBackgroundResource(R.drawable.free_days10)
            } else {
                view_zhegai.visibility = View.GONE
                iv_yiqinadao.visibility = View.GONE
            }
            // This runs after the isMark branch, so the background chosen here is the one kept;
            // for example, a marked entry that is also mark-enabled ends with
            // free_days_select_shape10.
            if (item.isMarkEnable()) {
                rela_small.setBackgroundResource(R.drawable.free_days_select_shape10)
            } else {
                rela_small.setBackgroundResource(R.drawable.free_days10)
            }
            helper.getView<TextView>(R.id.tv_data_days).text = "" + item.week_number
            val tv_species_number = helper.getView<TextView>(R.id.tv_species_number)
            // Only positions 0 to 3 are matched; any other position leaves the label's text as it
            // was.
            when (position) {
                0 -> {
                    tv_species_number.text = "金币 X2"
                }

                1 -> {
                    tv_species_number.text = "金币 X3"
                }

                2 -> {
                    tv_species_number.text = "金币 X30"
                }

                3 -> {
                    tv_species_number.text = "金币 X8"
                }
            }
        }
    }

    class TestAdapter2(layoutResId: Int, data: MutableList<SignInEntity.DataBean.ListBean>?) :
        BaseQuickAdapter<SignInEntity.DataBean.ListBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: SignInEntity.DataBean.ListBean?) {
            val rela_small = helper.getView<RelativeLayout>(R.id.rela_small)
            val rela_big = helper.getView<RelativeLayout>(R.id.rela_big)
            val view_zhegaida = helper.getView<View>(R.id.view_zhegaida)
            val iv_yiqinadaoda = helper.getView<ImageView>(R.id.iv_yiqinadaoda)
            // Mirror of TestAdapter: the big card is shown and the small one hidden.
            rela_small.visibility = View.GONE
            rela_big.visibility = View.VISIBLE
            if (item!!.isMark()) {
                view_zhegaida.visibility = View.VISIBLE
                iv_yiqinadaoda.visibility = View.VISIBLE
                rela_big.setBackgroundResource(R.drawable.free_days10)
            } else {
                view_zhegaida.visibility = View.GONE
                iv_yiqinadaoda.visibility = View.GONE
            }
            if (item.isMarkEnable()) {
                rela_big.setBackgroundResource(R.drawable.free_days_select_shape10)
            } else {
                rela_big.setBackgroundResource(R.drawable.free_days10)
            }
            val position = helper.adapterPosition
            val tv_bigdata_days = helper.getView<TextView>(R.id.tv_bigdata_days)
            // The day text comes from the position here, not from week_number as in TestAdapter;
            // positions 0, 1 and 2 show 5, 6 and 7.
            when (position) {
                0 -> {
                    tv_bigdata_days.text = "5"
                }

                1 -> {
                    tv_bigdata_days.text = "6"
                }

                2 -> {
                    tv_bigdata_days.text = "7"
                }
            }

            val tv_species_numberss = helper.getView<TextView>(R.id.tv_species_numberss)
            val iv_species_big = helper.getView<ImageView>(R.id.iv_species_big)
            // The 13 padding is applied before the when, so a holder that earlier bound position
            // 2, with its 4 padding, returns to 13 for other positions.
            tv_species_numberss.setPadding(0, DensityUtils.dp2px(13f), 0, 0)
            when (position) {
                0 -> {
                    tv_species_numberss.text = "金币 X50"
                }

                1 -> {
                    tv_species_numberss.text = "金币 X8"
                }

                2 -> {
                    tv_species_numberss.text = "神秘宝箱"
                    tv_species_numberss.setPadding(0, DensityUtils.dp2px(4f), 0, 0)
                    iv_species_big.setImageResource(R.mipmap.icon_species_treasure_chest)
                }
            }
        }
    }
}
