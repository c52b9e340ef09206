/*
 * Sets the two @Inject fields of a ShortVideoViewModel, WebApi and then ILoginSupport, each taken
 * from its Provider when injectMembers runs. The static setters write the lateinit fields directly
 * and can be used one at a time. Until both are set, getShortVideoList and like throw on the first
 * field access.
 */
package com.pridedex.lili.target.model;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoViewModelInjector implements MembersInjector<ShortVideoViewModel> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public ShortVideoViewModelInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(ShortVideoViewModel instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(ShortVideoViewModel instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(ShortVideoViewModel instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
