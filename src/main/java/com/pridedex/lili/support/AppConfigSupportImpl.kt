/*
 * Fetches the app settings, coin tiers, recharge bonus, payment switch and recharge amount from
 * the server on an IO thread and answers callbacks on the main thread. The settings and the tier
 * list are also saved as JSON in shared preferences, so the local getters can read the last copy
 * without a request. Most requests go through the answer helper, which sends a refused response or
 * an error to onFailed. It also keeps a recommendation list, used to find the client that follows
 * a given one.
 */
package com.pridedex.lili.support

import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.ext.showCustomMsg
import com.jalnedor.base.utils.AppConfigUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.google.gson.reflect.TypeToken
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The server's app settings, and the last copy of them kept in the app's shared preferences. */
class AppConfigSupportImpl : IAppConfigSupport {
    companion object {
        /**
         * Preference keys holding the last settings and the last tier list as JSON.
         */
        const val KEY_SETTINGS = "app_settings"
        const val KEY_GOODS = "diamond_goods"
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    private val gson = Gson()

    /**
     * Replaced as a whole by setTargetRecommendList. It is never merged with a previous list.
     */
    private var recommendList: List<ClientEntity> = emptyList()

    override fun setTargetRecommendList(users: List<ClientEntity>) {
        // Copies the list, so later changes to the caller's list do not affect lookups here.
        recommendList = ArrayList(users)
    }

    /**
     * For [a, b, c], b gives c and c gives null (index 3). An id that is not in the list gives
     * index -1 + 1 = 0, so the first entry is returned. The takeIf step returns null when the next
     * entry has the same id.
     */
    override fun getTargetRecommendNextOne(targetId: String): ClientEntity? =
        recommendList.getOrNull(recommendList.indexOfFirst { it.id == targetId } + 1)?.takeIf { it.id != targetId }

    /**
     * A missing or empty stored string gives null. Stored text that is not valid JSON makes gson
     * throw.
     */
    override fun getSettingFromLocal(): SettingsResponse? =
        SPStaticUtils.getString(KEY_SETTINGS).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, SettingsResponse::class.java) }

    override fun getSettingFromRemote(callback: IBaseCallback<SettingsResponse>?) {
        // Written out rather than using answer, because it caches the settings and treats null
        // data as a failure.
        webApi.getSettingsWithApkType(loginService.getToken(), AppConfigUtils.channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SettingsResponse>> {
                override fun onNext(response: BaseResponseEntity<SettingsResponse>) {
                    val settings = response.data
                    if (response.isSuccess && settings != null) {
                        // Saved only on success with data, so a failed fetch keeps the previous
                        // local copy.
                        SPStaticUtils.put(KEY_SETTINGS, gson.toJson(settings))
                        callback?.onSuccess(settings)
                    } else {
                        callback?.onFailed(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Passes the raw exception message, which may be null. The answer helper
                    // passes showCustomMsg instead.
                    callback?.onFailed(e.message)
                }
            })
    }

    /**
     * A TypeToken is needed because List's element type is erased at runtime. Without it, gson
     * cannot build DiamondGoodsBean items.
     */
    override fun getGoodsList(): List<DiamondGoodsBean>? =
        SPStaticUtils.getString(KEY_GOODS).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, object : TypeToken<List<DiamondGoodsBean>>() {}.type) }

    @Suppress("UNCHECKED_CAST")
    override fun getGoodsListFromRemote(callback: IBaseCallback<*>?, extra: Any?) {
        // The cast is not checked at runtime. Callers must pass a callback for
        // List<DiamondGoodsBean>. extra is not read.
        val answer = callback as IBaseCallback<List<DiamondGoodsBean>>?
        answer(webApi.getDiamondGoods(loginService.getToken()), answer) { goods ->
            SPStaticUtils.put(KEY_GOODS, gson.toJson(goods.orEmpty()))
            // Null data is saved as "[]" and handed on as an empty list.
            answer?.onSuccess(goods.orEmpty())
        }
    }

    override fun getRechargeBonusList(callback: IBaseCallback<RechargeBonusEntity>?) {
        // The data is passed on even when it is null.
        answer(webApi.getRechargeBonusList(loginService.getToken()), callback) { callback?.onSuccess(it) }
    }

    override fun rechargeBonus(callback: IBaseCallback<Boolean>?) {
        // The response data is ignored. Any successful response becomes true.
        answer(webApi.rechargeBonus(loginService.getToken()), callback) { callback?.onSuccess(true) }
    }

    override fun getPaymentDisplay(callback: IBaseCallback<DisplaySwitch>) {
        // Null data counts as a failure with an empty message.
        answer(webApi.getPaymentDisplaySwitch(loginService.getToken()), callback) { switch ->
            if (switch != null) callback.onSuccess(switch) else callback.onFailed("")
        }
    }

    /** Runs the request; a success hands its data to onSuccess, a refusal or failure goes to callback.onFailed. */
    private fun <T> answer(request: Observable<BaseResponseEntity<T>>, callback: IBaseCallback<*>?, onSuccess: (T?) -> Unit) {
        // Success and refusal are decided by response.isSuccess alone. Data checks are left to
        // each caller's onSuccess.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(response: BaseResponseEntity<T>) {
                    // A refused response reaches callback.onFailed with the server's message, and
                    // onSuccess is not called.
                    if (response.isSuccess) onSuccess(response.data) else callback?.onFailed(response.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error goes to the base observer first, then its showCustomMsg text goes
                    // to the callback.
                    callback?.onFailed(e.showCustomMsg)
                }
            })
    }

    /**
     * Written out because the callback is not nullable and a null amount must count as a failure.
     */
    override fun getUserRechargeAmountRemote(callback: IBaseCallback<Double>) {
        webApi.getUserRechargeAmount(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Double>> {
                override fun onNext(response: BaseResponseEntity<Double>) {
                    val amount = response.data
                    // A success with null data is reported through onFailed with the response
                    // message.
                    if (response.isSuccess && amount != null) callback.onSuccess(amount) else callback.onFailed(response.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Passes the raw exception message, which may be null.
                    callback.onFailed(e.message)
                }
            })
    }
}
