/*
 * Fills the login, router and settings presenter fields of a ChargeSettingActivity from three
 * providers held since construction, with one get() per provider on each injectMembers call.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IChargeSettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeSettingActivityMembersInjector implements MembersInjector<ChargeSettingActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IChargeSettingPresenter> settingPresenterProvider;

  /**
   * Argument order is login, router, presenter. Each Provider type differs, so a misordered call
   * does not compile.
   */
  public ChargeSettingActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IChargeSettingPresenter> settingPresenterProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(ChargeSettingActivity instance) {
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    // The presenter is fetched last, after login and router are already stored on the activity.
    setSettingPresenter(instance, settingPresenterProvider.get());
  }

  public static void setLoginService(ChargeSettingActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(ChargeSettingActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSettingPresenter(ChargeSettingActivity instance,
      IChargeSettingPresenter settingPresenter) {
      // The field is named settingPresenter but is typed IChargeSettingPresenter, not the
      // ISettingPresenter used by AccountSecurityActivity and CommonSettingsActivity. The setter
      // copies the reference without checks.
      instance.settingPresenter = settingPresenter;
  }
}
