/*
 * Sets the login support of a SignInActivity from one stored Provider whenever injectMembers is
 * called.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SignInActivityMembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public SignInActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Direct assignment without a null check; iLoginSupport on the activity must stay non-private
   * for this to compile.
   */
  public static void injectILoginSupport(SignInActivity instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
