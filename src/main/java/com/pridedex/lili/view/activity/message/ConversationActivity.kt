/*
 * Hosts the private chat: onCreate inflates the layout, builds a CustomConversationFragment from
 * the intent's targetId and actionType, and puts it into fl_conversation synchronously. It then
 * subscribes to six LiveEventBus channels and forwards each one to a fragment method.
 * getRechargeBonus works the same way, routing the presenter's answer to the fragment. All of this
 * depends on the fragment field being set in onCreate before any event or call reaches it.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.hd.yunian.R
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.CommonActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.IInsideAppMessageSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.lili.databinding.ActivityConversationBinding
import com.pridedex.lili.view.fragment.message.CustomConversationFragment
import javax.inject.Inject

/**
 * The private chat with the extra "targetId" (opened through the IM kit's route; "actionType" may ask for a
 * call at once). It hosts the chat fragment and hands it the events meant for the open chat: the cost checks'
 * go-aheads for calls, the call links of reminders and missed calls, a gift to send again, the pay popup.
 */
class ConversationActivity : CommonActivity() {
    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var conversationDbService: IConversationDbSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var insideMsgService: IInsideAppMessageSupport

    @Inject
    lateinit var conversationPresenter: IConversationPresenter

    @Inject
    lateinit var routerService: IRouterManager

    /**
     * Assigned in onCreate. Calling getRechargeBonus, or any observer firing, before onCreate
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var fragment: CustomConversationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityConversationBinding>(this, R.layout.activity_conversation)
        fragment = CustomConversationFragment().apply {
            arguments = Bundle().apply {
                putString("targetId", intent.getStringExtra("targetId"))
                // A missing targetId extra is passed on as null, and a missing actionType as 0.
                putInt("actionType", intent.getIntExtra("actionType", 0))
            }
        }
        // commitNow runs the transaction at once, so the fragment is in place before the observers
        // below are registered.
        supportFragmentManager.beginTransaction().replace(R.id.fl_conversation, fragment).commitNow()

        // observe(this) ties every subscription to the activity's lifecycle. For the Boolean
        // channels the value is ignored; only the arrival of an event counts.
        LiveEventBus.get("voiceCall", Boolean::class.java).observe(this) { fragment.onVoiceCall() }
        LiveEventBus.get("videoCall", Boolean::class.java).observe(this) { fragment.onVideoCall() }
        LiveEventBus.get("key_conversation_voice_call", Boolean::class.java).observe(this) { fragment.performVoiceCall() }
        LiveEventBus.get("key_conversation_video_call", Boolean::class.java).observe(this) {
            // Starts the video call by clicking the fragment's rl_video view. If the fragment has
            // no view, or the view has no rl_video, the event does nothing.
            fragment.view?.findViewById<View>(R.id.rl_video)?.performClick()
        }
        LiveEventBus.get("key_chat_gift_more", ChatGiftEntity::class.java).observe(this) { fragment.onGiftCall(it) }
        LiveEventBus.get("key_show_pay_popup", PayEventEntity::class.java).observe(this) { fragment.onPayPopupShown(it) }
    }

    /** Whether the client has recharged picks the chat's input hint. */
    fun getRechargeBonus() {
        conversationPresenter.getRechargeBonus(object : IBaseCallback<RechargeBonusEntity> {
            override fun onSuccess(result: RechargeBonusEntity) {
                fragment.dealRechargeBonus(result)
            }

            // A failure leaves the fragment untouched, so the hint stays as it was.
            override fun onFailed(msg: String?) {
            }
        })
    }
}
