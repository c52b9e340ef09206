/*
 * Binds backpack gift rows. After injecting ossSupport, it loads the gift image through a signed
 * URL and fills the name, nickname and acquisition date, turning any null field into an empty
 * string.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.entity.MyBackpackItemEntity
import imageloader.ImageLoader
import javax.inject.Inject

/**
 * Declared open so it can be subclassed; an override of convert must still run the injection
 * before ossSupport is used.
 */
open class MyBackpackAdapter : BaseQuickAdapter<MyBackpackItemEntity, BaseViewHolder>(R.layout.item_my_backpack) {

    @Inject
    lateinit var ossSupport: IOssSupport

    override fun convert(helper: BaseViewHolder, item: MyBackpackItemEntity?) {
        // Runs on every bind so that the lateinit ossSupport is set before signImageUrl is called
        // below.
        ComponentUtils.inject(this, mContext)
        val ivIcon= helper.getView<ImageView>(R.id.iv_icon)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvDetail = helper.getView<TextView>(R.id.tv_detail)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        ImageLoader.getInstance().loadImage(mContext, ossSupport.signImageUrl(item?.gift_img ?: ""), ivIcon)
        tvName.text = item?.gift_name ?: ""
        tvDetail.text = item?.nickname ?: ""
        // A null date still shows the "获得日期：" prefix with nothing after it.
        tvDate.text = "获得日期：${item?.createdAt ?: ""}"
    }
}
