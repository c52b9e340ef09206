/*
 * Lists the client's feedback records. initData asks FeedbackViewModel for them, and initObserver
 * puts the answer into a FeedbackRecordAdapter or shows the error as a toast. initView sets the
 * title and a vertical list backed by that adapter. BaseMVVMActivity supplies mBinding and
 * mViewModel and calls these hooks.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.lili.databinding.ActivityFeedbackRecordBinding
import com.pridedex.lili.target.ARoutePath
import com.pridedex.lili.target.adapter.FeedbackRecordAdapter
import com.pridedex.lili.target.model.FeedbackViewModel

/** The client's feedback records, newest first (layout activity_feedback_record), linked from the feedback dialog. */
@Route(path = ARoutePath.FEEDBACK_RECORD)
class FeedbackRecordActivity : BaseMVVMActivity<ActivityFeedbackRecordBinding, FeedbackViewModel>() {
    private val recordAdapter = FeedbackRecordAdapter()

    override fun initView(root: View) {
        mBinding.titleBar.tvTitle.text = "反馈记录"
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = recordAdapter
    }

    override fun initObserver() {
        mViewModel.onGetFeedbackRecordsSuccessEvent.observe(this, Observer { list ->
            mBinding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            recordAdapter.setNewData(list)
        })
        // On failure, the list and the empty view keep whatever state they had before.
        mViewModel.onGetFeedbackRecordsFailedEvent.observe(this, Observer { showToast(it) })
    }

    override fun initViewListener() {
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        mViewModel.getFeedbackRecords()
    }
}
