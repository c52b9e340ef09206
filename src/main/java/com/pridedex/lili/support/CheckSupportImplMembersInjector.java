/*
 * Sets the three injected fields of a CheckSupportImpl from providers given at construction. Each
 * injectMembers call asks every provider for a value and assigns login support, web API and report
 * support in that order. Each static setter writes one field directly and can be called on its
 * own.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IReportSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckSupportImplMembersInjector implements MembersInjector<CheckSupportImpl> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<WebApi> webApiProvider;
  private final Provider<IReportSupport> dataReportServiceProvider;

  public CheckSupportImplMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IReportSupport> dataReportServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.webApiProvider = webApiProvider;
    this.dataReportServiceProvider = dataReportServiceProvider;
  }

  @Override
  public void injectMembers(CheckSupportImpl instance) {
    // Provider.get runs on every injection, so the instance assigned depends on the provider's
    // scoping. If a provider throws, the fields set before it keep their new values.
    injectLoginService(instance, loginServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectDataReportService(instance, dataReportServiceProvider.get());
  }

  public static void injectLoginService(CheckSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectWebApi(CheckSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectDataReportService(CheckSupportImpl instance,
      IReportSupport dataReportService) {
    instance.dataReportService = dataReportService;
  }
}
