package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

/**
 * Five setters write AccountSecurityActivity fields in place. Any call may be repeated and only
 * the last value stays, and the fields must be visible to this package.
 */
public final class AccountSecurityActivityMembersInjector implements MembersInjector<AccountSecurityActivity> {
  public static void setCheckService(AccountSecurityActivity instance, ICheckSupport checkService) {
      instance.checkService = checkService;
  }

  public static void setRouterService(AccountSecurityActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSettingPresenter(AccountSecurityActivity instance,
      ISettingPresenter settingPresenter) {
      instance.settingPresenter = settingPresenter;
  }

  public static void setLoginService(AccountSecurityActivity instance,
      ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setNotificationService(AccountSecurityActivity instance,
      INotificationSupport notificationService) {
      instance.notificationService = notificationService;
  }
}
