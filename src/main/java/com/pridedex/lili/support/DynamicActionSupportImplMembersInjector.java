/*
 * Fills the web API and login support fields of a DynamicActionSupportImpl, and dynamicLike reads
 * both. injectMembers takes one value from each provider, web API first. Each static setter
 * assigns a single field.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicActionSupportImplMembersInjector implements MembersInjector<DynamicActionSupportImpl> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public DynamicActionSupportImplMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(DynamicActionSupportImpl instance) {
    // Each injection calls get again, so the instance assigned depends on how the provider is
    // scoped.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(DynamicActionSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(DynamicActionSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
