/*
 * Sets the same seven services on a GiftPackDialog as BigPackageDialogMembersInjector does for
 * BigPackageDialog: Alipay, login, the pay presenter, app config, router, WeChat and IPopSupport.
 * The constructor only stores the providers. injectMembers reads each one and routes the value
 * through a per-field static setter.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.presenter.IPayPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IWxSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GiftPackDialogMembersInjector implements MembersInjector<GiftPackDialog> {
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<ILoginSupport> loginSupportProvider;
  /**
   * The pay presenter arrives through a provider like the services, so the dialog does not
   * construct its own.
   */
  private final Provider<IPayPresenter> payPresenterProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<IPopSupport> iPopSupportProvider;

  /**
   * Parameter order fixes which provider backs which field. Each type differs, so a caller cannot
   * mix them up without a compile error.
   */
  public GiftPackDialogMembersInjector(Provider<IAlipaySupport> alipayServiceProvider,
      Provider<ILoginSupport> loginSupportProvider,
      Provider<IPayPresenter> payPresenterProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IPopSupport> iPopSupportProvider) {
    this.alipayServiceProvider = alipayServiceProvider;
    this.loginSupportProvider = loginSupportProvider;
    this.payPresenterProvider = payPresenterProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.iPopSupportProvider = iPopSupportProvider;
  }

  /**
   * Fetch order is alipayService, loginSupport, payPresenter, iAppConfigSupport, routerService,
   * wxService, iPopSupport. An exception from any get() leaves the fields before it set and those
   * after it unchanged. A second call overwrites all seven with fresh get() results.
   */
  @Override
  public void injectMembers(GiftPackDialog instance) {
    injectAlipayService(instance, alipayServiceProvider.get());
    injectLoginSupport(instance, loginSupportProvider.get());
    injectPayPresenter(instance, payPresenterProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
  }

  public static void injectAlipayService(GiftPackDialog instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectLoginSupport(GiftPackDialog instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  /**
   * Stores the presenter as given, null included, in a field that must be reachable from this
   * package.
   */
  public static void injectPayPresenter(GiftPackDialog instance, IPayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  public static void injectIAppConfigSupport(GiftPackDialog instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectRouterService(GiftPackDialog instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWxService(GiftPackDialog instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  /**
   * Writes iPopSupport alone, so it can replace that one service without touching the other six.
   */
  public static void injectIPopSupport(GiftPackDialog instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }
}
