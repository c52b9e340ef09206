package com.pridedex.lili.support

import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.utils.AppConfigUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The server's app settings, and the last copy of them kept in the app's shared preferences. */
class AppConfigSupportImpl : IAppConfigSupport {
    companion object {
        const val KEY_SETTINGS = "app_settings"
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    private val gson = Gson()

    override fun getSettingFromLocal(): SettingsResponse? =
        SPStaticUtils.getString(KEY_SETTINGS).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, SettingsResponse::class.java) }

    override fun getSettingFromRemote(callback: IBaseCallback<SettingsResponse>?) {
        webApi.getSettingsWithApkType(loginService.getToken(), AppConfigUtils.channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SettingsResponse>> {
                override fun onNext(response: BaseResponseEntity<SettingsResponse>) {
                    val settings = response.data
                    if (response.isSuccess && settings != null) {
                        SPStaticUtils.put(KEY_SETTINGS, gson.toJson(settings))
                        callback?.onSuccess(settings)
                    } else {
                        callback?.onFailed(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback?.onFailed(e.message)
                }
            })
    }

    /** The goods tiers last fetched. */
    var goodsList: List<DiamondGoodsBean>? = null

    override fun getGoodsListFromRemote(callback: IBaseCallback<List<DiamondGoodsBean>>?, extra: Any?) {
        webApi.getDiamondGoods(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<DiamondGoodsBean>>> {
                override fun onNext(response: BaseResponseEntity<List<DiamondGoodsBean>>) {
                    val goods = response.data
                    if (response.isSuccess && goods != null) {
                        goodsList = goods
                        callback?.onSuccess(goods)
                    } else {
                        callback?.onFailed(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback?.onFailed(e.message)
                }
            })
    }
}
