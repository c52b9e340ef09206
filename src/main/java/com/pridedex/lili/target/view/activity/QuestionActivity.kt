/*
 * Lists the questions of one category, chosen by the intent's "type" extra. initView creates and
 * binds the adapter, sets the title for that type and makes the first request. Pull-to-refresh
 * repeats the same request with the same type. Both result events stop the refresh animation; only
 * success changes the list or the empty view.
 */
package com.pridedex.lili.target.view.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.lili.adapter.QuestionAdapter
import com.pridedex.lili.databinding.ActivityQuestionBinding
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.model.FeedbackViewModel

@Route(path = "/Common/Question")
class QuestionActivity : BaseMVVMActivity<ActivityQuestionBinding, FeedbackViewModel>() {
    /**
     * Assigned in initView; the success observer reads it, so it must be set before a success
     * event is delivered.
     */
    private lateinit var questionAdapter: QuestionAdapter
    /**
     * Read once on first use; a null intent or a missing extra both give TYPE_NORMAL.
     */
    private val mType by lazy { intent?.getIntExtra("type", QuestionType.TYPE_NORMAL.value) ?: QuestionType.TYPE_NORMAL.value }

    override fun initObserver() {
        // 接口返回成功时执行
        mViewModel.onRequestAdvertisementsSuccessEvent.observe(this, Observer { list ->
            mBinding?.refreshLayout?.finishRefresh()
            // On an empty or null list only the empty view is shown, and the old items go.
            if (list.list.isNullOrEmpty()) {
                // 无数据显示空布局
                mBinding?.emptyView?.visibility = View.VISIBLE
                questionAdapter.setNewData(null)
            } else {
                mBinding?.emptyView?.visibility = View.GONE
                questionAdapter.setNewData(list.list)
            }
        })
        // 接口返回失败时执行
        mViewModel.onRequestAdvertisementsFailedEvent.observe(this, Observer {
            // On failure only the spinner stops, and the previous list and empty view stay as they
            // were.
            mBinding?.refreshLayout?.finishRefresh()
        })
    }

    override fun initView(root: View) {
        questionAdapter = QuestionAdapter()
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding?.recyclerView?.adapter = questionAdapter
        mBinding?.refreshLayout?.setOnRefreshListener { mViewModel.requestAdvertisements(mType) }
        // Only pull-down refresh is offered, with no paging of further items.
        mBinding?.refreshLayout?.setEnableLoadMore(false)
        mBinding?.titleBar?.tvTitle?.visibility = View.VISIBLE
        // A type matching none of the four values leaves the title visible but with the layout's
        // own text.
        if (mType == QuestionType.TYPE_NORMAL.value) {
            mBinding?.titleBar?.tvTitle?.text = "常见问题"
        } else if (mType == QuestionType.TYPE_ACCOUNT.value) {
            mBinding?.titleBar?.tvTitle?.text = "账号问题"
        } else if (mType == QuestionType.TYPE_COIN.value) {
            mBinding?.titleBar?.tvTitle?.text = "金币问题"
        } else if (mType == QuestionType.TYPE_MORE.value) {
            mBinding?.titleBar?.tvTitle?.text = "更多问题"
        }
        // Initial load without a pull gesture, using the same call the refresh listener makes.
        mViewModel.requestAdvertisements(mType)
    }

    override fun initViewListener() {
        mBinding?.titleBar?.ivBack?.setOnClickListener { finish() }
    }

    override fun initData() {

    }
}
