/*
 * Shows the question-feedback commit layout as a DialogFragment. onCreate injects ILoginSupport
 * and IImSupport, and onCreateView inflates the view binding and returns its root without keeping
 * the binding.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupQuestionFeedbackCommitBinding
import javax.inject.Inject

/** The question-feedback commit dialog (layout popup_question_feedback_commit). */
class QuestionFeedbackCommitDialog : DialogFragment() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var imSupport: IImSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; the fragment is already attached at onCreate, so context is
        // set here.
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupQuestionFeedbackCommitBinding.inflate(inflater, container, false).root
}
