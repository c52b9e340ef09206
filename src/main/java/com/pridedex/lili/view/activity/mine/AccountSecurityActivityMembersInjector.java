/*
 * Injects five dependencies into an AccountSecurityActivity: check, router, setting presenter,
 * login and notification support. The constructor keeps the providers, and injectMembers fetches
 * one value from each in declaration order. Each value goes to the static setter for its field.
 * The ISettingPresenter type here is the same one that CommonSettingsActivity and
 * PrivacySetActivity receive, though each of those injectors makes its own get() call.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSecurityActivityMembersInjector implements MembersInjector<AccountSecurityActivity> {
  /**
   * Provider fields are final and never reassigned, so one injector instance always fetches from
   * the same sources.
   */
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ISettingPresenter> settingPresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<INotificationSupport> notificationServiceProvider;

  public AccountSecurityActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ISettingPresenter> settingPresenterProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<INotificationSupport> notificationServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.settingPresenterProvider = settingPresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public void injectMembers(AccountSecurityActivity instance) {
    // A get() that throws on any line stops injection there. Fields assigned above it keep their
    // new values, and fields below keep their old ones.
    setCheckService(instance, checkServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setSettingPresenter(instance, settingPresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setNotificationService(instance, notificationServiceProvider.get());
  }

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
      // The notification support is assigned last. Like every setter in this class, it stores the
      // reference as given and returns nothing.
      instance.notificationService = notificationService;
  }
}
