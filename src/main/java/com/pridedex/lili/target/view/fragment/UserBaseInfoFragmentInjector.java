/*
 * Sets the single login support field of a UserBaseInfoFragment from a provider captured at
 * construction; injectMembers gets one value per call and passes it to a static setter that other
 * code can also call directly.
 */
package com.pridedex.lili.target.view.fragment;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserBaseInfoFragmentInjector implements MembersInjector<UserBaseInfoFragment> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public UserBaseInfoFragmentInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(UserBaseInfoFragment instance) {
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectLoginService(UserBaseInfoFragment instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
