/*
 * Takes a complaint or suggestion text and posts it through webApi().commitFeedback with the login
 * token, reporting the result in toasts. The record button routes to the feedback records screen
 * and closes the dialog.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupQuestionMessageBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.answer
import com.pridedex.lili.target.model.webApi
import javax.inject.Inject

/**
 * The complaint-and-suggestion dialog the civility convention opens (layout popup_question_message): it sends the
 * message as the client's feedback and hands on to its feedback records.
 */
class QuestionFeedbackMessageDialog : DialogFragment() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, with the already-attached context, so
        // iLoginSupport is set by the time commit runs.
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupQuestionMessageBinding.inflate(inflater, container, false)
        // The text is trimmed before commit checks it, so input that is only whitespace counts as
        // empty.
        binding.tvCommit.setOnClickListener { commit(binding.etContent.text.toString().trim()) }
        binding.tvRecord.setOnClickListener {
            ARouteManager.gotoFeedbackRecord()
            // Unlike dismiss, dismissAllowingStateLoss does not throw if the state was already
            // saved when the route opened its screen.
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    private fun commit(content: String) {
        // The application context is captured now, so the toasts in the asynchronous callbacks do
        // not depend on this fragment still being attached.
        val appContext = requireContext().applicationContext
        if (content.isEmpty()) {
            Toast.makeText(appContext, "请输入投诉与建议", Toast.LENGTH_SHORT).show()
            return
        }
        // On success the dialog closes. On failure it stays open with the text kept, so the user
        // can send it again.
        webApi().commitFeedback(iLoginSupport.getToken(), mapOf("content" to content)).answer({
            Toast.makeText(appContext, "提交成功", Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }, { Toast.makeText(appContext, it, Toast.LENGTH_SHORT).show() })
    }
}
