/*
 * Injects login support, a router manager and an ISettingPresenter into a CommonSettingsActivity.
 * The constructor saves the providers, and injectMembers reads each one once and assigns it
 * through a static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonSettingsActivityMembersInjector implements MembersInjector<CommonSettingsActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ISettingPresenter> settingPresenterProvider;

  public CommonSettingsActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ISettingPresenter> settingPresenterProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(CommonSettingsActivity instance) {
    // Same order as the constructor parameters. A failure in a later get() does not undo the
    // earlier assignments.
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setSettingPresenter(instance, settingPresenterProvider.get());
  }

  public static void setLoginService(CommonSettingsActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(CommonSettingsActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSettingPresenter(CommonSettingsActivity instance,
      ISettingPresenter settingPresenter) {
      // Receives the same presenter type as AccountSecurityActivity and PrivacySetActivity, but
      // from whatever provider this injector was given. Whether one object is shared across those
      // screens depends on that provider.
      instance.settingPresenter = settingPresenter;
  }
}
