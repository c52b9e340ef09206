package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for HomePresenter. It keeps Providers for the WebApi, login and
 * app-config fields and copies one value from each into the presenter in injectMembers. The static
 * methods each set one field on their own.
 */
public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;

  public HomePresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A value is taken from each Provider on every call. The order follows the field declarations.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
  }

  /**
   * Writes the field directly, because a lateinit property exposes its backing field to Java. This
   * write is what makes the property readable.
   */
  public static void injectWebApi(HomePresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(HomePresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAppConfigSupport(HomePresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }
}
