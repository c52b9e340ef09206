/*
 * Fills an AllShortVideoFragment's login support and router manager fields from providers given at
 * construction, through Dagger's MembersInjector contract.
 */
package com.pridedex.lili.target.view.fragment;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllShortVideoFragmentInjector implements MembersInjector<AllShortVideoFragment> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public AllShortVideoFragmentInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(AllShortVideoFragment instance) {
    // Each call asks both providers for a value in this order, so whether the fragment gets a
    // shared or a new instance depends on the providers' bindings.
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static void injectLoginService(AllShortVideoFragment instance, ILoginSupport loginService) {
    // Writes the field directly, so the field must be visible from this package; a null value is
    // stored as is.
    instance.loginService = loginService;
  }

  public static void injectRouterService(AllShortVideoFragment instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
