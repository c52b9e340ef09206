/*
 * Dagger members injector for PayPopup, covering its presenter, router, Alipay, WeChat, IM,
 * recharge, app-config, popup, login and WebApi dependencies. Construction only stores the ten
 * providers. injectMembers then asks each for a value and passes it to the static setter of the
 * same name, which assigns the popup's field directly. The setters need those fields visible to
 * this package, and any of them can be called alone to replace a single dependency.
 */
package com.pridedex.lili.view.popup;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.IPayPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IRechargeSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPopupMembersInjector implements MembersInjector<PayPopup> {
  private final Provider<IPayPresenter> payPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IRechargeSupport> chargeServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<WebApi> webApiProvider;

  /**
   * Providers are stored without being called, so no dependency is created when the injector is
   * built.
   */
  public PayPopupMembersInjector(Provider<IPayPresenter> payPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IRechargeSupport> chargeServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider) {
    this.payPresenterProvider = payPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.alipayServiceProvider = alipayServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.chargeServiceProvider = chargeServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(PayPopup instance) {
    // Fields are filled in this fixed order, payPresenter first and webApi last. Each provider is
    // asked once per injectMembers call, and if one throws, every field after it stays unset.
    injectPayPresenter(instance, payPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectAlipayService(instance, alipayServiceProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectChargeService(instance, chargeServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
  }

  /**
   * Assigns without a null check; a null from a provider or caller is stored as is.
   */
  public static void injectPayPresenter(PayPopup instance, IPayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  public static void injectRouterService(PayPopup instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectAlipayService(PayPopup instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectWxService(PayPopup instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectImService(PayPopup instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectChargeService(PayPopup instance, IRechargeSupport chargeService) {
    instance.chargeService = chargeService;
  }

  public static void injectIAppConfigSupport(PayPopup instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectIPopSupport(PayPopup instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectLoginService(PayPopup instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * WebApi is the only dependency here imported from com.jalnedor.base rather than
   * com.pridedex.interfaces.
   */
  public static void injectWebApi(PayPopup instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
