/*
 * Gives a CommonPhrasesActivity its IRouterManager, the single dependency this injector handles.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonPhrasesActivityMembersInjector implements MembersInjector<CommonPhrasesActivity> {
  private final Provider<IRouterManager> routerServiceProvider;

  public CommonPhrasesActivityMembersInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(CommonPhrasesActivity instance) {
    // Fetches from the provider on every call and stores the result, replacing any router the
    // activity already held.
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setRouterService(CommonPhrasesActivity instance,
      IRouterManager routerService) {
      // No null check on either argument.
      instance.routerService = routerService;
  }
}
