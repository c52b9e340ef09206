/*
 * Injects five dependencies into a NewMessageNotificationActivity: check support, a router
 * manager, an ISettingNewMessagePresenter, login support and notification support. Its layout
 * matches AccountSecurityActivityMembersInjector, except that the presenter slot holds
 * ISettingNewMessagePresenter instead of ISettingPresenter. The constructor keeps the providers,
 * and each injectMembers call fetches from all five and assigns the results through static
 * setters.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageNotificationActivityMembersInjector implements MembersInjector<NewMessageNotificationActivity> {
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ISettingNewMessagePresenter> settingNewMessagePresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<INotificationSupport> notificationServiceProvider;

  /**
   * The five Provider parameters all have distinct type arguments, so passing them in the wrong
   * order is a compile error rather than a silent mix-up.
   */
  public NewMessageNotificationActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ISettingNewMessagePresenter> settingNewMessagePresenterProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<INotificationSupport> notificationServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.settingNewMessagePresenterProvider = settingNewMessagePresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public void injectMembers(NewMessageNotificationActivity instance) {
    // Assignments happen one at a time. A provider that throws part way through leaves the
    // activity with a mix of new and previous values.
    setCheckService(instance, checkServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setSettingNewMessagePresenter(instance, settingNewMessagePresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setNotificationService(instance, notificationServiceProvider.get());
  }

  public static void setCheckService(NewMessageNotificationActivity instance,
      ICheckSupport checkService) {
      instance.checkService = checkService;
  }

  public static void setRouterService(NewMessageNotificationActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setSettingNewMessagePresenter(NewMessageNotificationActivity instance,
      ISettingNewMessagePresenter settingNewMessagePresenter) {
      // Overwrites settingNewMessagePresenter with the argument, null included.
      instance.settingNewMessagePresenter = settingNewMessagePresenter;
  }

  public static void setLoginService(NewMessageNotificationActivity instance,
      ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setNotificationService(NewMessageNotificationActivity instance,
      INotificationSupport notificationService) {
      // This is the last field written by injectMembers. The setter stores the reference without
      // checks.
      instance.notificationService = notificationService;
  }
}
