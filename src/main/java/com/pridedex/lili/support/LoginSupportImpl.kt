package com.pridedex.lili.support

import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The signed-in client and its token, kept in the app's shared preferences so that a signed-in
 * state survives a restart.
 */
class LoginSupportImpl : ILoginSupport {
    companion object {
        const val KEY_CLIENT = "login_client"
        const val KEY_TOKEN = "login_token"
        const val KEY_TC_MODE = "login_tc_mode"
    }

    @Inject
    lateinit var webApi: WebApi

    private val gson = Gson()

    override fun getClient(): ClientEntity? =
        SPStaticUtils.getString(KEY_CLIENT).takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, ClientEntity::class.java) }

    override fun getToken(): String = SPStaticUtils.getString(KEY_TOKEN)

    override fun getUserId(): String = getClient()?.id.orEmpty()

    override fun getSex(): Int = getClient()?.sex ?: 0

    override fun login(client: ClientEntity, token: String) {
        SPStaticUtils.put(KEY_TOKEN, token)
        saveClient(client)
    }

    private fun saveClient(client: ClientEntity) {
        SPStaticUtils.put(KEY_CLIENT, gson.toJson(client))
    }

    override fun refreshClientForRegister(callback: IBaseCallback<Boolean>) {
        webApi.requestClientInfo(getToken(), getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(response: BaseResponseEntity<ClientEntity>) {
                    val client = response.data
                    // An answer for another client than the one now signed in is a late one: it is not kept.
                    if (response.isSuccess && client != null && client.id == getUserId()) {
                        saveClient(client)
                        // The wallet and profile readers (the gift panel among them) hear of the new client here.
                        LiveEventBus.get<Boolean>("key_info_updated").post(true)
                        callback.onSuccess(true)
                    } else {
                        callback.onFailed(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback.onFailed(e.message)
                }
            })
    }

    override fun getUserInfo() = refreshClient()

    override fun isRealFemalePeople(): Boolean = getClient()?.let { it.sex == 2 && it.real_people } ?: false

    override fun isPromotion(): Boolean = getClient()?.promotion ?: false

    override fun isVisitorMode(): Boolean = getClient()?.visitor ?: false

    override fun setTCMode(tcMode: Boolean) {
        SPStaticUtils.put(KEY_TC_MODE, tcMode)
    }

    override fun isTCMode(): Boolean = SPStaticUtils.getBoolean(KEY_TC_MODE)

    override fun isRealPeople(): Boolean = getClient()?.real_people == true

    override fun isIdCardAuth(): Boolean = getClient()?.id_card_auth == 1

    override fun refreshClient() {
        refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
            }

            override fun onFailed(msg: String?) {
            }
        })
    }

    private var targetUser: ClientEntity? = null

    override fun setTargetUser(targetUser: ClientEntity) {
        this.targetUser = targetUser
    }

    /** Recharge entries are hidden while the server has the app in its review (TC) mode. */
    override fun isRechargeHidden(): Boolean = isTCMode()

    /** The app config support keeps the tiers; it is taken from the graph here, as it depends on this support. */
    override fun getTargetDiamondGood() {
        ComponentUtils.graph().get(IAppConfigSupport::class.java).getGoodsListFromRemote(null, null)
    }
}
