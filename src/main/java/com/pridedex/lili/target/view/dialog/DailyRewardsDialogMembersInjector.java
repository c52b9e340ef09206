/*
 * Gives a DailyRewardsDialog its router manager, taken from one stored Provider and assigned when
 * injectMembers runs.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DailyRewardsDialogMembersInjector implements MembersInjector<DailyRewardsDialog> {
  private final Provider<IRouterManager> routerServiceProvider;

  public DailyRewardsDialogMembersInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(DailyRewardsDialog instance) {
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Direct assignment to routerService, which must stay visible to this package. A null argument
   * is stored unchecked.
   */
  public static void injectRouterService(DailyRewardsDialog instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
