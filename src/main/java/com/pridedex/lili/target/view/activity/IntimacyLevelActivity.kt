/*
 * Shows the intimacy level screen for one target user. A fixed ten-tier threshold table fills the
 * list, and the header is drawn at zero first, then redrawn when the view model reports the real
 * intimacy value. renderHeader picks colours from the UI theme flags. It then draws either the
 * default title, next-level text and progress bar, or hands off to renderQiyuHero for the Qy
 * theme, which also loads both avatars. Both paths share renderProgress, which scales the value
 * between the current and next thresholds.
 */
package com.pridedex.lili.target.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.hd.yunian.R
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.databinding.ActivityIntimacyLevelBinding
import com.pridedex.lili.target.adapter.IntimacyLevelAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.IntimacyLevelViewModel

import imageloader.ImageLoader

import javax.inject.Inject

import kotlin.math.ceil

/**
 * 亲密度等级页
 */
@Route(path = "/Common/IntimacyLevel")
class IntimacyLevelActivity : BaseMVVMActivity<ActivityIntimacyLevelBinding, IntimacyLevelViewModel>() {

    @Inject
    lateinit var iOssSupport: IOssSupport

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    /**
     * Falls back to an empty string when the extra is absent; the same holds for targetId.
     */
    private val targetAvatar by lazy {
        intent.getStringExtra("targetAvatar").orEmpty()
    }

    private val targetId by lazy {
        intent.getStringExtra("targetId").orEmpty()
    }

    private val intimacyLevelAdapter by lazy {
        IntimacyLevelAdapter()
    }

    /**
     * Thresholds must stay ascending, because firstOrNull, lastOrNull and indexOfLast below treat
     * list order as tier order. The 0 entry gives every non-negative intimacy a current tier.
     */
    private val levelData by lazy {
        listOf(
            IntimacyLevelItemEntity(0f, "好久不见"),
            IntimacyLevelItemEntity(1.5f, "渐渐熟悉"),
            IntimacyLevelItemEntity(5.0f, "好奇起来"),
            IntimacyLevelItemEntity(8.5f, "幼苗萌芽"),
            IntimacyLevelItemEntity(20.0f, "彼此在意"),
            IntimacyLevelItemEntity(40.0f, "特别关照"),
            IntimacyLevelItemEntity(65.0f, "离不开你"),
            IntimacyLevelItemEntity(90.0f, "心动时刻"),
            IntimacyLevelItemEntity(120.0f, "满错留痕"),
            IntimacyLevelItemEntity(330.0f, "繁花盛开"),
        )
    }

    override fun initView(root: View) {
        // Must run before renderHeader(0f), since the Qy path reads the lateinit supports and
        // would throw if they were not injected.
        ComponentUtils.inject(this)
        applyTanjunSheetWindow()

        mBinding.rvIntimacyLevel.layoutManager = LinearLayoutManager(this)
        mBinding.rvIntimacyLevel.adapter = intimacyLevelAdapter
        intimacyLevelAdapter.setNewData(levelData)

        // Fills the header before the request returns; at 0 the next tier is 1.5, shown as a gap
        // of 2 after rounding up.
        renderHeader(0f)

        //请求亲密度数据
        showLoading()
        mViewModel.getRelation(targetId)
    }

    /**
     * 弹层模式：窗口背景透明，点击遮罩关闭
     */
    private fun applyTanjunSheetWindow() {
        // Only the Tj theme gets the transparent sheet window; other themes keep the normal
        // window.
        if (!TheConstants.isTjUi()) return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTranslucent(true)
        }
        // The scrim view may not exist in the current layout, so the lookup is nullable and the
        // listener is skipped then.
        mBinding.root.findViewById<View?>(R.id.v_tj_sheet_scrim)?.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("Range")
    override fun initObserver() {
        // A failed request only hides loading, so the header keeps the zero-value state drawn in
        // initView.
        mViewModel.onGetRelationSuccessEvent.observe(this) { relationEntity ->
            hideLoading()
            renderHeader(relationEntity.intimacy)
        }
        mViewModel.onGetRelationFailedEvent.observe(this) {
            hideLoading()
        }
    }

    override fun initViewListener() {
        mBinding.btnBack.setOnClickListener {
            finish()
        }
        mBinding.btnAchievement.setOnClickListener {
            ARouteManager.gotoIntimacyLevelAchievement(targetId)
        }
    }

    override fun initData() {}

    override fun notAllowFontChange(): Boolean = true

