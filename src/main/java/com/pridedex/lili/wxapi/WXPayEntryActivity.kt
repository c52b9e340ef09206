package com.pridedex.lili.wxapi

import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * The activity WeChat opens to return a pay result: the SDK hands it over as WXEntryActivity does;
 * the user is told the result and the activity closes, back to the screen that started the payment
 * (the recharge screen reloads the wallet when it shows again).
 */
open class WXPayEntryActivity : WXEntryActivity() {
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val message = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> "支付成功"
                BaseResp.ErrCode.ERR_USER_CANCEL -> "支付已取消"
                else -> "支付失败"
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
