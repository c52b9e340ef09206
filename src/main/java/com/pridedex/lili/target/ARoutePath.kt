/*
 * Collects the string constants that name navigation routes. Most are built by appending a page
 * segment to one private prefix, so SIGN_IN resolves to "/Common/SignIn" and GIFT_WALL to
 * "/Common/GiftWall". Every value is a compile-time const val, so it can be used wherever Kotlin
 * requires a constant, such as an annotation argument. The object holds no state and has no order
 * of use. Callers compare or look up these values as exact strings, so a change in any segment's
 * spelling or letter case produces a different route.
 */
package com.pridedex.lili.target

/**
 * Holds only constants, so it is never instantiated and nothing needs initializing before its
 * values are read.
 */
object ARoutePath {

    /**
     * Kept private, so callers only see finished paths. Changing this value renames every route
     * that interpolates it at once.
     */
    private const val ROOT_PATH = "/Common"

    /**
     * Resolves to "/Common/Help".
     */
    const val Help = "$ROOT_PATH/Help"

    /**
     * 表白
     */
    const val SHOW_LOVE = "$ROOT_PATH/ShowLove"

    /**
     * 签到
     */
    const val SIGN_IN = "$ROOT_PATH/SignIn"

    /**
     * 我的背包
     */
    const val MY_BACKPACK = "$ROOT_PATH/MyBackpack"

    /**
     * 专享会员
     */
    const val QY_EXCLUSIVE_MEMBER = "$ROOT_PATH/QyExclusiveMember"

    /**
     * 超级值支付
     */
    const val SUPER_VALUE_PAYMENT = "$ROOT_PATH/SuperValuePayment"

    /**
     * 亲密度等级
     */
    const val INTIMACY_LEVEL = "$ROOT_PATH/IntimacyLevel"

    /**
     * 等级成就
     */
    const val INTIMACY_LEVEL_ACHIEVEMENT = "$ROOT_PATH/IntimacyLevelAchievement"

    /**
     * 目标用户详情页
     */
    const val TARGET_USER_DETAIL_ACTIVITY = "$ROOT_PATH/TargetUserDetail"

    /**
     * Resolves to "/Common/Missionreward", with the segment spelled exactly as written, including
     * lowercase "reward".
     */
    const val MISSION_reward = "$ROOT_PATH/Missionreward"

    /**
     * 问题反馈
     */
    const val FEEDBACK_RECORD = "$ROOT_PATH/FeedbackRecord"

    /**
     * 提问
     */
    const val QUESTION = "$ROOT_PATH/Question"

    /**
     * 帮助与反馈
     */
    const val HELP_AND_FEEDBACK = "/CommonHelpAndFeedback"

    /**
     * 投诉举报
     */
    const val COMPLAINT = "$ROOT_PATH/Complaint"

    /**
     * 文明公约
     */
    const val CIVILITY_CONVENTION = "$ROOT_PATH/CivilityConvention"

    /**
     * 礼物墙
     */
    const val GIFT_WALL = "$ROOT_PATH/GiftWall"

    /**
     * 超级值
     */
    const val SUPER_VALUE = "$ROOT_PATH/SuperValue"

    /**
     * 成功
     */
    const val SUCCESSFUL = "$ROOT_PATH/Successful"

    /**
     * 用户详情
     */
    const val USER_DETAIL =  "$ROOT_PATH/UserNewDetail"
    /**
     * TC 会员中心
     */
    const val TC_VIP_CENTER =  "$ROOT_PATH/TcVipCenter"

    /**
     * TC 会员权益中心
     */
    const val TC_RIGHTS_CENTER =  "$ROOT_PATH/TcRightsCenter"

    /**
     * TC 会员权益中心-购买会员权益成功
     */
    const val TC_RIGHTS_CENTER_SUCCESSFUL =  "$ROOT_PATH/TcRightsCenterSuccessful"

    /**
     * TC 红娘
     */
    const val TC_MATCHMAKER =  "$ROOT_PATH/TcMatchmaker"

    /**
     * 游客账号绑定页面
     */
    const val VISITOR_BIND_ACCOUNT =  "$ROOT_PATH/VisitorBindAccount"

    /**
     * TC身份证页面
     */
    const val TC_ID_CARD =  "$ROOT_PATH/TcIdCard"

    /**
     * TC添加身份证界面
     */
    const val TC_ADD_ID_CARD =  "$ROOT_PATH/TcAddIdCard"

}
