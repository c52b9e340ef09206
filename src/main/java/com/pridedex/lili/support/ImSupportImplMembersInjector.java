/*
 * Assigns the login support and app config support of an ImSupportImpl after it is built. Its
 * construction-time setup reads neither field, so injecting them afterwards is enough. connect,
 * greetings, the reminder's sex check and the secretary list all read them later.
 */
package com.pridedex.lili.support;

import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImSupportImplMembersInjector implements MembersInjector<ImSupportImpl> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;

  public ImSupportImplMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
  }

  @Override
  public void injectMembers(ImSupportImpl instance) {
    // Login support is set first and app config support second, each from one provider get.
    injectLoginService(instance, loginServiceProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
  }

  public static void injectLoginService(ImSupportImpl instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAppConfigSupport(ImSupportImpl instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }
}
