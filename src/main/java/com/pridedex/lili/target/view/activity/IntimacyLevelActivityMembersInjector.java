/*
 * Gives an IntimacyLevelActivity its login support and IOssSupport. injectMembers reads the two
 * stored providers and stores each value through a static setter.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IntimacyLevelActivityMembersInjector implements MembersInjector<IntimacyLevelActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;
  private final Provider<IOssSupport> iOssSupportProvider;

  public IntimacyLevelActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider,
      Provider<IOssSupport> iOssSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
    this.iOssSupportProvider = iOssSupportProvider;
  }

  /**
   * Login support is fetched and assigned first, then IOssSupport. If the second get() throws, the
   * first field is already set.
   */
  @Override
  public void injectMembers(IntimacyLevelActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
    injectIOssSupport(instance, iOssSupportProvider.get());
  }

  public static void injectILoginSupport(IntimacyLevelActivity instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  /**
   * Writes iOssSupport directly; callers may use it alone to set that one field.
   */
  public static void injectIOssSupport(IntimacyLevelActivity instance, IOssSupport iOssSupport) {
    instance.iOssSupport = iOssSupport;
  }
}