    /**
     * 顶部区块：当前亲密度 + 下一级文案
     */
    private fun renderHeader(intimacy: Float) {
        val isZz = TheConstants.isZzUi()
        val isTj = TheConstants.isTjUi()
        val highlightColor = if (isZz) {
            Color.WHITE
        } else if (isTj) {
            Color.parseColor("#222238")
        } else {
            Color.BLACK
        }
        val accentColor = if (isZz) {
            Color.WHITE
        } else if (isTj) {
            // getIdentifier returns 0 when the resource is missing; takeIf turns that into null so
            // the fixed fallback colour is used.
            val resId = resources.getIdentifier("skin_primary", "color", packageName).takeIf { it != 0 }
            if (resId != null) ContextCompat.getColor(this, resId) else Color.parseColor("#6257F6")
        } else {
            0xFFF133F1.toInt()
        }

        // The Qy theme returns here, so the two colours above never reach its views.
        if (TheConstants.isQyUi()) {
            renderQiyuHero(intimacy)
            return
        }

        //标题：亲密度 + 温度
        SpanUtils.with(mBinding.tvIntimacy)
            .append("亲密度")
            .setFontSize(18, true)
            .setForegroundColor(highlightColor)
            .append("  ")
            .append(formatTemp(intimacy))
            .setFontSize(30, true)
            .setForegroundColor(accentColor)
            .setBold()
            .append("°C")
            .setFontSize(22, true)
            .setForegroundColor(accentColor)
            .setBold()
            .create()

        // Picks the first threshold strictly above the value; for example, intimacy 20 gives the
        // 40 tier, not the 20 tier.
        val nextItem = levelData.firstOrNull { it.needIntimacy > intimacy }

        //下一级文案
        mBinding.tvNextLevel.text = if (nextItem != null) {
            // Rounds the gap up, so 3.2 toward 5.0 leaves 1.8, shown as 2.
            val diff = ceil((nextItem.needIntimacy - intimacy).toDouble()).toFloat().toInt()
            "还差" + diff + "°C升级至「" + nextItem.content + "」"
        } else {
            "恭喜你已达到最高等级「${levelData.last().content}」"
        }
        renderProgress(intimacy, nextItem)
    }

    /**
     * 更新到下一级的进度条
     */
    private fun renderProgress(intimacy: Float, nextItem: IntimacyLevelItemEntity?) {
        // Layouts without this bar skip progress entirely.
        val bar = findViewById<ProgressBar?>(R.id.pb_tj_intimacy) ?: return
        val nextThreshold = nextItem?.needIntimacy
        // A null next tier means the value reached 330 or more, so the bar is shown full.
        if (nextThreshold == null) {
            bar.progress = 100
            return
        }
        // For intimacy 30, the current tier is 20 and the next is 40, so the span is 20 and
        // progress is 50. A negative value falls back to 0 and is clamped to 0.
        val currentThreshold = levelData.lastOrNull { it.needIntimacy <= intimacy }?.needIntimacy ?: 0f
        val span = (nextThreshold - currentThreshold).toFloat()
        bar.progress = if (span > 0f) {
            ((intimacy - currentThreshold) / span * 100f).toInt().coerceIn(0, 100)
        } else {
            0
        }
    }

    /**
     * 奇域主题：当前等级、下一级文案、双方头像与进度
     */
    private fun renderQiyuHero(intimacy: Float) {
        findViewById<TextView?>(R.id.qy_m03_orb)?.text = formatTemp(intimacy)
        // The index is -1 only for negative intimacy. Levels are the index plus one, so 0 shows
        // Lv.1 and 330 shows Lv.10.
        val currentIdx = levelData.indexOfLast { it.needIntimacy <= intimacy }
        mBinding.tvIntimacy.text = if (currentIdx >= 0) {
            "${levelData[currentIdx].content} · Lv.${currentIdx + 1}"
        } else {
            "尚未升温 · Lv.0"
        }
        val nextItem = levelData.firstOrNull { it.needIntimacy > intimacy }
        mBinding.tvNextLevel.text = if (nextItem != null) {
            "再获得 ${ceil((nextItem.needIntimacy - intimacy).toDouble()).toFloat().toInt()} 点心动值，即可进入「${nextItem.content}」"
        } else {
            "已达到最高等级「${levelData.last().content}」"
        }
        findViewById<ImageView?>(R.id.qy_m03_avatar_me)?.let {
            // Loads the logged-in client's avatar, passing an empty string when it is null.
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(iLoginSupport.getClient().avatar.orEmpty()), it)
        }
        findViewById<ImageView?>(R.id.qy_m03_avatar_ta)?.let {
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(targetAvatar), it)
        }
        renderProgress(intimacy, nextItem)
    }

    /**
     * 整数亲密度显示整数（48°C），小数亲密度保留小数（3.5°C）
     */
    private fun formatTemp(value: Float): String {
        // Whole numbers drop the decimal, so 48f shows "48" while 3.5f shows "3.5".
        return if (value % 1f == 0f) value.toInt().toString() else value.toString()
    }

}
