/*
 * Injects login support, a WebApi, a router manager and an ISetWechatPresenter into a
 * SetWechatActivity. The constructor keeps the four providers, and injectMembers reads one value
 * from each and stores it through a per-field static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.ISetWechatPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetWechatActivityMembersInjector implements MembersInjector<SetWechatActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;
  /**
   * WebApi comes from a separate base package but is provided and injected the same way as the
   * interface types.
   */
  private final Provider<WebApi> webApiProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ISetWechatPresenter> setWechatPresenterProvider;

  public SetWechatActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ISetWechatPresenter> setWechatPresenterProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.webApiProvider = webApiProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.setWechatPresenterProvider = setWechatPresenterProvider;
  }

  @Override
  public void injectMembers(SetWechatActivity instance) {
    // Order is login, web API, router, presenter. A provider that throws ends injection and leaves
    // later fields as they were.
    setLoginService(instance, loginServiceProvider.get());
    setWebApi(instance, webApiProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setSetWechatPresenter(instance, setWechatPresenterProvider.get());
  }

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
      // The setter is named setSetWechatPresenter because the field itself is setWechatPresenter.
      // It only assigns the reference.
      instance.setWechatPresenter = setWechatPresenter;
  }
}
