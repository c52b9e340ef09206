package com.pridedex.lili.target.manager

import androidx.fragment.app.FragmentManager
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.lili.target.view.dialog.RechargeSignInRewardDialog

/** Opens the app's screens and dialogs that are reached by class rather than by route path. */
object ARouteManager {
    /** Shows the award just claimed from the first-recharge sign-in bonus. */
    @JvmStatic
    fun openRechargeSignInGetReward(fragmentManager: FragmentManager, item: RechargeBonusItemEntity) {
        RechargeSignInRewardDialog.newInstance(item).show(fragmentManager, "RechargeSignInRewardDialog")
    }
}
