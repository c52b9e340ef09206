/*
 * Shows, hides, dims and selects up to five optional payment-channel buttons, and reports clicks
 * through two callbacks. applySwitch sets which buttons are visible and picks a default selection.
 * It then either rebuilds the button rows inside grid or only hides rows that have become empty.
 * applySupportedChannels skips hidden buttons, so it acts on whatever applySwitch last made
 * visible. supportedChannels is the shared state read by click handling, selection and the hint.
 */
package com.pridedex.lili.view.widget

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch

/**
 * Any of the views may be null; a null view is left out of entries() and so out of every operation
 * below.
 */
class PayChannelController(
    private val alipay: View?,
    private val wechat: View?,
    private val bank: View?,
    private val wechatQr: View?,
    private val kefuWechat: View?,
    private val hint: TextView? = null,
    private val bankLabel: TextView? = null,
    /** 支付按钮所在的网格容器；为 null 时只同步各行的可见性 */
    private val grid: ViewGroup? = null,
) {

    companion object {
        const val CHANNEL_ALIPAY = "alipay"
        const val CHANNEL_WECHAT = "wechat"
        const val CHANNEL_WECHAT_QR = "wechat_qr"
        const val CHANNEL_BANK = "bank"
        const val CHANNEL_KEFU_WECHAT = "kefu_wechat"

        fun bankName(): String = "\u94f6\u8054"
    }

    var onChannelClick: ((String) -> Unit)? = null
    /** 点到当前商品不支持的通道时触发 */
    var onUnsupportedClick: (() -> Unit)? = null

    // 当前商品支持的通道；为空时全部放行。
    private var supportedChannels: List<String> = emptyList()

    // 接管布局后由本类创建的行容器（每行一个 LinearLayout），以及重排时使用的位置与尺寸。
    private val managedRows: MutableList<ViewGroup> = mutableListOf()
    private var gridAnchor: Int = 0          // 行在 grid 中的插入位置
    private var rowHeightPx: Int = 0
    private var rowGapPx: Int = 0
    private var colGapPx: Int = 0
    /**
     * Once true, relayout no longer calls takeOverLayout and only rebuilds the rows in
     * managedRows.
     */
    private var layoutTakenOver = false

    /**
     * This order sets default-selection priority, how buttons pair into rows, and the name order
     * in the hint.
     */
    private fun entries(): List<Triple<View, String, String>> = listOf(
        alipay?.let { Triple(it, CHANNEL_ALIPAY, "支付宝") },
        wechat?.let { Triple(it, CHANNEL_WECHAT, "微信") },
        wechatQr?.let { Triple(it, CHANNEL_WECHAT_QR, "微信扫码") },
        kefuWechat?.let { Triple(it, CHANNEL_KEFU_WECHAT, "客服微信支付") },
        bank?.let { Triple(it, CHANNEL_BANK, bankName()) }
    ).filterNotNull()

    init {
        bankLabel?.text = "${bankName()}支付"

        entries().forEach { (view, channel, _) ->
            view.setOnClickListener {
                // Support is checked at click time, so the check follows the latest
                // applySupportedChannels call; an unsupported click never reaches onChannelClick.
                if (!isChannelSupported(channel)) {
                    onUnsupportedClick?.invoke()
                    return@setOnClickListener
                }
                onChannelClick?.invoke(channel)
            }
        }
    }

    /**
     * 把所有可见按钮按 2 个一行重新分布到 grid 容器里。
     * 只有 1 个按钮的行由该按钮占满。
     */
    private fun relayout() {
        val grid = grid ?: return
        // A failed takeover leaves layoutTakenOver false, so the next relayout tries again.
        if (!layoutTakenOver && !takeOverLayout()) {
            // 无法接管布局时，只同步行的可见性
            syncRowVisibility()
            return
        }
        // 先把现有行 detach + remove
        managedRows.forEach {
            // The buttons are emptied out of the old rows first, because an Android view that
            // still has a parent cannot be added to a new row.
            it.removeAllViews()
            grid.removeView(it)
        }
        managedRows.clear()

        // 收集可见按钮
        val visibleViews = entries().map { it.first }.filter { it.visibility == View.VISIBLE }
        // For example, five visible buttons give rows of 2, 2 and 1, inserted at gridAnchor,
        // gridAnchor+1 and gridAnchor+2.
        visibleViews.chunked(2).forEachIndexed { rowIdx, pair ->
            val row = LinearLayout(grid.context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rowHeightPx
                ).apply { if (rowIdx > 0) topMargin = rowGapPx }
            }
            // 行内按钮：1 个占满，2 个均分
            val isSingle = pair.size == 1
            pair.forEachIndexed { i, view ->
                view.layoutParams = LinearLayout.LayoutParams(
                    if (isSingle) ViewGroup.LayoutParams.MATCH_PARENT else 0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    if (isSingle) 0f else 1f
                ).apply { if (i > 0) marginStart = colGapPx }
                row.addView(view)
            }
            grid.addView(row, gridAnchor + rowIdx)
            managedRows.add(row)
        }
    }

    // 当前可选中通道（客服微信不参与单选）
    private fun selectableEntries(): List<Triple<View, String, String>> = entries().filter {
        it.second != CHANNEL_KEFU_WECHAT
    }

    private fun syncRowVisibility() {
        // A row whose children are all hidden becomes GONE, so it leaves no empty gap.
        val rows = entries().mapNotNull { it.first.parent as? ViewGroup }.distinct()
        rows.forEach { row ->
            row.visibility = if ((0 until row.childCount).any { row.getChildAt(it).visibility == View.VISIBLE }) View.VISIBLE else View.GONE
        }
    }

    /** 把现有按钮从原有的行结构里取出来，交给 relayout 重排。一次性操作 */
    private fun takeOverLayout(): Boolean {
        val grid = grid ?: return false
        val views = entries().map { it.first }
        val rows = views.mapNotNull { it.parent as? ViewGroup }.distinct()
        // The takeover gives up before removing anything if no button has a parent, or if any
        // parent row is not a direct child of grid.
        if (rows.isEmpty() || rows.any { it.parent != grid }) return false
        // New rows are inserted at the topmost original row's index, so they take its place in
        // grid.
        val anchorRow = rows.minByOrNull { grid.indexOfChild(it) } ?: return false
        gridAnchor = grid.indexOfChild(anchorRow)
        // WRAP_CONTENT and MATCH_PARENT are negative, so the height falls back to 46dp unless the
        // anchor row has a fixed height.
        rowHeightPx = anchorRow.layoutParams?.height?.takeIf { it > 0 } ?: dp(46)
        rowGapPx = rows.mapNotNull { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin }
            .firstOrNull { it > 0 } ?: dp(12)
        colGapPx = views.mapNotNull { (it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart }
            .firstOrNull { it > 0 } ?: dp(12)

        // detach 按钮 + 原有行（按钮先 detach，避免随行一起被移除）
        views.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        rows.forEach { grid.removeView(it) }
        layoutTakenOver = true
        return true
    }

    /** 按当前商品可支持的通道调整按钮透明度、单选和提示语。 */
    fun applySupportedChannels(good: DiamondGoodsBean?) {
        // 空数组或缺失都按全部放行处理。
        supportedChannels = good?.supportedChannels ?: emptyList()
        // When known is false, every channel passes isChannelSupported, so no hint is shown.
        val known = supportedChannels.isNotEmpty()

        // 仅对当前可见按钮做 alpha；可见性由 applySwitch 维护
        entries().forEach { (view, channel, _) ->
            if (view.visibility != View.VISIBLE) return@forEach
            val supported = isChannelSupported(channel)
            view.alpha = if (supported) 1f else 0.4f
            // A dimmed button cannot stay selected; when none remains selected, the block below
            // picks the first visible supported button. If there is none, nothing is selected.
            if (!supported && view.isSelected) view.isSelected = false
        }
        // 没有选中项时，单选落到第一个"可见且可支持"的选项
        if (selectableEntries().none { it.first.visibility == View.VISIBLE && it.first.isSelected }) {
            selectableEntries().firstOrNull { it.first.visibility == View.VISIBLE && isChannelSupported(it.second) }
                ?.first?.isSelected = true
        }
        // 可见通道及其中可支持的通道
        val visibleEntries = entries().filter { it.first.visibility == View.VISIBLE }
        val supportedVisibleEntries = visibleEntries.filter { isChannelSupported(it.second) }
        // 提示语：仅当部分可见通道不可支持，且商品确实命中了通道维度过滤时才显示
        hint?.let { tv ->
            if (known && good != null && supportedVisibleEntries.size < visibleEntries.size) {
                // If cost is 650, this gives 6, shown in the hint followed by the names of the
                // supported visible channels.
                val diamondCount = (good.cost / 100).toInt()
                val readable = supportedVisibleEntries.joinToString("、") { it.third }
                tv.text = "当前 ${diamondCount} 元档仅支持 $readable"
                tv.visibility = View.VISIBLE
            } else {
                tv.visibility = View.GONE
            }
        }
    }

    fun applySwitch(setting: DisplaySwitch, allowKefu: Boolean = true): Boolean {
        // Everything is hidden first; only a value of exactly "Y" shows a button, and kefuWechat
        // also needs allowKefu.
        entries().forEach { (view, _, _) -> view.visibility = View.GONE }

        if (setting.ali == "Y") alipay?.visibility = View.VISIBLE
        if (setting.wechat == "Y") wechat?.visibility = View.VISIBLE
        if (setting.bank == "Y") bank?.visibility = View.VISIBLE
        if (setting.wechat_qr == "Y") wechatQr?.visibility = View.VISIBLE
        if (setting.kefu_wechat == "Y" && allowKefu) kefuWechat?.visibility = View.VISIBLE

        entries().forEach { (view, _, _) -> view.isSelected = false }
        // The default selection ignores supportedChannels; applySupportedChannels later moves the
        // selection off an unsupported button.
        selectableEntries().firstOrNull { it.first.visibility == View.VISIBLE }?.first?.isSelected = true
        // 切换后按可见按钮重排行
        if (grid != null) {
            relayout()
        } else {
            syncRowVisibility()
        }
        // Returns false when the switch leaves no channel visible.
        return entries().any { it.first.visibility == View.VISIBLE }
    }

    fun isChannelSupported(key: String): Boolean =
        supportedChannels.isEmpty() || supportedChannels.contains(key)

    /**
     * Returns null when no visible button is selected; kefuWechat is never returned because it is
     * excluded from selectable entries.
     */
    fun selectedChannel(): String? =
        selectableEntries().firstOrNull { it.first.visibility == View.VISIBLE && it.first.isSelected }?.second

    fun setButtonsEnabled(enabled: Boolean) {
        entries().forEach { (view, _, _) -> view.isEnabled = enabled }
    }

    private fun dp(value: Int): Int {
        // Without a grid, density defaults to 3, so dp(46) is 138 after rounding from 138.5.
        val density = grid?.resources?.displayMetrics?.density ?: 3f
        return (value * density + 0.5f).toInt()
    }

}
