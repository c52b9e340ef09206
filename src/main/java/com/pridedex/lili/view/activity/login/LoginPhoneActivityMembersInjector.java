package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginPhonePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import dagger.MembersInjector;

/**
 * Sets each outside-supplied field of LoginPhoneActivity by direct assignment. Those fields must
 * stay non-private and reachable from this package, or these assignments stop compiling.
 */
public final class LoginPhoneActivityMembersInjector implements MembersInjector<LoginPhoneActivity> {
  public static void setAppVersionService(LoginPhoneActivity instance, IUpdateAppSupport appVersionService) {
      instance.appVersionService = appVersionService;
  }

  public static void setLoginService(LoginPhoneActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(LoginPhoneActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setAppConfigSupport(LoginPhoneActivity instance, IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  /**
   * The value is stored as passed, null included, and a later call replaces an earlier one.
   */
  public static void setLoginCodePresenter(LoginPhoneActivity instance, ILoginPhonePresenter loginCodePresenter) {
      instance.loginCodePresenter = loginCodePresenter;
  }
}
