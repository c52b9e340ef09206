/*
 * Routes each screen through the IRouterManager fetched from the component graph, launching from
 * whichever activity ActivityUtils reports on top at call time. Each gotoX passes its ARoutePath
 * constant plus a parameter map. The map is empty unless the screen needs ids, a question type or
 * pay data. The two dialog openers skip the router and show a DialogFragment on the caller's
 * FragmentManager.
 */
package com.pridedex.lili.target.manager

import com.pridedex.lili.target.view.dialog.RechargeSignInRewardDialog
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.ARoutePath
import com.pridedex.lili.target.view.dialog.QuestionFeedbackMessageDialog

/** Opens the /Common/... screens of ARoutePath through the app's router, from the top activity. */
object ARouteManager {
    /**
     * The router and the top activity are looked up on every call rather than cached, so a route
     * always starts from the current screen. params defaults to an empty map.
     */
    private fun goto(path: String, params: Map<String, Any?> = emptyMap()) {
        ComponentUtils.graph().get(IRouterManager::class.java).routeToPath(ActivityUtils.getTopActivity(), path, params)
    }

    fun gotoHelp() = goto(ARoutePath.Help)

    /**
     * The router receives the type's value, not the enum itself.
     */
    fun gotoQuestion(type: QuestionType) = goto(ARoutePath.QUESTION, mapOf("type" to type.value))

    fun gotoComplaint() = goto(ARoutePath.COMPLAINT)

    fun gotoCivilityConvention() = goto(ARoutePath.CIVILITY_CONVENTION)

    fun gotoIntimacyLevel(targetId: String, targetAvatar: String) =
        goto(ARoutePath.INTIMACY_LEVEL, mapOf("targetId" to targetId, "targetAvatar" to targetAvatar))

    fun gotoIntimacyLevelAchievement(targetId: String) = goto(ARoutePath.INTIMACY_LEVEL_ACHIEVEMENT, mapOf("targetId" to targetId))

    fun gotoVisitorBindAccount() = goto(ARoutePath.VISITOR_BIND_ACCOUNT)

    fun gotoSuccessful() = goto(ARoutePath.SUCCESSFUL)

    fun gotoTcVipCenter() = goto(ARoutePath.TC_VIP_CENTER)

    fun gotoMyBackpack() = goto(ARoutePath.MY_BACKPACK)

    fun gotoSuperValue() = goto(ARoutePath.SUPER_VALUE)

    /** The QR page of the special offer's pay link, with the amount in fen. */
    fun gotoSuperValuePayment(payUrl: String?, amountFen: Int) =
        goto(ARoutePath.SUPER_VALUE_PAYMENT, mapOf("payUrl" to payUrl, "payAmountFen" to amountFen))

    fun gotoSignIn() = goto(ARoutePath.SIGN_IN)

    fun gotoTcMatchmaker() = goto(ARoutePath.TC_MATCHMAKER)

    fun gotoTcRightsCenter() = goto(ARoutePath.TC_RIGHTS_CENTER)

    fun gotoFeedbackRecord() = goto(ARoutePath.FEEDBACK_RECORD)

    fun openQuestionFeedbackMessageDialog(fragmentManager: FragmentManager) {
        // The dialog is shown with its class name as its fragment tag.
        QuestionFeedbackMessageDialog().show(fragmentManager, "QuestionFeedbackMessageDialog")
    }

    /** Shows the award just claimed from the first-recharge sign-in bonus. */
    @JvmStatic
    fun openRechargeSignInGetReward(fragmentManager: FragmentManager, item: RechargeBonusItemEntity) {
        // The claimed item is passed in through newInstance, and the dialog is tagged with its
        // class name.
        RechargeSignInRewardDialog.newInstance(item).show(fragmentManager, "RechargeSignInRewardDialog")
    }
}
