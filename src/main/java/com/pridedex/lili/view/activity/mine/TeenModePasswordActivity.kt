/*
 * Collects a four-digit password in the field rbkp53 and shows its digits as dots in four boxes.
 * It also runs a small step machine that sets, verifies or changes the stored hash. onCreate reads
 * the mode and picks the starting step. The watcher calls onFilled at four digits; onFilled
 * advances step, and renderStep retitles the screen and empties the field. mode, step and
 * firstInput carry state between these calls, and success returns RESULT_OK.
 */
package com.pridedex.lili.view.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.CommonActivity
import com.pridedex.lili.databinding.ActivityTeenModePasswordBinding

import java.security.MessageDigest

/**
 * 未成年模式密码：设置 / 验证 / 修改。
 * 固定 4 位数字，SHA-256 后存 SP（SP_KEY_PWD_HASH），明文不落盘。
 *
 * 输入采用「EditText 输入框 + 点击弹出键盘」方案：
 *  - EditText 的内容通过 [renderBoxes] 镜像渲染到 4 个圆点框。
 *  - 输入完成 = 自动进入下一步 / 提交；由 [onFilled] 走 step 流程。
 *
 * 入口：[start]（startActivityForResult，mode 取 MODE_SET / MODE_VERIFY / MODE_CHANGE）
 */
class TeenModePasswordActivity : CommonActivity() {

    companion object {

        const val MODE_SET = "set"
        const val MODE_VERIFY = "verify"
        const val MODE_CHANGE = "change"

        private const val EXTRA_MODE = "mode"

        private const val SP_KEY_PWD_HASH = "teen_mode_pwd_hash"
        private const val PASSWORD_LENGTH = 4

        private const val STEP_VERIFY_OLD = 0
        private const val STEP_ENTER_NEW = 1
        private const val STEP_CONFIRM_NEW = 2

        /**
         * Only finishOk calls setResult, so leaving any other way returns RESULT_CANCELED to the
         * caller's onActivityResult for this requestCode.
         */
        fun start(activity: Activity, mode: String, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, TeenModePasswordActivity::class.java).putExtra(EXTRA_MODE, mode),
                requestCode
            )
        }

        private fun hash(pwd: String): String {
            // A fixed prefix is added before hashing, so stored values only match if the same
            // prefix is kept. The output is 64 lowercase hex characters, two per digest byte.
            val md = MessageDigest.getInstance("SHA-256")
            val bytes = md.digest("teen_mode:$pwd".toByteArray(Charsets.UTF_8))
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }

    private lateinit var binding: ActivityTeenModePasswordBinding

    private var mode: String = MODE_SET
    private var step: Int = STEP_ENTER_NEW
    /**
     * Holds the first new entry until the confirmation step compares against it; it is reset on
     * mismatch.
     */
    private var firstInput: String = ""

    private lateinit var boxes: List<TextView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenModePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_SET
        // Only set mode skips checking the existing password; verify and change both begin at
        // STEP_VERIFY_OLD.
        step = if (mode == MODE_SET) STEP_ENTER_NEW else STEP_VERIFY_OLD

        createCenterTitle(
            when (mode) {
                MODE_VERIFY -> "验证密码"
                MODE_CHANGE -> "修改密码"
                else -> "设置密码"
            }
        )
        initView()
    }

    private fun initView() {
        boxes = listOf(binding.qqr4e, binding.stjkf6, binding.yaj3e, binding.edwe0)

        // This runs before the watcher is attached, so clearing the field here does not call
        // renderBoxes.
        renderStep()

        // 点击圆点区域：聚焦输入框并弹出键盘
        binding.lhbfcc.setOnClickListener { focusInput() }

        // 输入联动：EditText Watcher 同步到圆点 + 判断输入完成
        binding.rbkp53.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, pasting "12a345" gives raw "1234". Because that differs from the
                // text, it is written back, and the next callback sees "1234", renders and
                // submits.
                val raw = s?.toString().orEmpty().filter { it.isDigit() }.take(PASSWORD_LENGTH)
                if (raw != s?.toString()) {
                    // 过滤非数字并截断到 4 位后回写，回写会再次触发本回调
                    binding.rbkp53.setText(raw)
                    binding.rbkp53.setSelection(raw.length)
                    return
                }
                renderBoxes(raw)
                if (raw.length == PASSWORD_LENGTH) {
                    // Posting runs onFilled after this callback returns, because onFilled clears
                    // the field and that would re-enter this watcher.
                    binding.rbkp53.post { onFilled(raw) }
                }
            }
        })
    }

    private fun renderBoxes(content: String) {
        boxes.forEachIndexed { i, tv ->
            tv.text = if (i < content.length) "●" else ""
            // 高亮下一个待输入的框；输满时高亮最后一个
            tv.isSelected = (i == content.length) || (content.length == PASSWORD_LENGTH && i == PASSWORD_LENGTH - 1)
        }
    }

    private fun focusInput() {
        binding.rbkp53.requestFocus()
        KeyboardUtils.showSoftInput(binding.rbkp53)
    }

    private fun renderStep() {
        val (title, subtitle) = when (step) {
            STEP_VERIFY_OLD -> if (mode == MODE_CHANGE) "请输入原密码" to "验证通过后可设置新密码"
                               else "请输入密码" to "关闭未成年模式需要验证密码"
            STEP_ENTER_NEW -> "请设置密码" to "4 位数字，开启 / 关闭未成年模式时需要验证"
            else -> "请再次输入密码" to "两次输入需一致"
        }
        binding.vmudc.text = title
        binding.zbm11.text = subtitle
        // Through the watcher, clearing also blanks the dots, so each step starts empty.
        clearInput()
    }

    private fun clearInput() {
        binding.rbkp53.setText("")
    }

    private fun onFilled(content: String) {
        when (step) {
            STEP_VERIFY_OLD -> {
                val stored = SPStaticUtils.getString(SP_KEY_PWD_HASH, "")
                // Only the hash is stored, so the entry is hashed and compared rather than
                // compared as digits.
                if (hash(content) == stored) {
                    if (mode == MODE_VERIFY) {
                        finishOk()
                    } else {
                        // Change mode then reuses set mode's two-entry flow, and its confirmation
                        // overwrites the old hash.
                        step = STEP_ENTER_NEW
                        renderStep()
                    }
                } else {
                    showToast("密码错误，请重新输入")
                    clearInput()
                }
            }
            STEP_ENTER_NEW -> {
                firstInput = content
                step = STEP_CONFIRM_NEW
                renderStep()
            }
            else -> {
                // A mismatch restarts from the first entry, not just the confirmation.
                if (content != firstInput) {
                    showToast("两次输入的密码不一致，请重新设置")
                    firstInput = ""
                    step = STEP_ENTER_NEW
                    renderStep()
                    return
                }
                SPStaticUtils.put(SP_KEY_PWD_HASH, hash(content))
                finishOk()
            }
        }
    }

    private fun finishOk() {
        // Hides the keyboard before finishing so it does not stay open over the caller.
        KeyboardUtils.hideSoftInput(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focuses the field and opens the keyboard whenever the window regains focus, unless the
        // field already has focus.
        if (hasFocus && !binding.rbkp53.hasFocus()) {
            focusInput()
        }
    }
}
