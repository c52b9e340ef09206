package com.pridedex.lili.view.activity.mine;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.ISetWechatPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Writes four SetWechatActivity fields directly, webApi among them. A null argument is stored
 * unchanged.
 */
public final class SetWechatActivityMembersInjector implements MembersInjector<SetWechatActivity> {
  public static void setLoginService(SetWechatActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setWebApi(SetWechatActivity instance, WebApi webApi) {
      instance.webApi = webApi;
  }

  public static void setRouterService(SetWechatActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSetWechatPresenter(SetWechatActivity instance,
      ISetWechatPresenter setWechatPresenter) {
      instance.setWechatPresenter = setWechatPresenter;
  }
}
