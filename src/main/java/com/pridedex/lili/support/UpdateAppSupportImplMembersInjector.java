/*
 * Sets the one @Inject field of an UpdateAppSupportImpl, its WebApi, from the Provider given at
 * construction. injectMembers must run before either version check touches webApi, because the
 * field is lateinit.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAppSupportImplMembersInjector implements MembersInjector<UpdateAppSupportImpl> {
  private final Provider<WebApi> webApiProvider;

  public UpdateAppSupportImplMembersInjector(Provider<WebApi> webApiProvider) {
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(UpdateAppSupportImpl instance) {
    injectWebApi(instance, webApiProvider.get());
  }

  public static void injectWebApi(UpdateAppSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
