/*
 * Injects three dependencies into a LikeActivity: a like presenter, a login support and a router
 * manager. injectMembers takes one value from each provider and stores it through a static setter,
 * one field per setter.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikeActivityMembersInjector implements MembersInjector<LikeActivity> {
  private final Provider<ILikePresenter> likePresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public LikeActivityMembersInjector(Provider<ILikePresenter> likePresenterProvider,
      Provider<ILoginSupport> loginServiceProvider, Provider<IRouterManager> routerServiceProvider) {
    this.likePresenterProvider = likePresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(LikeActivity instance) {
    // Order is presenter, then login, then router. Each get() runs once per injection, and a
    // repeated injection replaces all three fields with newly fetched values.
    setLikePresenter(instance, likePresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setLikePresenter(LikeActivity instance, ILikePresenter likePresenter) {
      // No validation: a null presenter from the provider is stored as null.
      instance.likePresenter = likePresenter;
  }

  public static void setLoginService(LikeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(LikeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
