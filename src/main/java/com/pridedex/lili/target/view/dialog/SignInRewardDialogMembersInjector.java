/*
 * Gives a SignInRewardDialog its router manager, taken from the single stored Provider each time
 * injectMembers is called.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SignInRewardDialogMembersInjector implements MembersInjector<SignInRewardDialog> {
  private final Provider<IRouterManager> routerServiceProvider;

  public SignInRewardDialogMembersInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(SignInRewardDialog instance) {
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Writes routerService directly. Calling it again overwrites the earlier value, and null is not
   * rejected.
   */
  public static void injectRouterService(SignInRewardDialog instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
