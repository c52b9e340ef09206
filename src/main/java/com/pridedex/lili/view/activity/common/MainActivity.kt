package com.pridedex.lili.view.activity.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.hd.yunian.R
import com.jalnedor.base.mvp.CommonActivity
import com.jalnedor.base.mvp.fragment.BaseTabFragment
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.view.IMessageNewFragment
import com.pridedex.lili.databinding.ActivityMainBinding
import com.pridedex.lili.entity.BottomMenuItemEntity
import com.pridedex.lili.target.view.fragment.AllShortVideoFragment
import com.pridedex.lili.utils.MobclickAgentUtils
import com.pridedex.lili.view.fragment.moment.AllMomentFragment
import com.pridedex.lili.view.fragment.mine.MineFragment
import com.pridedex.lili.view.fragment.home.HomeFragment
import com.pridedex.lili.view.fragment.common.MessageNewFragment
import com.pridedex.lili.view.activity.login.LoginNewActivity
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import javax.inject.Inject

/**
 * The launcher: the bottom tabs of BottomMenuItemEntity.getHomeBottomMenuList() over one page per tab. With no
 * signed-in client it hands on to the sign-in start (LoginNewActivity). Living under every screen, it hears the
 * app-wide asks: the pay popup for a short balance, the real-person certification and the customer service.
 */
class MainActivity : CommonActivity() {

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    private lateinit var binding: ActivityMainBinding

    val menuList: MutableList<BottomMenuItemEntity> = BottomMenuItemEntity.getHomeBottomMenuList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (loginService.getClient() == null) {
            startActivity(Intent(this, LoginNewActivity::class.java))
            finish()
            return
        }
        ComponentUtils.graph().get(IImSupport::class.java).connect()
        ComponentUtils.graph().get(MobclickAgentUtils::class.java).handleLoginSuccessfulMainHome()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.vpHome.isUserInputEnabled = false
        binding.vpHome.offscreenPageLimit = menuList.size
        binding.vpHome.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = createPage(menuList[position])

            override fun getItemCount(): Int = menuList.size
        }
        menuList.forEachIndexed { index, item ->
            val tab = LayoutInflater.from(this).inflate(R.layout.item_home_tab, binding.llTabs, false)
            tab.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            tab.findViewById<ImageView>(R.id.iv_tab)?.setImageDrawable(item.drawable)
            tab.findViewById<TextView>(R.id.tv_tab)?.text = item.text
            tab.setOnClickListener { selectTab(index) }
            binding.llTabs.addView(tab)
        }
        binding.vpHome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                refreshTabs()
            }
        })
        refreshTabs()
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observe(this) {
            if (!isTopMain()) return@observe
            showToast(it.msg)
            ComponentUtils.graph().get(IPopSupport::class.java).showPayPopup(it.type.orEmpty(), it.msg.orEmpty())
        }
        LiveEventBus.get("key_is_real_certify", Boolean::class.java).observe(this) { certified ->
            if (certified || !isTopMain()) return@observe
            showToast("请进行真人认证")
            routerService.routeToPath(this, "ui/info/certify", mapOf("hideLogout" to true))
        }
        LiveEventBus.get("customer_service", Boolean::class.java).observe(this) {
            val serviceId = ClickGuard2.getServiceId()
            if (!isTopMain() || serviceId.isNullOrEmpty()) return@observe
            ComponentUtils.graph().get(IImSupport::class.java).startConversation(this, serviceId)
        }
        IMCenter.getInstance().addOnReceiveMessageListener(unreadCounter)
    }

    /** A message that arrives counts again the message tab's unread messages. */
    private val unreadCounter = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            runOnUiThread { countUnread() }
            return false
        }
    }

    override fun onDestroy() {
        IMCenter.getInstance().removeOnReceiveMessageListener(unreadCounter)
        super.onDestroy()
    }

    /** A notification can open a second main screen: the topmost one alone answers an ask, once. */
    private fun isTopMain(): Boolean = ActivityUtils.getActivityList().firstOrNull { it is MainActivity } === this

    /** The page of a tab; each tab's fragment joins as it is built. */
    private fun createPage(item: BottomMenuItemEntity): Fragment = when (item.text) {
        getString(R.string.home_page) -> HomeFragment()
        getString(R.string.plaza) -> AllMomentFragment()
        "视频秀" -> AllShortVideoFragment()
        getString(R.string.my) -> MineFragment()
        getString(R.string.message) -> MessageNewFragment()
        else -> Fragment()
    }

    fun selectTab(index: Int) {
        binding.vpHome.setCurrentItem(index, false)
        refreshTabs()
        // FragmentStateAdapter tags each page "f" + its item id (the position here).
        (supportFragmentManager.findFragmentByTag("f$index") as? BaseTabFragment)?.onSwitchTab()
        if (menuList[index].isMsgTab) (supportFragmentManager.findFragmentByTag("f$index") as? IMessageNewFragment)?.onCutMsgTab()
    }

    override fun onResume() {
        super.onResume()
        if (this::binding.isInitialized) countUnread()
    }

    /** The message tab counts the IM's unread messages. */
    private fun countUnread() {
        RongIMClient.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int) {
                menuList.firstOrNull { it.isMsgTab }?.unReadNum = count
                refreshTabs()
            }

            override fun onError(e: RongIMClient.ErrorCode) {
            }
        })
    }

    /** Shows each tab's selected state and the unread count of the message tab. */
    fun refreshTabs() {
        menuList.forEachIndexed { index, item ->
            val tab = binding.llTabs.getChildAt(index) ?: return@forEachIndexed
            tab.isSelected = index == binding.vpHome.currentItem
            tab.findViewById<ImageView>(R.id.iv_tab)?.isSelected = tab.isSelected
            tab.findViewById<TextView>(R.id.tv_tab)?.isSelected = tab.isSelected
            tab.findViewById<TextView>(R.id.tv_unread)?.apply {
                visibility = if (item.unReadNum > 0) View.VISIBLE else View.GONE
                text = if (item.unReadNum > 99) "99+" else item.unReadNum.toString()
            }
        }
    }

    /** Shows the short-video tab, whose pages hold the close friends list. */
    fun switchToCloseFriends() {
        val index = menuList.indexOfFirst { it.text == "视频秀" }
        if (index >= 0) selectTab(index)
        val page = supportFragmentManager.findFragmentByTag("f$index") as? AllShortVideoFragment ?: return
        page.mBinding.viewPager.currentItem = 1
    }
}
