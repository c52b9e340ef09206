/*
 * Gives a SuccessfulActivity its login support, read from a single Provider and written into
 * iLoginSupport by injectMembers.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SuccessfulActivityMembersInjector implements MembersInjector<SuccessfulActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public SuccessfulActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(SuccessfulActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Writes the field directly. Calling this again replaces the earlier value, and null is accepted
   * unchecked.
   */
  public static void injectILoginSupport(SuccessfulActivity instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
