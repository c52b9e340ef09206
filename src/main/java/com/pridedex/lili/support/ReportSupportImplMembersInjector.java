/*
 * Fills the two @Inject fields of a ReportSupportImpl for Dagger. injectMembers takes a value from
 * each Provider and hands it to that field's static setter, WebApi first and then ILoginSupport.
 * Each setter writes the lateinit field directly, since Kotlin exposes it to Java.
 */
package com.pridedex.lili.support;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportSupportImplMembersInjector implements MembersInjector<ReportSupportImpl> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public ReportSupportImplMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(ReportSupportImpl instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Either static setter can be called alone to assign one chosen instance.
   */
  public static void injectWebApi(ReportSupportImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(ReportSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
