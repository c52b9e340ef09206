/*
 * Shows the help and feedback screen: a banner of tips and a list of hot questions, both loaded
 * through FeedbackViewModel, plus buttons for question categories, complaints, the conduct page
 * and a customer-service chat. initView injects the services, sets up the question list and sends
 * two advertisement requests, one for each QuestionType. Both answers come back on the same
 * success event, and the observer in initObserver routes each one by its type field. Banner image
 * URLs are signed through the OSS service before display. A banner tap either opens the conduct
 * page or passes a normalized link to the router's web view.
 */
package com.pridedex.lili.target.view.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.jalnedor.base.mvp.ComponentUtils
import com.jalnedor.base.utils.ClickGuard2
import com.hd.yunian.R
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.adapter.HomeBannerAdapter
import com.pridedex.lili.adapter.QuestionAdapter
import com.pridedex.lili.databinding.ActivityFeedbackQuestionBinding
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.FeedbackViewModel
import com.youth.banner.indicator.RectangleIndicator
import javax.inject.Inject

/**
 * Registered with ARouter under this path, so other modules open the screen through the router
 * rather than by class.
 */
@Route(path = "/Common/Help")
class HelpActivity : BaseMVVMActivity<ActivityFeedbackQuestionBinding, FeedbackViewModel>() {
    /**
     * These lateinit services stay unset until ComponentUtils.inject runs in initView; reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var loginSupport: ILoginSupport

    @Inject
    lateinit var ossService: IOssSupport

    private val bannerList: MutableList<AdsEntity> by lazy {
        mutableListOf()
    }
    /**
     * Created in initView before the hot request is sent, so it is already set when the hot result
     * reaches the observer.
     */
    private lateinit var questionAdapter: QuestionAdapter

    override fun notAllowFontChange(): Boolean = true

    override fun initObserver() {
        // Tip and hot answers both arrive here, and it.type picks the section to fill. Each answer
        // calls hideLoading, so whichever answer arrives first ends the single loading indicator.
        mViewModel.onRequestAdvertisementsSuccessEvent.observe(this) {

            hideLoading()
            if (it.type == QuestionType.TYPE_TIP.value) {
                mBinding.cm36.isVisible = true
                it.list!!.forEach {
                    // Each entry's image is replaced in place with a signed URL; a null image is
                    // passed to the signer as an empty string.
                    it.image = ossService.signImageUrl(it.image ?: "")
                }
                // The click listener below indexes into this same list, so the tapped position
                // always matches the data given to the banner.
                val list = it.list!!.toMutableList()
                mBinding.cm36.apply {
                    adapter = HomeBannerAdapter(context, list)
                    indicator = RectangleIndicator(context)
                    addBannerLifecycleObserver(this@HelpActivity)
                    setOnBannerListener { data, position ->
                        if (list[position].title == "文明公约") {
                            ARouteManager.gotoCivilityConvention()
                        } else if (!list[position].link.isNullOrEmpty()) {
                            val url =
                                if (list[position].link?.startsWith("http") == true)
                                    list[position].link
                                else
                                    "http://" + list[position].link
                            routerService.routeToPath(
                                this@HelpActivity,
                                "/ui/webview",
                                mapOf(
                                    "type" to 0,
                                    "title" to list[position].title,
                                    "url" to url
                                )
                            )
                        }
                    }
                    setDatas(list)
                }
            } else if (it.type == QuestionType.TYPE_HOT.value) {
                // The hot section is shown only for a non-empty list; a null or empty list hides
                // it and leaves the adapter's old data untouched.
                val isShow = !it.list.isNullOrEmpty()
                if (isShow)
                    questionAdapter.setNewData(it.list)
                findViewById<View>(R.id.ll_tj_hot_section)?.visibility =
                    if (isShow) View.VISIBLE else View.GONE
            }
        }
        // On failure only the loading indicator is cleared; both sections keep whatever visibility
        // they had.
        mViewModel.onRequestAdvertisementsFailedEvent.observe(this) {
            hideLoading()
        }
    }

    override fun initView(root: View) {
        // Must run before anything below, since the observers and click handlers use the injected
        // services.
        ComponentUtils.inject(this)
        mBinding.zbm11.stjkf6.isVisible = true
        mBinding.zbm11.stjkf6.text = "帮助与反馈"
        mBinding.zbm11.qqr4e.setOnClickListener {
            finish()
        }
        questionAdapter = QuestionAdapter()
        mBinding.vmudc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.vmudc.adapter = questionAdapter
        // A single loading indicator covers both requests; the observer hides it on the first
        // result or failure.
        showLoading()
        mViewModel.requestAdvertisements(QuestionType.TYPE_TIP.value)
        mViewModel.requestAdvertisements(QuestionType.TYPE_HOT.value)
    }

    override fun initData() {
    }

    /**
     * Each category button opens the question screen with its own QuestionType. This qqr4e is the
     * screen-level view, not the zbm11.qqr4e back button wired in initView.
     */
    override fun initViewListener() {
        mBinding.lhbfcc.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_NORMAL)
        }

        mBinding.rbkp53.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_ACCOUNT)
        }

        mBinding.ynm6f.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_COIN)
        }

        mBinding.qqr4e.setOnClickListener {
            ARouteManager.gotoQuestion(QuestionType.TYPE_MORE)
        }

        mBinding.yaj3e.setOnClickListener {
            ARouteManager.gotoComplaint()
        }

        // findViewById may return null, so the listener is attached only when the layout contains
        // this entry.
        mBinding.root.findViewById<View>(R.id.ll_tj_civility_entry)?.setOnClickListener {
            ARouteManager.gotoCivilityConvention()
        }

        mBinding.edwe0.setOnClickListener {
           // The chat opens only when a non-empty service id is available; otherwise the tap does
           // nothing.
           val serviceId =  ClickGuard2.getServiceId()
           if (!serviceId.isNullOrEmpty()){
               imService.startConversation(this@HelpActivity,serviceId)
           }
        }
    }
}
