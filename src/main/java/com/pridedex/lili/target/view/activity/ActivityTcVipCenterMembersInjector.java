/*
 * Sets four service fields on an ActivityTcVipCenter: the IAlipaySupport and IWxSupport services,
 * login support and the router manager. The providers are only stored at construction. Each get()
 * runs when injectMembers is called, not when the injector is built. Whether a call yields a
 * shared or a fresh object depends on how each provider was bound, which this class does not
 * decide.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IWxSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ActivityTcVipCenterMembersInjector implements MembersInjector<ActivityTcVipCenter> {
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public ActivityTcVipCenterMembersInjector(Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.alipayServiceProvider = alipayServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  /**
   * Order is alipayService, wxService, loginService, routerService. A get() that throws stops the
   * sequence, so the services after it are not assigned by this call.
   */
  @Override
  public void injectMembers(ActivityTcVipCenter instance) {
    injectAlipayService(instance, alipayServiceProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Each static setter writes one field and can be called on its own with an instance the caller
   * already holds, bypassing the providers.
   */
  public static void injectAlipayService(ActivityTcVipCenter instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  public static void injectWxService(ActivityTcVipCenter instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectLoginService(ActivityTcVipCenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  /**
   * routerService on the activity has to be reachable from this package for this assignment to
   * compile. A null argument is stored as is.
   */
  public static void injectRouterService(ActivityTcVipCenter instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
