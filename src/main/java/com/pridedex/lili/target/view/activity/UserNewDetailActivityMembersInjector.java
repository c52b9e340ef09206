/*
 * Fills five fields of a UserNewDetailActivity: ICheckSupport, the personal-detail presenter, the
 * router manager, app-config support and login support. The constructor stores one Provider for
 * each. injectMembers reads them in a fixed sequence, passing each value to a static setter that
 * assigns one field. The presenter comes through the same path as the support services, so it is
 * set from outside rather than built by the activity.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.presenter.IPersonalDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserNewDetailActivityMembersInjector implements MembersInjector<UserNewDetailActivity> {
  private final Provider<ICheckSupport> checkServiceProvider;
  /**
   * Read only inside injectMembers, so a presenter is obtained each time the activity is injected;
   * whether it is a new object depends on how this provider was bound.
   */
  private final Provider<IPersonalDetailPresenter> personalDetailPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public UserNewDetailActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IPersonalDetailPresenter> personalDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.personalDetailPresenterProvider = personalDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Sequence is checkService, personalDetailPresenter, routerService, iAppConfigSupport,
   * loginService. If, say, the third get() throws, checkService and personalDetailPresenter are
   * already assigned and the last three are not.
   */
  @Override
  public void injectMembers(UserNewDetailActivity instance) {
    injectCheckService(instance, checkServiceProvider.get());
    injectPersonalDetailPresenter(instance, personalDetailPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectCheckService(UserNewDetailActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  /**
   * Stores the presenter reference as given, with no null check. Its field must be reachable from
   * this package.
   */
  public static void injectPersonalDetailPresenter(UserNewDetailActivity instance,
      IPersonalDetailPresenter personalDetailPresenter) {
    instance.personalDetailPresenter = personalDetailPresenter;
  }

  public static void injectRouterService(UserNewDetailActivity instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectIAppConfigSupport(UserNewDetailActivity instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectLoginService(UserNewDetailActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
