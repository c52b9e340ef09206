package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.presenter.ILikePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Assigns the three LikeActivity fields directly. They must not be private or moved out of this
 * package.
 */
public final class LikeActivityMembersInjector implements MembersInjector<LikeActivity> {
  public static void setLikePresenter(LikeActivity instance, ILikePresenter likePresenter) {
      instance.likePresenter = likePresenter;
  }

  public static void setLoginService(LikeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(LikeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
