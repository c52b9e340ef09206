/*
 * Sets the single ILoginSupport field of a TargetMomentActivity.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TargetMomentActivityMembersInjector implements MembersInjector<TargetMomentActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public TargetMomentActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(TargetMomentActivity instance) {
    // Fetches a login support from the provider on each call and stores it, replacing any previous
    // value. A null instance fails with NullPointerException after the fetch.
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setLoginService(TargetMomentActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
