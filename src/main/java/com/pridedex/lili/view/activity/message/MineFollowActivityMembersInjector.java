/*
 * Gives a MineFollowActivity its ILoginSupport field. The constructor keeps the provider, and
 * injectMembers fetches from it and stores the result.
 */
package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFollowActivityMembersInjector implements MembersInjector<MineFollowActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public MineFollowActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(MineFollowActivity instance) {
    // The provider is queried on every call, so injecting the same activity twice may store a
    // different object the second time.
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setLoginService(MineFollowActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
