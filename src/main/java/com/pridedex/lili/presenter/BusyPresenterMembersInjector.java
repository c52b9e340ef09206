/*
 * Fills BusyPresenter's web API and login fields through Dagger's MembersInjector, drawing one
 * value from each provider per injectMembers call.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusyPresenterMembersInjector implements MembersInjector<BusyPresenter> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public BusyPresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(BusyPresenter instance) {
    // Both fields are lateinit, so BusyPresenter's requests must not start until this has run.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Assigns the Kotlin lateinit property's field directly; the field is public because the
   * property is.
   */
  public static void injectWebApi(BusyPresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(BusyPresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
