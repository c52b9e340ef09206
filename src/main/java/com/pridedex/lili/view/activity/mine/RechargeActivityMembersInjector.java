/*
 * Injects ten dependencies into a RechargeActivity. Only ConversationActivityMembersInjector,
 * among the others here, sets as many fields. The constructor only stores the ten providers.
 * injectMembers asks each provider for a value in field order and passes it to a static setter
 * that writes the activity field. Because the setters are public and static, any one field can be
 * replaced later without touching the rest.
 */
package com.pridedex.lili.view.activity.mine;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.IChargePresenter;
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

public final class RechargeActivityMembersInjector implements MembersInjector<RechargeActivity> {
  /**
   * Final provider fields, one per activity field. The same providers are reused for every
   * injectMembers call on this injector.
   */
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<IChargePresenter> chargePresenterProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRechargeSupport> chargeServiceProvider;
  private final Provider<WebApi> webApiProvider;

  /**
   * Ten parameters with ten different Provider type arguments, so the compiler rejects any
   * reordering. None is checked for null.
   */
  public RechargeActivityMembersInjector(Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IChargePresenter> chargePresenterProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRechargeSupport> chargeServiceProvider,
      Provider<WebApi> webApiProvider) {
    this.alipayServiceProvider = alipayServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.chargePresenterProvider = chargePresenterProvider;
    this.imServiceProvider = imServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.chargeServiceProvider = chargeServiceProvider;
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // Ten fetch-and-assign steps run in sequence with no try/catch. The first provider that throws
    // ends injection and the exception reaches the caller, while fields from the lines above keep
    // their fresh values.
    setAlipayService(instance, alipayServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setAppConfigSupport(instance, iAppConfigSupportProvider.get());
    setPopSupport(instance, iPopSupportProvider.get());
    setChargePresenter(instance, chargePresenterProvider.get());
    setImService(instance, imServiceProvider.get());
    setWxService(instance, wxServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    // chargeService is an IRechargeSupport, separate from the IChargePresenter stored in
    // chargePresenter. The two come from different providers and are fetched independently.
    setChargeService(instance, chargeServiceProvider.get());
    setWebApi(instance, webApiProvider.get());
  }

  public static void setAlipayService(RechargeActivity instance, IAlipaySupport alipayService) {
      // Static writer for a single field. Callers can use it to replace the IAlipaySupport on an
      // existing activity without running the full injection.
      instance.alipayService = alipayService;
  }

  public static void setRouterService(RechargeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setAppConfigSupport(RechargeActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setPopSupport(RechargeActivity instance, IPopSupport iPopSupport) {
      // The field is iPopSupport. Like all setters in this class, it copies the reference and does
      // nothing else.
      instance.iPopSupport = iPopSupport;
  }

  public static void setChargePresenter(RechargeActivity instance,
      IChargePresenter chargePresenter) {
      instance.chargePresenter = chargePresenter;
  }

  public static void setImService(RechargeActivity instance, IImSupport imService) {
      instance.imService = imService;
  }

  public static void setWxService(RechargeActivity instance, IWxSupport wxService) {
      instance.wxService = wxService;
  }

  public static void setLoginService(RechargeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setChargeService(RechargeActivity instance, IRechargeSupport chargeService) {
      instance.chargeService = chargeService;
  }

  public static void setWebApi(RechargeActivity instance, WebApi webApi) {
      // WebApi is the final assignment made by injectMembers.
      instance.webApi = webApi;
  }
}
