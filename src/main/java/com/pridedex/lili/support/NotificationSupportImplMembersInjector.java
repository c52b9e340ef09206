/*
 * Assigns login support, IOssSupport and web API into a NotificationSupportImpl. injectMembers
 * asks each provider once per call, in that order, and hands the values to static setters that
 * write the instance's fields directly. Code that already holds a value can call a single setter
 * on its own.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSupportImplMembersInjector implements MembersInjector<NotificationSupportImpl> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IOssSupport> ossServiceProvider;
  private final Provider<WebApi> webApiProvider;

  public NotificationSupportImplMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IOssSupport> ossServiceProvider,
      Provider<WebApi> webApiProvider) {
    // Only the providers are stored here; nothing is resolved until injectMembers runs.
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(NotificationSupportImpl instance) {
    // If any get throws, the fields set before it keep their new values and the later ones are
    // left untouched.
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
  }

  public static void injectLoginService(NotificationSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(NotificationSupportImpl instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }

  public static void injectWebApi(NotificationSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
