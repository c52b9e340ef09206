/*
 * Loads gift and backpack lists, fetches relation data, reports the wallet balance and sends gifts
 * to another user for a gift popup view. Network calls run on the io scheduler and return to the
 * main thread, then results go to the popup through the nullable `view.get()` reference. Sending
 * is two chained requests: a consumption check that returns the remaining diamonds, then the send
 * itself, which is only made when that balance covers the price. An info-updated event observer is
 * registered in onCreate and must be removed in onDestroy, so the two calls must be paired.
 */
package com.pridedex.lili.presenter

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.BasePresenter
import com.jalnedor.base.utils.ClickGuard
import com.jalnedor.base.utils.JsonUtils
import com.hd.yunian.R
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.GiftResponse
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IGiftPresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.view.IGiftPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import org.apache.log4j.Logger
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GiftPresenter : BasePresenter<IGiftPopup>(), IGiftPresenter {
    companion object {
        private val logger = Logger.getLogger(GiftPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var imService: IImSupport

    /**
     * Built lazily on first access; logs the received list, casts it to a gift list and forwards
     * it to the popup.
     */
    private val giftListObserver: Observer<List<*>> by lazy {
        Observer<List<*>> {
            logger.info(it)
            val list = it as ArrayList<GiftEntity>
            view.get()?.onGiftListChanged(list)
        }
    }

    /**
     * Built lazily; passes a send result straight to the popup's send callback.
     */
    private val giftObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            view.get()?.onGiftSendResponse(it)
        }
    }

    /**
     * Built lazily; shows the received text as a toast on the popup.
     */
    private val giftErrorObserver: Observer<String> by lazy {
        Observer<String> {
            view.get()?.toast(it)
        }
    }

    /**
     * Built lazily so the same instance is used for registering and removing on the event bus;
     * removal only works with that same instance.
     */
    private val infoUpdateObserver: Observer<Boolean> by lazy {
        Observer<Boolean> {
            view.get()?.onInfoUpdated()
        }
    }

    /**
     * Uses observeForever, which is not tied to any lifecycle, so the observer stays registered
     * until removeObservers runs.
     */
    private fun initObservers() {
        LiveEventBus.get("key_info_updated", Boolean::class.java)
                .observeForever(infoUpdateObserver)
    }

    /**
     * Must use the same key and observer instance as initObservers, or the observer stays
     * registered after the presenter is destroyed.
     */
    private fun removeObservers() {
        LiveEventBus.get("key_info_updated", Boolean::class.java)
                .removeObserver(infoUpdateObserver)
    }

    /**
     * Always answers through onRelationResponse. It passes true with the data on success, and
     * false with null on a failed response or an error, so the popup can handle every outcome in
     * one place.
     */
    override fun getRelation(targetId: String) {
        webApi.getRelation(loginService.getToken(), targetId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponseEntity<RelationEntity?>> {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(response: BaseResponseEntity<RelationEntity?>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            view.get()?.onRelationResponse(true, response.data)
                        } else {
                            view.get()?.onRelationResponse(false, null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onRelationResponse(false, null)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Returns 0 when the client has no wallet. Otherwise it prefers gift_diamonds and falls back
     * to diamondCount, so a wallet with gift_diamonds null and diamondCount 120 yields 120f.
     */
    override fun getWallet(): Float {
        val wallet = loginService.getClient().wallet ?: return 0f
        return (wallet.gift_diamonds ?: wallet.diamondCount).toFloat()
    }

    /**
     * Calls super first so the view is attached before the event observer can fire and reach it.
     */
    override fun onCreate(view: IGiftPopup?) {
        super.onCreate(view)
        initObservers()
    }

    /**
     * Removes the forever observer, which would otherwise keep calling into this presenter after
     * the popup is gone.
     */
    override fun onDestroy(view: IGiftPopup?) {
        super.onDestroy(view)
        removeObservers()
    }

    /**
     * On success it updates the popup with three things in order: the gift list, the default count
     * choices and the disabled flag. A failed response shows its message as a toast. Errors go
     * only to the base observer and the popup gets no callback. The refresh flag is not read.
     */
    override fun requestGift(refresh: Boolean, targetId: String) {
        webApi.requestGifts(loginService.getToken(), targetId, 1, 999)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponseEntity<GiftResponse>> {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(response: BaseResponseEntity<GiftResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            val counts = response.data.getDefaultValues()
                            // Replaces each gift's image and animation fields in place with signed
                            // URLs before the list reaches the popup. A null field is passed to
                            // the signer as an empty string.
                            for (gift in list) {
                                val giftImg = ossService
                                        .signImageUrl(gift.gift_img ?: "")
                                val giftAe = ossService
                                        .signImageUrl(gift.gift_ae ?: "")
                                gift.gift_img = giftImg
                                gift.gift_ae = giftAe
                            }
                            view.get()?.onGiftListChanged(list)
                            view.get()?.onGiftCountListChanged(counts)
                            view.get()?.onGiftDisabled(response.data.giftDisabled)
                        } else {
                            view.get()?.toast(response.getMessage())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Works like requestGift but uses the backpack endpoint and only delivers the list to
     * onKnapsackListChanged. Count choices and the disabled flag are not passed on.
     */
    override fun requestKnapsack() {
        webApi.requestBackpackGifts(loginService.getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponseEntity<GiftResponse>> {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(response: BaseResponseEntity<GiftResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val list = response.data.list
                            val counts = response.data.defaultValues
                            for (gift in list) {
                                val giftImg = ossService.signImageUrl(gift.gift_img ?: "")
                                val giftAe = ossService.signImageUrl(gift.gift_ae ?: "")
                                gift.gift_img = giftImg
                                gift.gift_ae = giftAe
                            }
                            view.get()?.onKnapsackListChanged(list)
                        } else {
                            view.get()?.toast(response.getMessage())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Both request bodies are built up front. The send parameters include a fresh client request
     * id, so each sendGift call carries exactly one id into its single send request.
     */
    override fun sendGift(gift: GiftEntity, recipientId: String, total: Int, giftFrom: String) {
        val params = mapOf("receiverId" to recipientId,
                "type" to "gift")
        val mGiftParams = mapOf("recipientId" to recipientId,
                "giftId" to gift.getId(),
                "total" to total,
                "giftFrom" to giftFrom,
                "clientRequestId" to ClickGuard.newRequestId())

        webApi.checkConsumption(
                loginService.getToken(),
                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                        JsonUtils.paramsMap2Json(params))
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    // A failed check response reports false and shows its message in a styled
                    // toast. A successful one compares the remaining diamonds with the gift's
                    // price multiplied by the total before sending anything.
                    override fun onNext(response: BaseResponseEntity<FemaleCostEntity>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val remainDiamonds = response
                                    .data
                                    .remainDiamonds
                            // The required amount is price times total, so a 10-diamond gift sent
                            // 3 times needs 30. With 25 remaining the else branch reports a
                            // shortfall of 5.
                            if (remainDiamonds >= gift.getDiamond_count() * total) {
                                // 去赠送
                                webApi.sendGift(
                                        loginService.getToken(),
                                        RequestBody.create(
                                                MediaType.parse("application/json; charset=UTF-8"),
                                                JsonUtils.paramsMap2Json(mGiftParams)))
                                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                                            override fun onSubscribe(disposable: Disposable) {
                                                super.onSubscribe(disposable)
                                            }

                                            override fun onNext(response: BaseResponseEntity<Boolean>) {
                                                super.onNext(response)
                                                // On success the client data is refreshed first and
                                                // then the popup is told. The result is posted on
                                                // the gift-send event key, and a gift message is
                                                // inserted into the chat with the recipient. The
                                                // image and animation getters are asserted non-null
                                                // there.
                                                if (response.isSuccess) {
                                                    val data = response.data
                                                    refreshClient()
                                                    view.get()?.onGiftSendResponse(data)
                                                    LiveEventBus.get<Boolean>("key_gift_send_response").post(data)
                                                    imService.insertGiftMessage(recipientId, 1, gift.getGift_name(), gift.getGift_img()!!, total, gift.getId(), gift.getDiamond_count(), gift.getGift_ae()!!)
                                                } else {
                                                    // The popup is told the send failed before the
                                                    // message is inspected, so it is notified even on
                                                    // the balance path.
                                                    view.get()?.onGiftSendResponse(false)
                                                    // When the server message contains either balance
                                                    // phrase, the shortfall is computed from the locally
                                                    // cached wallet rather than the checked balance. It
                                                    // returns early, so the popup gets
                                                    // onBalanceNotEnough and nothing is posted on the
                                                    // event bus.
                                                    if (response.message
                                                                    .contains("余额不足")
                                                            || response.getMessage()
                                                                    .contains("请先充值")) {
                                                        val cost = gift.getDiamond_count() * total - getWallet().toInt()
                                                        view.get()?.onBalanceNotEnough(response.getMessage(), cost)
                                                        return
                                                    }
                                                    // Any other failure message is posted on a separate
                                                    // event key for listeners outside this popup.
                                                    LiveEventBus.get<String>("key_gift_send_response_tan")
                                                            .post(response.getMessage())
                                                }
                                            }

                                            override fun onError(e: Throwable) {
                                                super.onError(e)
                                                view.get()?.onGiftSendResponse(false)
                                            }

                                            override fun onComplete() {
                                                super.onComplete()
                                            }
                                        })
                            } else {
                                view.get()?.onGiftSendResponse(false)
                                // The shortfall here comes from the server's remaining diamonds.
                                // The message passed along is from the successful check response,
                                // not from a send response.
                                val cost = gift.getDiamond_count() * total - remainDiamonds
                                view.get()?.onBalanceNotEnough(response.getMessage(), cost)
                            }
                        } else {
                            view.get()?.onGiftSendResponse(false)
                            ToastUtils.make()
                                    .setBgResource(R.drawable.bg_yellow_round_big)
                                    .show(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onGiftSendResponse(false)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
    }

    /**
     * Delegates to the login service. sendGift calls it after a successful send so the cached
     * wallet used by getWallet can be refreshed.
     */
    override fun refreshClient() {
        loginService.refreshClient()
    }
}
