/*
 * Hosts a two-page ViewPager with a sliding tab strip: page 0 is LikeMeFragment, titled from
 * mTitles[0], and page 1 is MineLikeFragment. The binding must be inflated before initView,
 * because the view getters read it. The injected presenter is attached in onCreate and detached in
 * onDestroy. onFemaleCost chooses between a pay prompt and a video contact for targetId.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.jalnedor.base.mvp.PortalActivity
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.widget.TabIndicatorDrawable
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.LikeEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.PortalMenuItem
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ILikeActivity
import com.pridedex.lili.databinding.ActivityCollectLikeBinding
import com.pridedex.lili.view.fragment.message.LikeMeFragment
import com.pridedex.lili.view.fragment.message.MineLikeFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import javax.inject.Inject

open class WhoHasSeenMeActivity : PortalActivity(), ILikeActivity{
    private lateinit var binding: ActivityCollectLikeBinding
    @Inject
    lateinit var likePresenter: ILikePresenter
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var routerService: IRouterManager

    private val mTitles = arrayOf("谁看过我", "互相喜欢")

    private val position by lazy {
        // This is read on first access in initView. A missing or non-Int "position" extra (the mine
        // tab routes here with none) starts on the first tab.
        intent.extras?.get("position") as? Int ?: 0
    }

    private val centerTitle by lazy {
        intent.extras?.get("title") as String
    }

    /**
     * Id handed to the presenter's videoContact call in onFemaleCost.
     */
    var targetId: String = ""
    override fun onStrangerHi(result: Int, msg: String) {
    }

    override fun responseLike(list: MutableList<LikeEntity>) {
    }

    override fun responseMoreLike(list: MutableList<LikeEntity>) {
    }

    private fun showChangePopup(msg: String) {
        // Posts on the event bus under "key_show_pay_popup" with type "voiceCall", leaving the
        // popup to whatever subscribes to that key.
        LiveEventBus.get<PayEventEntity>("key_show_pay_popup")
            .post(PayEventEntity("voiceCall", msg))
    }

    override fun onFemaleCost(cost: FemaleCostEntity) {
        // Example: 5 remaining against a minimum of 10 shows the pay prompt. Equal values go on to
        // the video contact.
        if (cost.remainDiamonds < cost.minVideoCost) {
            showChangePopup(cost.msgShowStr)
        } else {
            likePresenter.videoContact(this, targetId)
        }
    }

    override fun onRefreshList(type: Int) {
    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseTabFragment, num: Int) {
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun createPortalMenu() {
    }


    fun initView() {
        tvBlack.setOnClickListener { finish() }
        TabIndicatorDrawable.replaceDrawable(mStl, TabIndicatorDrawable())
        // getItem runs only when the manager holds no fragment for that page yet. The page count
        // of 2 must match the two titles passed to the strip.
        mVpLike.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = 2

            override fun getItem(position: Int): Fragment =
                if (position == 0) LikeMeFragment() else MineLikeFragment()
        }
        mStl.setViewPager(mVpLike, mTitles)
        // ViewPager clamps an out-of-range position, so 5 lands on page 1.
        mVpLike.currentItem = position
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating here, before initView, is required: the getters below dereference the lateinit
        // binding and would throw if called earlier.
        binding =  ActivityCollectLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        likePresenter.onCreate(this)
        initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the onCreate attach, so the presenter stops calling back into a destroyed
        // activity.
        likePresenter.onDestroy(this)
    }

    /**
     * These getters look up the binding on every access rather than caching the views.
     */
    private val mStl get() = binding.stl

    private val mVpLike get() = binding.vpLike

    private val tvBlack get() = binding.tvBlack
}
