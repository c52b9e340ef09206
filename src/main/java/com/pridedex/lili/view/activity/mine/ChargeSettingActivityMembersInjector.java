package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IChargeSettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Three direct field writes, each independent of the others.
 */
public final class ChargeSettingActivityMembersInjector implements MembersInjector<ChargeSettingActivity> {
  public static void setLoginService(ChargeSettingActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(ChargeSettingActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  /**
   * The field is named settingPresenter but takes IChargeSettingPresenter, not the
   * ISettingPresenter used by the other settings activities.
   */
  public static void setSettingPresenter(ChargeSettingActivity instance,
      IChargeSettingPresenter settingPresenter) {
      instance.settingPresenter = settingPresenter;
  }
}
