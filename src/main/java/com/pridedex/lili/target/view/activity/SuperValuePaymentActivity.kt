/*
 * Shows a QR code for a payment URL and an amount passed in the launching intent, with share and
 * copy actions for that URL. Both extras are read lazily under "payUrl" and "payAmountFen", so
 * each is read once and then fixed. initView encodes the URL into a 220dp square bitmap, displays
 * it, then renders the amount. The share and copy handlers do nothing but show a toast when the
 * URL is null or empty.
 */
package com.pridedex.lili.target.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.databinding.ActivitySuperValuePaymentBinding
import com.pridedex.lili.target.model.SuperValueViewModel

/**
 * 特价活动收银码页。
 * 展示传入的支付链接二维码，支持分享、复制代付链接。
 */
@Route(path = "/Common/SuperValuePayment")
class SuperValuePaymentActivity : BaseMVVMActivity<ActivitySuperValuePaymentBinding, SuperValueViewModel>() {

    // 支付链接
    private val payUrl: String? by lazy { intent.getStringExtra("payUrl") }
    // 支付金额（分）
    private val payAmountFen: Int by lazy { intent.getIntExtra("payAmountFen", 0) }

    override fun notAllowFontChange(): Boolean {
        return true
    }

    override fun initView(root: View) {
        mBinding.rbkp53.stjkf6.visibility = View.VISIBLE
        mBinding.rbkp53.stjkf6.text = if (TheConstants.isTjUi()) "求好友代付" else "代付"
        // Without a URL the image view stays as laid out; a null bitmap from an encoding error is
        // still handed to Glide.
        if (!payUrl.isNullOrEmpty()) {
            // ZXing 生成二维码位图
            val bitmap = generateBitmap(payUrl!!, SizeUtils.dp2px(220f), SizeUtils.dp2px(220f))
            Glide.with(this).load(bitmap).into(mBinding.cm36)
        }
        renderAmount()
    }

    override fun initData() { }

    override fun initObserver() { }

    override fun initViewListener() {
        mBinding.rbkp53.qqr4e.setOnClickListener {
            finish()
        }
        // The nullable lookup means a layout without this view simply gets no listener; the copy
        // button and amount view are looked up the same way.
        findViewById<View?>(R.id.tv_tj_pay_share)?.setOnClickListener {
            if (payUrl.isNullOrEmpty()) {
                showToast("代付链接还没生成")
                return@setOnClickListener
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, payUrl)
            }
            startActivity(Intent.createChooser(intent, "分享代付链接"))
        }
        findViewById<View?>(R.id.tv_tj_pay_copy)?.setOnClickListener {
            if (payUrl.isNullOrEmpty()) {
                showToast("代付链接还没生成")
                return@setOnClickListener
            }
            ClipboardUtils.copyText(payUrl).also { showToast("已复制代付链接") }
        }
    }

    // 把内容编码为二维码位图，失败返回 null
    private fun generateBitmap(content: String, widthPix: Int, heightPix: Int): Bitmap? {
        // Uses a UTF-8 character-set hint, then maps each matrix cell to one pixel in row-major
        // order at y * widthPix + x; with a 660 px width, cell (2, 1) lands at index 662. Set
        // cells become 0 (black) and the rest white.
        val writer = QRCodeWriter()
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        try {
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            val pixels = IntArray(widthPix * heightPix)
            for (y in 0 until heightPix) {
                for (x in 0 until widthPix) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0
                    } else {
                        pixels[y * widthPix + x] = Color.WHITE
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, widthPix, widthPix, heightPix, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    // 金额（分）大于 0 时以元显示
    private fun renderAmount() {
        val amountView = findViewById<TextView?>(R.id.tv_tj_pay_amount) ?: return
        // A zero or negative amount, including the default 0 when the extra is missing, leaves the
        // view as laid out. Otherwise fen are divided by 100.0 and shown with two decimals, so
        // 1999 becomes "¥19.99".
        if (payAmountFen <= 0) return
        amountView.text = "¥" + String.format("%.2f", payAmountFen / 100.0)
        amountView.visibility = View.VISIBLE
    }
}
