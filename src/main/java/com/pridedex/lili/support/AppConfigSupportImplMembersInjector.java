/*
 * Dagger members injector for AppConfigSupportImpl. On each injectMembers call it takes a WebApi
 * and an ILoginSupport from its providers and writes them into the two lateinit fields. Every
 * request method in that class reads both fields, so none of them works before injection.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppConfigSupportImplMembersInjector implements MembersInjector<AppConfigSupportImpl> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public AppConfigSupportImplMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(AppConfigSupportImpl instance) {
    // webApi is set before loginService. If the first provider throws, neither field is set.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(AppConfigSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  /**
   * Direct public field write, possible because the lateinit property exposes its backing field.
   */
  public static void injectLoginService(AppConfigSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
