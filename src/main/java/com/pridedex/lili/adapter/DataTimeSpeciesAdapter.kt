/*
 * Binds DataTimeBean.DataBean rows into item_data_time_species through BaseQuickAdapter. It writes
 * the title with a coin suffix and the time with a day suffix, so a title of "100" and a time of
 * "30" show as 100金币 and 30天.
 */
package com.pridedex.lili.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.base.utils.DensityUtils
import com.hd.yunian.R

class DataTimeSpeciesAdapter(data: List<DataTimeBean.DataBean>?) :
    BaseQuickAdapter<DataTimeBean.DataBean, BaseViewHolder>(R.layout.item_data_time_species, data) {

    override fun convert(helper: BaseViewHolder, item: DataTimeBean.DataBean?) {
        val mView = helper.getView<LinearLayout>(R.id.linear_data_bgs)
        val mTvTimes = helper.getView<TextView>(R.id.tv_time)
        val mTvSpecies = helper.getView<TextView>(R.id.tv_species)
        mTvSpecies.text =  item!!.title + "金币"
        mTvTimes.text =  item.time + "天"
        // An ids value of 1 gets the blue background and white time text, and any other value gets
        // the white background and black time text. The species text keeps the accent color either
        // way.
        if (item.ids == 1) {
            mView.setBackgroundResource(R.drawable.mine_order_bluehape8)
            mTvTimes.setTextColor(DensityUtils.getColor(R.color.white))
            mTvSpecies.setTextColor(DensityUtils.getColor(R.color.app_color_accent))
        } else {
            mTvTimes.setTextColor(DensityUtils.getColor(R.color.black))
            mTvSpecies.setTextColor(DensityUtils.getColor(R.color.app_color_accent))
            mView.setBackgroundResource(R.drawable.white_shape8)
        }
    }
}
