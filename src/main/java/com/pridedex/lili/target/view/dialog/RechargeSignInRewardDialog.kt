/*
 * Reports one claimed first-recharge bonus. newInstance packs the item's type and count into the
 * arguments, onViewCreated builds the congratulation text from them, and the view button routes to
 * ui/coupon and then dismisses.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.hd.yunian.R
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.interfaces.router.IRouterManager
import javax.inject.Inject

/** The award just claimed from the first-recharge sign-in bonus; "view" opens the client's cards. */
class RechargeSignInRewardDialog : DialogFragment() {
    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_COUNT = "count"

        fun newInstance(item: RechargeBonusItemEntity) = RechargeSignInRewardDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TYPE, item.type)
                putInt(KEY_COUNT, item.count)
            }
        }
    }

    @Inject
    lateinit var routerService: IRouterManager

    override fun onAttach(context: Context) {
        // Injects with the attaching context before super.onAttach, so routerService is set before
        // the view button can be tapped.
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_recharge_sign_in_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getString(KEY_TYPE)
        // getInt gives 0 for a missing key, and the elvis covers missing arguments, so count falls
        // back to 0 either way.
        val count = arguments?.getInt(KEY_COUNT) ?: 0
        view.findViewById<TextView>(R.id.tv_reward).text =
            "恭喜获得${if (type == "video_card") "视频卡" else type}x$count"
        view.findViewById<View>(R.id.tv_view).setOnClickListener {
            // Routes with the fragment's context, then dismisses, so the dialog is gone when the
            // user comes back.
            routerService.routeToPath(requireContext(), "ui/coupon")
            dismiss()
        }
        view.findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
