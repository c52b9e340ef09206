package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupQuestionMessageBinding
import javax.inject.Inject

/** The complaint-and-suggestion dialog the civility convention opens (layout popup_question_message). */
class QuestionFeedbackMessageDialog : DialogFragment() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupQuestionMessageBinding.inflate(inflater, container, false).root
}
