/*
 * Sets five dependency fields on a LoginPhoneActivity. injectMembers fetches each one from its
 * stored provider and passes it to a static setter that assigns the activity field directly. The
 * providers are supplied once through the constructor and reused for every injection.
 */
package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginPhonePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhoneActivityMembersInjector implements MembersInjector<LoginPhoneActivity> {
  private final Provider<IUpdateAppSupport> appVersionServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<ILoginPhonePresenter> loginCodePresenterProvider;

  public LoginPhoneActivityMembersInjector(Provider<IUpdateAppSupport> appVersionServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<ILoginPhonePresenter> loginCodePresenterProvider) {
    this.appVersionServiceProvider = appVersionServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.loginCodePresenterProvider = loginCodePresenterProvider;
  }

  @Override
  public void injectMembers(LoginPhoneActivity instance) {
    // Fetch and assignment happen line by line in this order. A get() that fails part way leaves
    // the earlier fields updated and the later ones untouched.
    setAppVersionService(instance, appVersionServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setAppConfigSupport(instance, appConfigSupportProvider.get());
    setLoginCodePresenter(instance, loginCodePresenterProvider.get());
  }

  /**
   * Like the other setters, this is static and touches only one field. It can be called on its own
   * with a value that did not come from any provider.
   */
  public static void setAppVersionService(LoginPhoneActivity instance, IUpdateAppSupport appVersionService) {
      instance.appVersionService = appVersionService;
  }

  public static void setLoginService(LoginPhoneActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setRouterService(LoginPhoneActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setAppConfigSupport(LoginPhoneActivity instance, IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setLoginCodePresenter(LoginPhoneActivity instance, ILoginPhonePresenter loginCodePresenter) {
      // The field named loginCodePresenter receives an ILoginPhonePresenter here. The setter only
      // copies the reference and does no check, so a null value is stored as is.
      instance.loginCodePresenter = loginCodePresenter;
  }
}
