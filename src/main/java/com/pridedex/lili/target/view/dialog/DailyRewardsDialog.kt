/*
 * Displays the week's rewards as plain text. newInstance turns each SignInItemEntity into one line
 * and stores the lines in the arguments, and onViewCreated joins them with newlines into one
 * TextView.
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
import javax.inject.Inject

/** The reward of each day of the sign-in week, the signed days marked. */
class DailyRewardsDialog : DialogFragment() {
    companion object {
        private const val KEY_LINES = "lines"

        /**
         * Lines are formatted here, so only strings live in the arguments and come back when the
         * fragment is recreated. For example, day 3 with reward x, signed, gives 第3天：x（已领取）, and a
         * null reward gives an empty reward part.
         */
        fun newInstance(days: List<SignInItemEntity>) = DailyRewardsDialog().apply {
            arguments = Bundle().apply {
                putStringArrayList(KEY_LINES, ArrayList(days.map {
                    "第${it.day}天：${it.reward.orEmpty()}${if (it.isSigned) "（已领取）" else ""}"
                }))
            }
        }
    }

    @Inject
    lateinit var routerService: IRouterManager

    override fun onAttach(context: Context) {
        // Injects with the attaching context, before super.onAttach.
        ComponentUtils.inject(this, context)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.popup_daily_rewards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give an empty list, so the text ends up empty instead of throwing.
        view.findViewById<TextView>(R.id.tv_rewards).text = arguments?.getStringArrayList(KEY_LINES).orEmpty().joinToString("\n")
        view.findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
