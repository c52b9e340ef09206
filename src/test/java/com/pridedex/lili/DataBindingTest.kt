package com.pridedex.lili

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hd.yunian.R
import com.pridedex.lili.databinding.ActivitySuccessfulBinding
import com.pridedex.lili.databinding.CommonTitleBindingImpl
import com.pridedex.lili.databinding.FragmentHomeBindingImpl
import com.pridedex.lili.databinding.ItemRechargeBinding
import com.pridedex.lili.databinding.ItemRechargeBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    // These hold a SmartRefreshLayout, whose served build still refers to the pre-AndroidX support library
    // (android.support.v4.view.NestedScrollingParent), which is not on the class path: it cannot load yet.
    private val needsSupportLibrary = setOf("layout/activity_question_0", "layout/fragment_refresh_list_0")

    @Test fun everyMappedLayoutInflatesToItsBinding() {
        for ((tag, layoutId) in DataBinderMapperImpl.InnerLayoutIdLookup.sKeys) {
            if (tag in needsSupportLibrary) continue
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            val name = tag.removePrefix("layout/").removeSuffix("_0")
                .split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            assertEquals(tag, "com.pridedex.lili.databinding.${name}BindingImpl", binding.javaClass.name)
            assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
    }

    @Test fun viewsAndIncludedLayoutsAreBound() {
        val recharge = ItemRechargeBinding.inflate(inflater)
        assertTrue(recharge is ItemRechargeBindingImpl)
        assertEquals(R.id.tv_amount, recharge.amountText.id)
        assertEquals(R.id.tv_cost, recharge.costText.id)
        assertEquals(R.id.iv_type, recharge.typeIcon.id)
        assertSame(recharge.goodsItemLayout, recharge.root.findViewById(R.id.cl_goods_item_root))

        val done = ActivitySuccessfulBinding.inflate(inflater)
        assertTrue(done.titleBar is CommonTitleBindingImpl)
        assertSame(done.titleBar.root, done.root.findViewById(R.id.title_bar))
        assertSame(done.titleBar.tvTitle, done.root.findViewById(R.id.tv_title))
        assertSame(done.titleBar.ivBack, done.root.findViewById(R.id.iv_back))
        assertSame(done.btnDone, done.root.findViewById(R.id.btn_done))

        // A layout inflated without data binding (as HomeFragment does) is bound through its root tag.
        val home = inflater.inflate(R.layout.fragment_home, null)
        val homeBinding = DataBindingUtil.bind<ViewDataBinding>(home)
        assertTrue(homeBinding is FragmentHomeBindingImpl)
        assertSame(home.findViewById(R.id.view_pager), (homeBinding as FragmentHomeBindingImpl).viewPager)
    }

    @Test fun bindingRejectsViewsWithoutTheLayoutTag() {
        val untagged = assertThrows(RuntimeException::class.java) { ItemRechargeBinding.bind(FrameLayout(context)) }
        assertEquals("view must have a tag", untagged.message)

        val wrong = FrameLayout(context).apply { tag = "layout/popup_report_0" }
        val e = assertThrows(IllegalArgumentException::class.java) { ItemRechargeBinding.bind(wrong) }
        assertEquals("The tag for item_recharge is invalid. Received: layout/popup_report_0", e.message)
    }

    @Test fun unknownLayoutsAndTablesAnswerFromTheMapper() {
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.item_home_tab, null, false))

        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.item_recharge, mapper.getLayoutId("layout/item_recharge_0"))
        assertEquals(R.layout.view_toolbar, mapper.getLayoutId("layout/view_toolbar_0"))
        assertEquals(0, mapper.getLayoutId("layout/item_home_tab_0"))
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertEquals("uiHandler", mapper.convertBrIdToString(3))
        assertNull(mapper.convertBrIdToString(5))
        assertEquals(6, mapper.collectDependencies().size)
        assertNotNull(mapper.getDataBinder(null, inflater.inflate(R.layout.view_toolbar, null), R.layout.view_toolbar))
    }
}
