/*
 * Gives a RechargeSignInRewardDialog its router manager by reading one Provider in injectMembers
 * and assigning the value to routerService.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RechargeSignInRewardDialogMembersInjector implements MembersInjector<RechargeSignInRewardDialog> {
  private final Provider<IRouterManager> routerServiceProvider;

  public RechargeSignInRewardDialogMembersInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(RechargeSignInRewardDialog instance) {
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Direct field write with no null check; routerService must remain visible to this package for
   * it to compile.
   */
  public static void injectRouterService(RechargeSignInRewardDialog instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
