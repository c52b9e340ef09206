/*
 * Sends the server a flag saying whether the plugin is present, on the IO scheduler, leaving the
 * reply to BaseObserver's default callbacks. Both lateinit fields must be injected before plugin
 * runs, or Kotlin throws on the first access.
 */
package com.pridedex.lili.support

import com.jalnedor.base.api.WebApi
import com.jalnedor.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IReportSupport
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** Sends the device reports to the server for the signed-in client. */
class ReportSupportImpl : IReportSupport {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    override fun plugin(hasPlugin: Boolean) {
        // With no signed-in client, nothing is reported.
        if (loginService.client == null) return
        webApi.reportPlugin(loginService.token, mapOf("hasPlugin" to hasPlugin))
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {})
    }
}
