/*
 * Sets the single ILoginSupport field of a MineFansActivity from a provider, fetched once each
 * time injectMembers runs.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFansActivityMembersInjector implements MembersInjector<MineFansActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public MineFansActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(MineFansActivity instance) {
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setLoginService(MineFansActivity instance, ILoginSupport loginService) {
      // Assigns without checks. A null instance throws NullPointerException after the provider has
      // already been asked for its value.
      instance.loginService = loginService;
  }
}
