package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Three setters for CommonSettingsActivity. Each overwrites its field, so calling one twice keeps
 * the second value.
 */
public final class CommonSettingsActivityMembersInjector implements MembersInjector<CommonSettingsActivity> {
  public static void setLoginService(CommonSettingsActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(CommonSettingsActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSettingPresenter(CommonSettingsActivity instance,
      ISettingPresenter settingPresenter) {
      instance.settingPresenter = settingPresenter;
  }
}
