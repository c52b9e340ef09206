/*
 * Supplies MineFragment's seven dependency fields the Dagger way. The constructor stores one
 * provider per field, and injectMembers resolves each provider and passes the value to a static
 * setter that assigns the field directly. Because the setters write the fields themselves, those
 * fields on MineFragment cannot be private. Assignment starts with the app config and ends with
 * the notification support; no setter reads any other field, so this order has no effect on the
 * result.
 */
package com.pridedex.lili.view.fragment.mine;

import com.pridedex.interfaces.presenter.IMinePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.INotificationSupport;
import com.pridedex.interfaces.support.IPopSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * A MembersInjector builds nothing: the fragment is created elsewhere and handed in, and this
 * class only fills its fields.
 */
public final class MineFragmentInjector implements MembersInjector<MineFragment> {
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<IMinePresenter> minePresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<INotificationSupport> notificationServiceProvider;

  /**
   * The parameters are in the same order in which injectMembers later resolves them.
   */
  public MineFragmentInjector(Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IMinePresenter> minePresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<INotificationSupport> notificationServiceProvider) {
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.minePresenterProvider = minePresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  /**
   * Calling this again on the same fragment asks every provider again and replaces all seven
   * fields.
   */
  @Override
  public void injectMembers(MineFragment instance) {
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
    injectMinePresenter(instance, minePresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  /**
   * Takes any value, null included, and assigns it unchanged.
   */
  public static void injectIAppConfigSupport(MineFragment instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectLoginService(MineFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(MineFragment instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectIPopSupport(MineFragment instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectMinePresenter(MineFragment instance, IMinePresenter minePresenter) {
    instance.minePresenter = minePresenter;
  }

  public static void injectRouterService(MineFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectNotificationService(MineFragment instance, INotificationSupport notificationService) {
    instance.notificationService = notificationService;
  }
}
