/*
 * Shows a three-column grid of intimacy-level achievements for the user named by the targetId
 * extra. The grid is filled with IntimacyLevelItemEntity.mockData() right away. getRelation then
 * loads the relation, and its success observer passes the intimacy value to the adapter's
 * refreshIntimacy. Failure only hides the loading indicator, so the first items stay on screen.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.lili.databinding.ActivityIntimacyAchievementBinding
import com.pridedex.lili.target.adapter.IntimacyLevelAchievementAdapter
import com.pridedex.lili.target.model.IntimacyLevelViewModel

@Route(path = "/Common/IntimacyLevelAchievement")
class IntimacyLevelAchievementActivity :
    BaseMVVMActivity<ActivityIntimacyAchievementBinding, IntimacyLevelViewModel>() {
    private val intimacyLevelAchievementAdapter : IntimacyLevelAchievementAdapter by lazy {
        IntimacyLevelAchievementAdapter()
    }

    /**
     * A missing extra becomes an empty string, which is passed to getRelation unchanged.
     */
    private val targetId : String by lazy {
        intent.getStringExtra("targetId") ?: ""
    }

    override fun initObserver() {
        mViewModel.onGetRelationSuccessEvent.observe(this) {
            hideLoading()
            // The relation's intimacy is converted with toInt before the adapter gets it.
            intimacyLevelAchievementAdapter.refreshIntimacy(it.intimacy.toInt())
        }

        mViewModel.onGetRelationFailedEvent.observe(this) {
            hideLoading()
        }
    }

    override fun initView(root: View) {
        mBinding.rbkp53.layoutManager = GridLayoutManager(this,3)
        mBinding.rbkp53.adapter = intimacyLevelAchievementAdapter
        // Items are set before the request so the grid is visible while loading.
        intimacyLevelAchievementAdapter.setNewData(IntimacyLevelItemEntity.mockData())
        showLoading()
        mViewModel.getRelation(targetId)
    }

    override fun initData() {
        
    }

    override fun initViewListener() {
        mBinding.cm36.setOnClickListener {
            finish()
        }
    }
}
