/*
 * Fills the seven dependency fields of a LoginNewActivity from Dagger providers. The constructor
 * only stores the providers, and nothing is fetched until injectMembers runs. Each injectMembers
 * call then calls get() once on every provider and passes the result to the matching static
 * setter. The setters write straight into the activity's fields, so those fields must be visible
 * from this package. A setter can also be called on its own to set one dependency without any
 * provider.
 */
package com.pridedex.lili.view.activity.login;

import com.pridedex.interfaces.presenter.ILoginCodePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginNewActivityMembersInjector implements MembersInjector<LoginNewActivity> {
  private final Provider<IUpdateAppSupport> appVersionServiceProvider;
  private final Provider<ILoginCodePresenter> loginCodePresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<IImSupport> imServiceProvider;

  /**
   * Keeps each provider as given, with no null checks. A null provider only shows up later, as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public LoginNewActivityMembersInjector(Provider<IUpdateAppSupport> appVersionServiceProvider,
      Provider<ILoginCodePresenter> loginCodePresenterProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IImSupport> imServiceProvider) {
    this.appVersionServiceProvider = appVersionServiceProvider;
    this.loginCodePresenterProvider = loginCodePresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(LoginNewActivity instance) {
    // Each line fetches first and assigns second, in the order listed here. If a get() call
    // throws, the fields set by the lines above keep their new values and the later fields keep
    // whatever they held before. Calling injectMembers again on the same activity overwrites all
    // seven fields with fresh get() results.
    setAppVersionService(instance, appVersionServiceProvider.get());
    setLoginCodePresenter(instance, loginCodePresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setAppConfigSupport(instance, appConfigSupportProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setWxService(instance, wxServiceProvider.get());
    setImService(instance, imServiceProvider.get());
  }

  public static void setAppVersionService(LoginNewActivity instance,
      IUpdateAppSupport appVersionService) {
      // Plain field write with no null check, so a null argument leaves the field null. A null
      // instance throws NullPointerException here, after the provider's get() has already run in
      // injectMembers.
      instance.appVersionService = appVersionService;
  }

  public static void setLoginCodePresenter(LoginNewActivity instance,
      ILoginCodePresenter loginCodePresenter) {
      instance.loginCodePresenter = loginCodePresenter;
  }

  public static void setLoginService(LoginNewActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setAppConfigSupport(LoginNewActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setRouterService(LoginNewActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setWxService(LoginNewActivity instance, IWxSupport wxService) {
      instance.wxService = wxService;
  }

  public static void setImService(LoginNewActivity instance, IImSupport imService) {
      instance.imService = imService;
  }
}
