/*
 * Wires a WhoHasSeenMeActivity with the same three dependency types that
 * LikeActivityMembersInjector uses: an ILikePresenter, an ILoginSupport and an IRouterManager.
 * Each is read from its provider in injectMembers and written straight to the matching activity
 * field.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhoHasSeenMeActivityMembersInjector implements MembersInjector<WhoHasSeenMeActivity> {
  private final Provider<ILikePresenter> likePresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Stores the three providers without touching them. No value is fetched until injection.
   */
  public WhoHasSeenMeActivityMembersInjector(Provider<ILikePresenter> likePresenterProvider,
      Provider<ILoginSupport> loginServiceProvider, Provider<IRouterManager> routerServiceProvider) {
    this.likePresenterProvider = likePresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(WhoHasSeenMeActivity instance) {
    // Order matters only for failures: a get() that throws here leaves the later login and router
    // fields unset by this call.
    setLikePresenter(instance, likePresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setLikePresenter(WhoHasSeenMeActivity instance, ILikePresenter likePresenter) {
      instance.likePresenter = likePresenter;
  }

  public static void setLoginService(WhoHasSeenMeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(WhoHasSeenMeActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
