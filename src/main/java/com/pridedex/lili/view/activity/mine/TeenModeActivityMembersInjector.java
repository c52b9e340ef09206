/*
 * Provides a TeenModeActivity with its ILoginSupport through a stored provider and a static
 * setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TeenModeActivityMembersInjector implements MembersInjector<TeenModeActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public TeenModeActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(TeenModeActivity instance) {
    // One provider call per injection. The result is written unchecked, so null from the provider
    // leaves the field null.
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setLoginService(TeenModeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
