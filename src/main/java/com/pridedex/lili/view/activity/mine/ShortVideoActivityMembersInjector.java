package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IShortVideoPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Setters for ShortVideoActivity. Each stores its argument in the field of the same name.
 */
public final class ShortVideoActivityMembersInjector implements MembersInjector<ShortVideoActivity> {
  public static void setConfigService(ShortVideoActivity instance, IConfigManager configService) {
      instance.configService = configService;
  }

  public static void setShortVideoPresenter(ShortVideoActivity instance,
      IShortVideoPresenter shortVideoPresenter) {
      instance.shortVideoPresenter = shortVideoPresenter;
  }

  /**
   * Unlike in most classes here, the login field is iLoginSupport, set through setLoginSupport
   * rather than setLoginService.
   */
  public static void setLoginSupport(ShortVideoActivity instance, ILoginSupport iLoginSupport) {
      instance.iLoginSupport = iLoginSupport;
  }

  public static void setRouterService(ShortVideoActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
