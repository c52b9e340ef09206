/*
 * Dagger member injector for MinePresenter. It holds Providers for the WebApi, login, app-config
 * and OSS fields. injectMembers writes one value from each into the presenter, and the public
 * static methods each set one field.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePresenterMembersInjector implements MembersInjector<MinePresenter> {
  /**
   * The injector holds Providers, not instances, so each injection asks them again.
   */
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<IOssSupport> ossServiceProvider;

  public MinePresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider, Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<IOssSupport> ossServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.ossServiceProvider = ossServiceProvider;
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    // The fields are filled in declaration order. Reading any of them before this runs throws
    // UninitializedPropertyAccessException.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
    injectOssService(instance, ossServiceProvider.get());
  }

  /**
   * A lateinit property's backing field can be written directly from Java, and this write makes
   * the property readable.
   */
  public static void injectWebApi(MinePresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(MinePresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAppConfigSupport(MinePresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }

  public static void injectOssService(MinePresenter instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }
}
