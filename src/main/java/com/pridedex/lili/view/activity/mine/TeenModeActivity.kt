/*
 * Lets the user switch teen mode on or off and keeps that state as a shared-preferences boolean,
 * read back through TeenModeGate. Tapping the switch never changes the state by itself. It opens
 * TeenModePasswordActivity with a mode string and a request code. Only a RESULT_OK result writes
 * the preference, re-renders the screen and reports the new value to the server. On create, if the
 * preference is on, the server setting is checked and pushed back to true when the server has it
 * off. Server failures never roll back the local preference.
 */
package com.pridedex.lili.view.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPStaticUtils
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.utils.JsonUtils
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityTeenModeBinding
import com.pridedex.lili.target.http.TargetRetrofitClient
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

class TeenModeActivity : CommonActivity() {

    @Inject
    lateinit var loginService: ILoginSupport

    private lateinit var binding: ActivityTeenModeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTeenModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createCenterTitle("未成年模式")
        initView()
        // 已开启时兜底同步到服务器
        syncToServerIfNeeded()
    }

    private fun initView() {
        renderState(isEnabled())

        binding.switchTeenMode.setOnCheckedChangeListener { button, isChecked ->
            button.post { setSwitchSilently(isEnabled()) }
            if (isChecked) {
                // 设置密码开启
                TeenModePasswordActivity.start(this, "set", REQ_ENABLE)
            } else {
                // 校验密码关闭
                TeenModePasswordActivity.start(this, "verify", REQ_DISABLE)
            }
        }

        // 修改密码
        binding.btnChangePassword.setOnClickListener {
            TeenModePasswordActivity.start(this, "change", REQ_CHANGE)
        }
    }

    private fun renderState(enabled: Boolean) {
        setSwitchSilently(enabled)
        binding.tvStatus.text = if (enabled) "未成年模式已开启，关闭需要验证密码" else "未开启"
        binding.btnChangePassword.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** 关闭切换效果后设置开关状态 */
    private fun setSwitchSilently(checked: Boolean) {
        binding.switchTeenMode.setEnableEffect(false)
        binding.switchTeenMode.isChecked = checked
        binding.switchTeenMode.setEnableEffect(true)
    }

    /**
     * 兜底同步: 进页面时 sp 是开的,但服务器不知道
     */
    private fun syncToServerIfNeeded() {
        if (!isEnabled()) return
        // Without a user id the sync is skipped and nothing is reported.
        val userId = loginService.getUserId() ?: return
        lifecycleScope.launch {
            try {
                val resp = TargetRetrofitClient.getService().getUserSetting(userId)
                // The server is told true only when the response succeeds and its data is a
                // Setting with teen_mode false; any other outcome or exception is ignored.
                if (resp.isSuccess) {
                    val setting = resp.data as? Setting
                    if (setting != null && !setting.teen_mode) {
                        reportToServer(true)
                    }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /**
     * 子页成功回调: 更新本地状态 + 上报服务器
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled password flow changes nothing here, since the switch was already reset in
        // the listener.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQ_ENABLE -> {
                setEnabled(true)
                showToast("未成年模式已开启")
            }
            REQ_DISABLE -> {
                setEnabled(false)
                showToast("未成年模式已关闭")
            }
            // A password change leaves the flag and the server setting untouched.
            REQ_CHANGE -> {
                showToast("密码已修改")
            }
        }
    }

    private fun setEnabled(enabled: Boolean) {
        // The preference is written first, so renderState and later isEnabled calls see the new
        // value even if the server report then fails.
        SPStaticUtils.put(TeenModeGate.SP_KEY_TEEN_MODE, enabled)
        renderState(enabled)
        reportToServer(enabled)
    }

    /**
     * 上报服务器。失败仅提示,不影响 sp 已生效。
     */
    private fun reportToServer(enabled: Boolean) {
        val userId = loginService.getUserId() ?: return
        lifecycleScope.launch {
            try {
                // The body is built from a one-entry map, teen_mode to enabled, sent as JSON.
                val body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.paramsMap2Json(mapOf("teen_mode" to enabled))
                )
                val resp = TargetRetrofitClient.getService().updateUserSetting(userId, body)
                // A non-success response and an exception give the same toast, with no retry.
                if (!resp.isSuccess) {
                    showToast("设置未能同步到服务器，请检查网络")
                }
            } catch (e: Exception) {
                showToast("设置未能同步到服务器，请检查网络")
            }
        }
    }

    private fun isEnabled(): Boolean = TeenModeGate.isEnabled()

    companion object {
        // These codes tell onActivityResult which password flow returned.
        private const val REQ_ENABLE = 81
        private const val REQ_DISABLE = 82
        private const val REQ_CHANGE = 83
    }
}
