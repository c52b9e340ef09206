/*
 * Sets the login support and web API fields of a RechargeSupportImpl, login first, each from one
 * provider get per injectMembers call. Each static setter writes one field and can be used on its
 * own.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeSupportImplMembersInjector implements MembersInjector<RechargeSupportImpl> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<WebApi> webApiProvider;

  /**
   * The providers are only stored; nothing is resolved until injection.
   */
  public RechargeSupportImplMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(RechargeSupportImpl instance) {
    injectLoginService(instance, loginServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
  }

  public static void injectLoginService(RechargeSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectWebApi(RechargeSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
