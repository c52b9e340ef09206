/*
 * Dagger member injector for LoginPhonePresenter. It copies a WebApi and an ILoginSupport from
 * their Providers into the presenter's two lateinit fields. The static methods set either field
 * alone.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhonePresenterMembersInjector implements MembersInjector<LoginPhonePresenter> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public LoginPhonePresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(LoginPhonePresenter instance) {
    // Each Provider is asked once on every injectMembers call.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(LoginPhonePresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(LoginPhonePresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
