/*
 * Builds a PayDispatcher from the payment, routing and login services that an injection call
 * supplies. Create instances through obtain, so that injection runs on the new object before any
 * lateinit field is read; reading an unset one throws UninitializedPropertyAccessException.
 */
package com.pridedex.lili.support

import android.content.Context
import com.jalnedor.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import javax.inject.Inject

class PaySupports {

  companion object {
    /**
     * Constructs and injects in one step; the context is only passed through to the injector.
     */
    fun obtain(context: Context): PaySupports {
      val paySupports = PaySupports()
      ComponentUtils.inject(paySupports, context)
      return paySupports
    }
  }

  @Inject
  lateinit var appConfigSupport: IAppConfigSupport

  @Inject
  lateinit var wxService: IWxSupport

  @Inject
  lateinit var alipayService: IAlipaySupport

  @Inject
  lateinit var imService: IImSupport

  @Inject
  lateinit var routerService: IRouterManager

  @Inject
  lateinit var loginService: ILoginSupport

  internal fun payDispatcher(): PayDispatcher {
    return PayDispatcher(wxService, alipayService, routerService, loginService)
  }

}
