package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public MainActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static void injectLoginService(MainActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(MainActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
