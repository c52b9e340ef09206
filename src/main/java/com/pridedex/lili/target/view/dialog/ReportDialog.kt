/*
 * Shows the report layout as a DialogFragment. onCreate injects ILoginSupport, and onCreateView
 * inflates the view binding and returns its root.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupReportBinding
import javax.inject.Inject

/** The report dialog (layout popup_report). */
class ReportDialog : DialogFragment() {

    @Inject
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, using the context the fragment already has once
        // attached.
        ComponentUtils.inject(this, context)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupReportBinding.inflate(inflater, container, false).root
}
