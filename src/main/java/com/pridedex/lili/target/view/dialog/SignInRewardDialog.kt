/*
 * Reports the day just signed and its reward. newInstance copies the day and reward into the
 * arguments, onViewCreated fills the two labels from them, and the view button routes to
 * ARoutePath.MY_BACKPACK and then dismisses.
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
import com.pridedex.interfaces.entities.SignInItemEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.target.ARoutePath
import javax.inject.Inject

/** The reward of the day just signed in; "去查看" opens the client's backpack, where the cards are. */
class SignInRewardDialog : DialogFragment() {
    companion object {
        private const val KEY_DAY = "day"
        private const val KEY_REWARD = "reward"

        fun newInstance(item: SignInItemEntity) = SignInRewardDialog().apply {
            arguments = Bundle().apply {
                // Day and reward are stored as plain values, so a recreated dialog can rebuild its
                // text from the bundle alone.
                putInt(KEY_DAY, item.day)
                putString(KEY_REWARD, item.reward)
            }
        }
    }

    @Inject
    lateinit var routerService: IRouterManager

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so routerService is set before the view button can be
        // used.
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_sign_in_reward, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the arguments were missing, the template would print null for the day; a bundle
        // without the key gives 0.
        view.findViewById<TextView>(R.id.tv_day).text = "签到成功：第${arguments?.getInt(KEY_DAY)}天"
        // A missing reward prints as an empty string after 恭喜获得.
        view.findViewById<TextView>(R.id.tv_reward).text = "恭喜获得${arguments?.getString(KEY_REWARD).orEmpty()}"
        view.findViewById<View>(R.id.tv_view).setOnClickListener {
            // Routes with the fragment's context, then dismisses, so the dialog does not sit over
            // the backpack screen.
            routerService.routeToPath(requireContext(), ARoutePath.MY_BACKPACK)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
