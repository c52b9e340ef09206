/*
 * Supplies a CivilityConventionActivity with IM support, login support and the router manager. It
 * holds a Provider for each of the three. injectMembers pulls one value from each and routes it
 * through a static setter that assigns the corresponding field.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CivilityConventionActivityMembersInjector implements MembersInjector<CivilityConventionActivity> {
  private final Provider<IImSupport> imSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public CivilityConventionActivityMembersInjector(Provider<IImSupport> imSupportProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.imSupportProvider = imSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  /**
   * Assigns in the order imSupport, loginService, routerService. Each provider is read once per
   * call, so injecting the same activity twice calls get() again and overwrites the earlier
   * values.
   */
  @Override
  public void injectMembers(CivilityConventionActivity instance) {
    injectImSupport(instance, imSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static void injectImSupport(CivilityConventionActivity instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }

  /**
   * Sets only loginService; the other two fields are left unchanged. Passing null clears it, since
   * nothing here checks the argument.
   */
  public static void injectLoginService(CivilityConventionActivity instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(CivilityConventionActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
