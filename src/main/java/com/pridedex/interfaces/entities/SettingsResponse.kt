/*
 * Holds the app settings as typed fields, with nested types for protocol URLs, price ranges, the
 * system user, rates, customer service and assistant questions. Getters in the body derive values
 * from the raw fields. These include the request base URL, the first customer-service id, "Y"-flag
 * booleans, and a question list that always ends with two built-in entries. Most flags stay
 * strings and are read as "Y" checks, while the SMS login flag is fixed to true.
 */
package com.pridedex.interfaces.entities

import com.pridedex.interfaces.TheConstants

/**
 * As a data class, equals, hashCode, copy and toString cover only the constructor properties. The
 * body property secretaryQA is left out, so two instances with different question lists still
 * compare equal.
 */
data class SettingsResponse(
    /**
     * 图片亲密度配置
     */
    var pictureIntimacyConfiguration: Float = 0.3f,
    /**
     * 是否能修改单价
     */
    val canModifyCost: Boolean,
    /**
     * 关于我们
     */
    val aboutUsUrl: String,
    /**
     * 邀请规则地址
     */
    val invitationRuleUrl: String,
    /**
     * 协议地址
     */
    val prootocolUrl: ProotocolUrl,
    /**
     * 单价范围
     */
    val costRange: CostRange,
    val systemUser: SystemUser,
    val rate: Rate,
    val currentPayServerComponent: String,
    /**
     * 是否启用微信支付
     */
    val wxPay: String,
    /**
     * 是否启用支付宝支付
     */
    val aliPay: String,
    /**
     * 是否启用银行卡提现
     */
    val isEnableBankcardWithdraw: String,
    /**
     * 是否启用支付宝提现
     */
    val isEnableAlipayWithdraw: String,
    /**
     * 是否启用美颜（男性）
     */
    val isEnableBeautyForMale: String,
    /**
     * 九宫格地址
     */
    var nineGridUrl: String?,
    /**
     * 邀请有礼
     */
    var integralUrl: String?,
    /**
     * 是否只展示企业二维码
     */
    val corpQRCodeOnly: String,
    /**
     * 企业二维码补充地址
     */
    val corpQRCodeComplement: String,
    /**
     * 邀请码分享
     */
    val invitationUrl: String,
    /**
     * 闺蜜权限使用分数
     */
    var closeFriendScore: String = "",
    /**
     * 收益说明
     */
    var earningsInstructionsUrl: String = "",
    /**
     * 提现开关
     */
    val withdrawSwitch: String = "",
    /**
     * 短信登录开关
     */
    val smsLoginSwitch: String = "",
    /**
     * 请求域名地址
     */
    val requestDomainName: String = "",

    /**
     * s3 资源文件域名地址
     */
    val s3PublicProxyHost: String = "",

    /**
     * 审核模式 Y代表审核 其他代表非审核
     */
    val auditMode: String = "",

    /**
     * 客服id列表
     */
    val kfs: List<String>? = null,

    /**
     * 礼物亲密度限制
     */
    val giftIntimacyLimit: Int,

    /**
     * 微信客服
     */
    val customerService: CustomerService? = null
) {

    /**
     * Falls back to TheConstants.AppServer.BASE_URL_PRODUCE when requestDomainName is blank,
     * including the default empty string or whitespace such as "  ". Otherwise the server-supplied
     * domain is used unchanged.
     */
    val BaseHttp: String
        get() = requestDomainName.takeUnless { it.isBlank() } ?: TheConstants.AppServer.BASE_URL_PRODUCE

    /**
     * Yields the first kfs entry, or null when kfs is null or empty. For example, ["a", "b"] gives
     * "a" and the rest are ignored.
     */
    val onlineServiceId: String?
        get() = kfs.takeUnless { it.isNullOrEmpty() }?.get(0)

    /**
     * 是否是审核模式 (Y)
     */
    val isAuditMode: Boolean
        get() = !auditMode.isNullOrEmpty() && auditMode == "Y"

    /**
     * 短信登录是否开启，始终开启
     */
    val isSmsLoginSwitch: Boolean
        get() = true

    /**
     * 提现是否开启 (Y)
     */
    val isWithdrawSwitch: Boolean
        get() = !withdrawSwitch.isNullOrEmpty() && withdrawSwitch == "Y"

    class ProotocolUrl(
        /**
         * 隐私政策
         */
        val policy: String,

        /**
         * 用户协议
         */
        val user: String,

        /**
         * 充值协议
         */
        val recharge: String,

        /**
         * 行为规范协议
         */
        val behavior: String,

        /**
         * 注册协议
         */
        val register: String
    )

    /**
     * Each array is read as a [min, max] pair, so [1, 8] means 1 to 8. The class does not enforce
     * two elements or min <= max; that is a precondition the received data must keep.
     */
    class CostRange(
        /**
         * 通用单价范围[min, max]
         * min: 最小， max:最大
         * 例如：[1,8] 1到8
         */
        val common: Array<Int>,

        /**
         * 语音单价范围[min, max]
         */
        val voice: Array<Int>,

        /**
         * 视频单价范围[min, max]
         */
        val video: Array<Int>
    )

    class SystemUser(
        /**
         * 用户id
         */
        val id: String,

        /**
         * 用户名称
         */
        val name: String,

        /**
         * 用户类型
         */
        val type: String,

        /**
         * 用户头像
         */
        val avatar: String
    )

    class Rate(
        val withdrawalFee: Float,
        /**
         * 水晶->人民币兑换比例
         */
        val rateOfCrystalToRMB: Float
    )

    /**
     * 微信客服
     * @param wechat 微信号
     * @param qrUrl  二维码URL
     * @param text   自定义提示文案
     */
    data class CustomerService(
        val wechat: String = "",
        val qrUrl: String = "",
        val text: String = "",
    ) {
        /**
         * wechat 或 qrUrl 不为空时可用
         */
        val isUsable: Boolean
            get() = wechat.isNotBlank() || qrUrl.isNotBlank()
    }

    data class SecretaryQA(
        val description: String,//描述
        val title: String,//标题
        val type: Int//类型
    ) {
        /**
         * The two type codes tag the built-in questions. defaultQuestion is a getter, so each
         * access builds new instances.
         */
        companion object {
            const val TYPE_ORDER = 224
            const val TYPE_MANUAL_RECHARGE = 225

            /**
             * 默认的问题
             */
            val defaultQuestion
                get() = listOf(
                    SecretaryQA(description = "", title = "充值订单有问题", type = TYPE_ORDER),
                    SecretaryQA(description = "", title = "微信充值/支付宝充值", type = TYPE_MANUAL_RECHARGE)
                )
        }
    }

    /**
     * Reading returns a new mutable list each time, so changes a caller makes never reach the
     * stored field. A null or empty field yields just the two default questions. Otherwise the
     * stored entries come first with both defaults appended, so three server questions read back
     * as five. Assigning a list stores it as given, and the defaults are added only on read.
     */
    var secretaryQA: List<SecretaryQA>? = null
        get() {
            return if (field.isNullOrEmpty()) SecretaryQA.defaultQuestion.toMutableList()
            else field?.toMutableList()?.apply { addAll(SecretaryQA.defaultQuestion) }
        }


}
