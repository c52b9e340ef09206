/*
 * Gives a ComplaintActivity its login support by reading one Provider and assigning the result to
 * iLoginSupport.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ComplaintActivityMembersInjector implements MembersInjector<ComplaintActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public ComplaintActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(ComplaintActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Direct field write, so the activity's iLoginSupport must not be private. A null value is
   * stored unchecked.
   */
  public static void injectILoginSupport(ComplaintActivity instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
