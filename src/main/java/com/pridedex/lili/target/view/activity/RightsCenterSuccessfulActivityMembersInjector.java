/*
 * Assigns login support to a RightsCenterSuccessfulActivity, taking the value from the single
 * stored Provider each time injectMembers runs.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RightsCenterSuccessfulActivityMembersInjector implements MembersInjector<RightsCenterSuccessfulActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public RightsCenterSuccessfulActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(RightsCenterSuccessfulActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Writes iLoginSupport straight onto the activity, so that field cannot be private. A null
   * argument is kept as is.
   */
  public static void injectILoginSupport(RightsCenterSuccessfulActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
