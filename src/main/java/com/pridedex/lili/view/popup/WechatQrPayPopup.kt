/*
 * Shows a WeChat scan-to-pay QR code in a centered popup with the amount, a live expiry countdown
 * and a bottom button. onCreate binds the views, renders payUrl into a bitmap, wires the close and
 * bottom buttons and then starts the countdown. remainMillis turns expiredTimeMs into a duration
 * that drives a CountDownTimer. When the timer finishes, or the time is already gone at start,
 * markExpired sets the shared expired flag, after which the bottom button stops saving and instead
 * calls onReorder. Saving goes through savePosterToAlbum, which below Android 10 may detour
 * through a permission request and then retry itself, and onDismiss stops the timer.
 */
package com.pridedex.lili.view.popup

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.hd.yunian.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.utils.PermissionGuard
import com.pridedex.lili.utils.QrCodeUtil

/**
 * 微信扫码支付弹窗：渲染 payUrl 二维码 + 金额 + 倒计时 + 「保存图片」入口（把二维码保存到相册）。
 *
 * - 过期后显示蒙层，倒计时文案改为「二维码已过期，请重新获取」。
 * - 「保存图片」按钮：把当前二维码保存到相册，让用户在微信里打开「扫一扫」→「相册」选择它扫码。
 */
@SuppressLint("ViewConstructor")
class WechatQrPayPopup(
    context: Context,
    private val payUrl: String,
    private val amountFen: Int,
    /**
     * 二维码的失效时间（毫秒时间戳），弹窗按这个时间戳驱动 UI（倒计时 + 蒙层 + 重新获取按钮）。
     *
     * 传 null 表示没有失效时间，会兜底按「从弹窗打开时起 5 分钟自动过期」处理。
     */
    private val expiredTimeMs: Long?,
    /**
     * 二维码已经过期时，点击「重新获取」按钮的回调，触发前会先关掉当前弹窗。
     *
     * null 表示不展示「重新获取」按钮，过期后按钮变灰且不可点击。
     */
    private val onReorder: (() -> Unit)? = null,
) : CenterPopupView(context) {

    /**
     * All views are bound in onCreate, and touching them earlier, for example calling markExpired
     * before onCreate, throws because they are lateinit.
     */
    private lateinit var ivQrCode: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var tvAmount: TextView
    internal lateinit var tvCountdown: TextView
    private lateinit var llSave: View
    private lateinit var ivSaveIcon: ImageView
    private lateinit var tvSave: TextView
    private lateinit var tvExpiredMask: TextView

    /**
     * Stays null if generation in onCreate fails, which makes savePosterToAlbum return without
     * doing anything.
     */
    private var qrBitmap: Bitmap? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * 二维码是否已经过期。一旦 true，底部按钮的行为会切换成「重新获取」模式。
     */
    private var expired: Boolean = false

    override fun getImplLayoutId() = R.layout.popup_wechat_qr_pay

    /**
     * 弹窗最大宽度为屏幕宽度的 82%。
     */
    override fun getMaxWidth(): Int {
        // The result is truncated, so an app width of 1080 gives 885.
        return (XPopupUtils.getAppWidth(context) * 0.82f).toInt()
    }

    /**
     * 把分单位的金额格式化成元：整元不带小数（如「183」），整角保留一位小数（如「750.5」），
     * 其余保留两位小数。
     */
    private fun formatYuan(fen: Int): String {
        val yuan = fen / 100.0
        // Whole yuan are checked first, then whole jiao: 18300 gives "183", 18350 gives "183.5"
        // and 18305 gives "183.05".
        return if (fen % 100 == 0) {
            (fen / 100).toString()
        } else if (fen % 10 == 0) {
            String.format("%.1f", yuan)   // 只保留一位小数，例如 183.5
        } else {
            String.format("%.2f", yuan)   // 标准两位小数
        }
    }

    private fun startCountdown() {
        // 算出"还剩多少毫秒"。已经过期的情况直接走 markExpired + return，不创建 CountDownTimer。
        val totalMillis = remainMillis()
        // A deadline already in the past gives a negative remainder and lands here.
        if (totalMillis <= 0L) {
            markExpired()
            return
        }
        // Any earlier timer is cancelled so that only one timer writes the countdown text.
        countDownTimer?.cancel()
        val timer = object : CountDownTimer(totalMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 299,500 ms left gives 299 s and shows 04:59.
                val seconds = millisUntilFinished / 1000L
                tvCountdown.text = String.format("二维码剩余有效期：%02d:%02d", seconds / 60L, seconds % 60L)
            }

            override fun onFinish() {
                markExpired()
            }
        }
        timer.start()
        countDownTimer = timer
    }

    /**
     * 计算二维码还剩多少毫秒失效。
     */
    private fun remainMillis(): Long {
        val deadline = expiredTimeMs
        // A deadline exactly 30 min away is kept, while one 40 min away is replaced by 5 min.
        // Negative remainders pass through unchanged.
        return if (deadline != null) {
            // 按本地时钟对齐失效时间戳
            val remain = deadline - System.currentTimeMillis()
            // 失效时间远于 30min（例如字段填错）时，改用 5min 兜底
            if (remain > MAX_VALID_MILLIS) DEFAULT_VALID_MILLIS else remain
        } else {
            // 没有失效时间戳 —— 兜底按 5min。
            DEFAULT_VALID_MILLIS
        }
    }

    /**
     * 二维码超过有效期后切到「过期态」：
     *   - 显示过期蒙层；
     *   - 倒计时文案改为「二维码已过期，请重新获取」；
     *   - 隐藏保存图标，底部按钮文案随 [onReorder] 存在性切换（"重新获取二维码" / "二维码已过期"）。
     */
    internal fun markExpired() {
        expired = true
        tvExpiredMask.visibility = View.VISIBLE
        // 底部倒计时行改成提示过期，避免用户还以为能正常扫码。
        tvCountdown.text = "二维码已过期，请重新获取"
        // 隐藏保存图标。如果有 onReorder 回调，按钮改成"重新获取"；没有就置灰禁用
        ivSaveIcon.visibility = View.GONE
        // When onReorder is set, llSave stays enabled and its click listener checks expired to
        // call the callback instead of saving.
        if (onReorder != null) {
            tvSave.text = "重新获取二维码"
        } else {
            tvSave.text = "二维码已过期"
            llSave.alpha = 0.4f
            llSave.isEnabled = false
        }
    }

    /**
     * 判断是否已获得 WRITE_EXTERNAL_STORAGE 权限。
     */
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 通过 PermissionGuard 申请保存图片所需的权限，授权后重新保存二维码。
     */
    private fun requestStoragePermission() {
        // Outside a FragmentActivity nothing is requested and no toast is shown.
        val activity = context as? FragmentActivity ?: return
        PermissionGuard.require(
            activity,
            PermissionGuard.SAVE_IMAGE,
            "接下来需要访问你的相册，用于把这张图片保存到本机。不授权不影响使用其它功能。",
        ) {
            // The retry runs the version and permission checks again before saving.
            savePosterToAlbum()
        }
    }

    /**
     * 把二维码图直接保存到系统相册。Android 10 以下需要先获得 WRITE_EXTERNAL_STORAGE 权限。
     */
    private fun savePosterToAlbum() {
        val qr = qrBitmap ?: return

        // From Android 10 on, the permission check is skipped and the save goes ahead directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasStoragePermission()) {
            requestStoragePermission()
            return
        }

        // The last argument keeps qr from being recycled, so the same bitmap stays on screen and
        // can be saved again.
        val savedUri = ImageUtils.save2Album(
            qr,
            Bitmap.CompressFormat.PNG,
            false
        )
        // A null result means the save failed.
        if (savedUri != null) {
            ToastUtils.make()
                .show("二维码已保存到相册，去微信「扫一扫」→ 相册 选择它")
        } else {
            ToastUtils.make().show("保存失败，请检查存储权限后重试")
        }
    }

    override fun onCreate() {
        super.onCreate()
        ivQrCode = findViewById(R.id.iv_qr_code)
        ivClose = findViewById(R.id.iv_qr_close)
        tvAmount = findViewById(R.id.tv_qr_amount)
        tvCountdown = findViewById(R.id.tv_qr_countdown)
        llSave = findViewById(R.id.ll_qr_save)
        ivSaveIcon = findViewById(R.id.iv_qr_save_icon)
        tvSave = findViewById(R.id.tv_qr_save)
        tvExpiredMask = findViewById(R.id.tv_qr_expired_mask)

        tvAmount.text = "¥" + formatYuan(amountFen)

        // At a density of 3 this is 636 px per side.
        val qrSize = SizeUtils.dp2px(212.0f)
        val bitmap = QrCodeUtil.generate(payUrl, qrSize, qrSize)
        qrBitmap = bitmap
        // The dismiss is posted, so it runs after onCreate returns. Returning here leaves the
        // buttons unwired and starts no countdown.
        if (bitmap == null) {
            ToastUtils.make().show("二维码生成失败，请重试或换一种支付方式")
            post { dismiss() }
            return
        }
        ivQrCode.setImageBitmap(bitmap)

        ivClose.setOnClickListener { dismiss() }
        llSave.setOnClickListener {
            if (expired) {
                // 已经过期：底部按钮变成「重新获取」。有回调就关闭弹窗并触发，没回调则不处理
                val reorder = onReorder
                if (reorder != null) {
                    dismiss()
                    reorder()
                }
            } else {
                savePosterToAlbum()
            }
        }

        startCountdown()
    }

    override fun onDismiss() {
        // Cancelling stops a pending onFinish from calling markExpired on a dismissed popup.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }

    companion object {
        /** 兜底有效期 5min：用于没有失效时间时。 */
        private const val DEFAULT_VALID_MILLIS = 5 * 60 * 1000L

        /**
         * 失效时间的容错上限 30min：剩余时间超过它时改用 [DEFAULT_VALID_MILLIS]。
         */
        private const val MAX_VALID_MILLIS = 30 * 60 * 1000L
    }
}
