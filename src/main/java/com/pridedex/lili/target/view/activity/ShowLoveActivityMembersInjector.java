/*
 * Gives a ShowLoveActivity its login support by reading one Provider in injectMembers and
 * assigning the value to iLoginSupport.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ShowLoveActivityMembersInjector implements MembersInjector<ShowLoveActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public ShowLoveActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(ShowLoveActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Assigns the field directly and with no null check, so iLoginSupport must remain visible to
   * this package.
   */
  public static void injectILoginSupport(ShowLoveActivity instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
