/*
 * Each server call goes through the shared answer helper: its first lambda receives the data and
 * its second the failure message. Several calls pass an empty failure lambda, so a failed request
 * leaves that part of the tab unchanged. Wallet, client and avatar are read at once from
 * ILoginSupport.getClient(), without a request. The four injected fields must be set first.
 */
package com.pridedex.lili.presenter

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.view.IMineFragment
import com.pridedex.lili.target.model.answer
import javax.inject.Inject

/**
 * The mine tab: the signed-in client and its wallet, the banner, the penalty notices, the profile,
 * the certification state, the moment count and the settings, each from the server.
 * Withdrawals, invitations, avatar frames and tasks have no server side here and report nothing.
 */
class MinePresenter : BasePresenter<IMineFragment>(), IMinePresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    @Inject
    lateinit var ossService: IOssSupport

    /**
     * The token is read again on every request, not kept, so each request uses the current login.
     */
    private fun token() = loginService.getToken()

    override fun refreshClient() {
        // Success and failure both call onInfoUpdated, so the tab redraws from the stored client
        // either way.
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                view.get()?.onInfoUpdated()
            }

            override fun onFailed(msg: String?) {
                view.get()?.onInfoUpdated()
            }
        })
    }

    override fun requestWithdraw() {
    }

    override fun requestInviteList() {
    }

    override fun getAvatarFrame() {
    }

    override fun getTaskList() {
    }

    override fun getCertifyStatus() {
        // Only a non-null status reaches the view.
        webApi.getCertifyStatus(token()).answer({ status -> status?.let { view.get()?.onStatusChanged(it) } }, {})
    }

    override fun loadBanner(type: Int) {
        // A null banner list becomes an empty one.
        webApi.getBanner(token(), type).answer({ view.get()?.onBannerChanged(it.orEmpty()) }, {})
    }

    override fun getPenalizeList() {
        // A failure reports false with a null list. A success passes the data exactly as received,
        // which may also be null.
        webApi.getPenalizeList(token()).answer(
            { view.get()?.onGetPenalizeListResponse(true, it) }, { view.get()?.onGetPenalizeListResponse(false, null) })
    }

    override fun requestProfile() {
        // The failure lambda's argument, the message, becomes the third argument of
        // onProfileResponse.
        webApi.getProfile(token()).answer(
            { view.get()?.onProfileResponse(true, it, "") }, { view.get()?.onProfileResponse(false, null, it) })
    }

    override fun getSettings() {
        // A null failure message becomes "". A success passes the settings even when they are
        // null.
        appConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(result: SettingsResponse?) {
                view.get()?.onSettingsResponse(true, result, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg.orEmpty())
            }
        })
    }

    override fun getMomentNumber() {
        // A null count is shown as 0.
        webApi.getMomentNumber(token()).answer({ view.get()?.onMomentNumberResponse(it ?: 0) }, {})
    }

    /**
     * A missing client, wallet or diamondCount gives 0f.
     */
    override fun loadWallet(): Float = loginService.getClient()?.wallet?.diamondCount ?: 0f

    /**
     * Without a stored client, this returns a new empty ClientEntity that is not kept anywhere.
     */
    override fun getClient(): ClientEntity = loginService.getClient() ?: ClientEntity()

    /**
     * A null avatar is turned into "" before it is passed to signImageUrl.
     */
    override fun loadSignedAvatar(): String = ossService.signImageUrl(getClient().avatar.orEmpty())
}
