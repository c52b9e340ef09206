/*
 * Dagger members injector for HomeFragment: the constructor stores eight providers, and
 * injectMembers pulls one value from each and passes it to a static setter that writes the
 * matching field. The setters take the value directly, so a caller can fill a single field without
 * going through the providers.
 */
package com.pridedex.lili.view.fragment.home;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.IHomePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IHomePresenter> homePresenterProvider;
  private final Provider<IUpdateAppSupport> appVersionServiceProvider;
  private final Provider<WebApi> webApiProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<IImSupport> imServiceProvider;

  /**
   * Nothing is fetched here; the providers are only stored, so building the injector creates no
   * dependencies.
   */
  public HomeFragmentMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IHomePresenter> homePresenterProvider,
      Provider<IUpdateAppSupport> appVersionServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IImSupport> imServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.homePresenterProvider = homePresenterProvider;
    this.appVersionServiceProvider = appVersionServiceProvider;
    this.webApiProvider = webApiProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * Each call asks every provider again, so injecting the same fragment twice replaces all eight
   * fields with whatever the providers return then.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set one by one in this order; if a provider's get throws, the fields before it
    // are already written and the rest stay unset.
    injectLoginService(instance, loginServiceProvider.get());
    injectHomePresenter(instance, homePresenterProvider.get());
    injectAppVersionService(instance, appVersionServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * The static setters do the writes for injectMembers and can also be called alone, for example
   * to put one replacement value into a fragment without touching its other fields.
   */
  public static void injectLoginService(HomeFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectHomePresenter(HomeFragment instance, IHomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  public static void injectAppVersionService(HomeFragment instance, IUpdateAppSupport appVersionService) {
    instance.appVersionService = appVersionService;
  }

  public static void injectWebApi(HomeFragment instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectRouterService(HomeFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectIAppConfigSupport(HomeFragment instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectIPopSupport(HomeFragment instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  /**
   * imService is written last, so it stays unset if any earlier provider fails.
   */
  public static void injectImService(HomeFragment instance, IImSupport imService) {
    instance.imService = imService;
  }
}
