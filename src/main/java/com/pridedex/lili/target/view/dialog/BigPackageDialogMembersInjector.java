/*
 * Sets seven fields on a BigPackageDialog: Alipay and WeChat support, login support, the pay
 * presenter, app-config support, the router manager and IPopSupport. One Provider per field is
 * fixed at construction. injectMembers walks them in declaration order, calling get() and passing
 * the value to a static setter that assigns a single field. The dialog itself never sees the
 * providers, only the values they return.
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

public final class BigPackageDialogMembersInjector implements MembersInjector<BigPackageDialog> {
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<ILoginSupport> loginSupportProvider;
  private final Provider<IPayPresenter> payPresenterProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<IPopSupport> iPopSupportProvider;

  /**
   * The seven parameters are matched by type and position; swapping two of the same type would not
   * compile only because every type here differs.
   */
  public BigPackageDialogMembersInjector(Provider<IAlipaySupport> alipayServiceProvider,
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
   * Reads and assigns in the order alipayService, loginSupport, payPresenter, iAppConfigSupport,
   * routerService, wxService, iPopSupport. If the fourth get() throws, the first three fields are
   * set and the last four are left untouched by this call. Running it again on the same dialog
   * re-reads every provider and overwrites all seven fields.
   */
  @Override
  public void injectMembers(BigPackageDialog instance) {
    injectAlipayService(instance, alipayServiceProvider.get());
    injectLoginSupport(instance, loginSupportProvider.get());
    injectPayPresenter(instance, payPresenterProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
  }

  public static void injectAlipayService(BigPackageDialog instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectLoginSupport(BigPackageDialog instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  /**
   * The presenter is assigned like the support services, with no null check, so a provider
   * returning null leaves payPresenter null.
   */
  public static void injectPayPresenter(BigPackageDialog instance, IPayPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }

  public static void injectIAppConfigSupport(BigPackageDialog instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectRouterService(BigPackageDialog instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectWxService(BigPackageDialog instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  /**
   * Writes iPopSupport directly, so the dialog field must not be private. The setter can also be
   * called alone to replace only that service.
   */
  public static void injectIPopSupport(BigPackageDialog instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }
}
