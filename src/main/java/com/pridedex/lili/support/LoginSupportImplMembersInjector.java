/*
 * Gives a LoginSupportImpl the web API its client refresh calls. injectMembers takes one value
 * from the provider, and the static setter assigns it.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginSupportImplMembersInjector implements MembersInjector<LoginSupportImpl> {
  private final Provider<WebApi> webApiProvider;

  public LoginSupportImplMembersInjector(Provider<WebApi> webApiProvider) {
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(LoginSupportImpl instance) {
    injectWebApi(instance, webApiProvider.get());
  }

  public static void injectWebApi(LoginSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
