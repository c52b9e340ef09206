/*
 * Wires four services into a HelpActivity: IM, router, login support and IOssSupport. The
 * constructor keeps the four providers. injectMembers reads each one in turn and hands the value
 * to a static setter that assigns the matching field, so the providers act only as the source of
 * the values.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HelpActivityMembersInjector implements MembersInjector<HelpActivity> {
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ILoginSupport> loginSupportProvider;
  private final Provider<IOssSupport> ossServiceProvider;

  public HelpActivityMembersInjector(Provider<IImSupport> imServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginSupportProvider,
      Provider<IOssSupport> ossServiceProvider) {
    this.imServiceProvider = imServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginSupportProvider = loginSupportProvider;
    this.ossServiceProvider = ossServiceProvider;
  }

  /**
   * The get() calls run in the order imService, routerService, loginSupport, ossService. Any one
   * of them throwing leaves the fields after it unassigned for this call, while the earlier ones
   * are already set.
   */
  @Override
  public void injectMembers(HelpActivity instance) {
    injectImService(instance, imServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginSupport(instance, loginSupportProvider.get());
    injectOssService(instance, ossServiceProvider.get());
  }

  public static void injectImService(HelpActivity instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectRouterService(HelpActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginSupport(HelpActivity instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  /**
   * The setter writes ossService without a null check. Its field must stay accessible from this
   * package or the assignment will not compile.
   */
  public static void injectOssService(HelpActivity instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }
}
