/*
 * Shows a bottom popup, built from the popup_flash_sale layout, that lists items in a vertical
 * RecyclerView backed by a FlashSaleAdapter. onCreate looks up the views only after that layout is
 * inflated. The lateinit view and adapter fields therefore must not be read before onCreate runs.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hd.yunian.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.adapter.FlashSaleAdapter

class FlashSaleDialog(context: Context) : BottomPopupView(context) {
    private lateinit var tv_countdown: TextView
    private lateinit var rv_coins: RecyclerView
    private lateinit var linear_charge: LinearLayout
    private lateinit var ll_alipay: LinearLayout
    private lateinit var ll_wechat_pay: LinearLayout
    private lateinit var flashSaleAdapter: FlashSaleAdapter


    override fun getImplLayoutId(): Int = R.layout.popup_flash_sale

    /**
     * Returning the app width as the maximum lets the popup span the full width of the app.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }


    override fun onCreate() {
        super.onCreate()
        tv_countdown = findViewById(R.id.tv_countdown)
        rv_coins = findViewById(R.id.rv_coins)
        linear_charge = findViewById(R.id.linear_charge)
        ll_alipay = findViewById(R.id.ll_alipay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)

        flashSaleAdapter = FlashSaleAdapter()

        // A LinearLayoutManager with its default orientation stacks the list items vertically.
        rv_coins.layoutManager = LinearLayoutManager(context)
        rv_coins.adapter = flashSaleAdapter
    }
}
