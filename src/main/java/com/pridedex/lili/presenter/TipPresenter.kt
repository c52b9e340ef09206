package com.pridedex.lili.presenter

import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.view.ITipPopup
import javax.inject.Inject

/** The terms popup's presenter: fetches the settings, whose protocol addresses the popup links to. */
class TipPresenter : BasePresenter<ITipPopup>(), ITipPresenter {
    @Inject
    lateinit var appConfigSupport: IAppConfigSupport

    override fun getSettings() = appConfigSupport.fetchSettings { ok, settings, msg -> view.get()?.onSettingsResponse(ok, settings, msg) }
}

/** Fetches the settings and hands the answer on as the views' onSettingsResponse takes it: success, settings, message. */
internal fun IAppConfigSupport.fetchSettings(answer: (Boolean, SettingsResponse?, String) -> Unit) =
    getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
        override fun onSuccess(result: SettingsResponse) = answer(true, result, "")

        override fun onFailed(msg: String?) = answer(false, null, msg.orEmpty())
    })
