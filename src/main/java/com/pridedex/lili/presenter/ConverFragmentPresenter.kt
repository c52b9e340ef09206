/*
 * Serves the chat screen. Each server request is built from WebApi with the stored login token and
 * passed to call. call works on the IO scheduler and hands the outcome back on the main thread.
 * The outcome then goes to the attached view through view.get(), and nothing is called when that
 * returns null. The cost check goes through ICheckSupport's callback instead, and the two contact
 * methods hand straight to RongCallKit. The three injected fields must be set before any method
 * runs, because reading an unset lateinit property throws UninitializedPropertyAccessException.
 */
package com.pridedex.lili.presenter

import android.content.Context
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IConversationFragment
import com.pridedex.lili.im.GiftCustomMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import javax.inject.Inject

/** The chat screen's presenter: each call asks the server (or the cost check) and answers the screen. */
class ConverFragmentPresenter : BasePresenter<IConversationFragment>(), IConverFragmentPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var checkService: ICheckSupport

    /**
     * Every WebApi request here goes through this one subscription. The request runs on the IO
     * scheduler and the answer arrives on the main thread. answer receives either the response and
     * its message, or null and the throwable's message. A missing message becomes an empty string,
     * so callers test r?.isSuccess == true instead of checking r alone.
     */
    private fun <T> call(request: Observable<BaseResponseEntity<T>>, answer: (BaseResponseEntity<T>?, String) -> Unit) {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(response: BaseResponseEntity<T>) {
                    answer(response, response.message ?: "")
                }

                override fun onError(e: Throwable) {
                    // BaseObserver's own onError runs before the caller hears of the failure.
                    super.onError(e)
                    answer(null, e.message ?: "")
                }
            })
    }

    override fun getClient(targetId: String) {
        // The view gets the success flag, the message and the data even when the request fails, so
        // the client it receives may be null.
        call(webApi.getChatClient(loginService.getToken(), targetId)) { r, msg ->
            view.get()?.onClientResponse(r?.isSuccess == true, msg, r?.data)
        }
    }

    override fun getAlbum(targetId: String) {
        // Only non-null album data reaches the view, so a failed or empty answer leaves the cover
        // as it was.
        call(webApi.getAlbum(loginService.getToken(), targetId)) { r, _ ->
            r?.data?.let { view.get()?.onCoverUpdate(it) }
        }
    }

    override fun getMessageCards() {
        // A key that is missing from the returned map reads as 0. For example, {"cardCount": 3}
        // gives onMessageCards(3, 0).
        call(webApi.getMessageCards(loginService.getToken())) { r, _ ->
            r?.data?.let { view.get()?.onMessageCards(it["cardCount"] ?: 0, it["totalMessages"] ?: 0) }
        }
    }

    override fun checkConsumption(targetId: String, type: String) {
        // The cost check uses ICheckSupport's own callback, not call. Success sends an empty
        // message; failure sends a null entity and turns a null message into "".
        checkService.getConsumptionCallback(targetId, type, object : IBaseCallback<FemaleCostEntity> {
            override fun onSuccess(result: FemaleCostEntity) {
                view.get()?.onCheckCost(true, "", result)
            }

            override fun onFailed(msg: String?) {
                view.get()?.onCheckCost(false, msg ?: "", null)
            }
        })
    }

    override fun freeVideo(targetId: String) {
        call(webApi.getFreeVideo(loginService.getToken(), targetId)) { r, _ ->
            r?.data?.let { view.get()?.onFreeVideoTips(it) }
        }
    }

    override fun like(client: ClientEntity) {
        call(webApi.like(loginService.getToken(), mapOf("targetId" to client.id))) { r, msg ->
            val liked = r?.data
            // onLikeResponse needs both success and non-null data. A successful answer with null
            // data falls through to the toast, which shows the server's message.
            if (r?.isSuccess == true && liked != null) view.get()?.onLikeResponse(liked) else view.get()?.toast(msg)
        }
    }

    override fun setRemarksName(name: String, targetId: String) {
        call(webApi.setRemarksName(loginService.getToken(), mapOf("targetId" to targetId, "name" to name))) { r, msg ->
            if (r?.isSuccess != true) view.get()?.toast(msg)
            // A failure shows the toast first. onRemarksName then reports the outcome either way,
            // using the name that was requested, not one returned by the server.
            view.get()?.onRemarksName(r?.isSuccess == true, name)
        }
    }

    /** Paid from the balance; once sent, the gift shows in the chat. */
    override fun sendGift(targetId: String, count: Int, gift: ChatGiftEntity) {
        // Every body value is a string. A null giftId is sent as "", and a count of 3 is sent as
        // "3".
        val body = mapOf("receiverId" to targetId, "giftId" to (gift.giftId ?: ""), "count" to count.toString(),
            "diamondCount" to gift.diamondCount.toString())
        call(webApi.sendChatGift(loginService.getToken(), body)) { r, msg ->
            when {
                r?.isSuccess == true -> {
                    // The chat message is built only after the server accepts the payment, so a
                    // refused payment puts no gift into the conversation.
                    val content = GiftCustomMessage.obtain(1, gift.giftId, gift.giftName, gift.giftImage, gift.giftAe,
                        gift.diamondCount, count)
                    // The send passes null callbacks, so the result of IM delivery is never
                    // reported. onGiftSendResponse follows straight away without waiting for it.
                    IMCenter.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content), null, null, null)
                    view.get()?.onGiftSendResponse(true, count, gift)
                }
                // Code 402 goes to onBalanceNotEnough. Every other refusal, and a failed request
                // where r is null, shows the message as a toast.
                r?.code == 402 -> view.get()?.onBalanceNotEnough(msg)
                else -> view.get()?.toast(msg)
            }
        }
    }

    override fun audioContact(context: Context, client: ClientEntity) {
        // Both contact methods start a one-to-one RongCallKit call with the client's id and make
        // no server request.
        RongCallKit.startSingleCall(context, client.id, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO)
    }

    override fun videoContact(context: Context, client: ClientEntity) {
        RongCallKit.startSingleCall(context, client.id, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO)
    }
}
