package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginCodePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

/**
 * Setters for LoginNewActivity. Each writes straight to the field of the same name, so renaming
 * that field or making it private breaks the matching method here.
 */
public final class LoginNewActivityMembersInjector implements MembersInjector<LoginNewActivity> {
  public static void setAppVersionService(LoginNewActivity instance,
      IUpdateAppSupport appVersionService) {
      instance.appVersionService = appVersionService;
  }

  public static void setLoginCodePresenter(LoginNewActivity instance,
      ILoginCodePresenter loginCodePresenter) {
      instance.loginCodePresenter = loginCodePresenter;
  }

  public static void setLoginService(LoginNewActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setAppConfigSupport(LoginNewActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setRouterService(LoginNewActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  /**
   * No null check is made here. A null argument leaves the field null, and repeated calls keep
   * only the last value.
   */
  public static void setWxService(LoginNewActivity instance, IWxSupport wxService) {
      instance.wxService = wxService;
  }

  public static void setImService(LoginNewActivity instance, IImSupport imService) {
      instance.imService = imService;
  }
}
