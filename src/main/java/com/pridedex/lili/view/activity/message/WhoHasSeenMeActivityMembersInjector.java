package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * These are the same setters as for LikeActivity, including an ILikePresenter. Each field is
 * written as given, with no check.
 */
public final class WhoHasSeenMeActivityMembersInjector implements MembersInjector<WhoHasSeenMeActivity> {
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
