/*
 * Gives a VisitorBindAccountActivity login support and IM support. injectMembers fetches each from
 * its stored Provider and assigns it through a static setter.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VisitorBindAccountActivityMembersInjector implements MembersInjector<VisitorBindAccountActivity> {
  private final Provider<ILoginSupport> iLoginSupportProvider;
  private final Provider<IImSupport> imServiceProvider;

  public VisitorBindAccountActivityMembersInjector(Provider<ILoginSupport> iLoginSupportProvider,
      Provider<IImSupport> imServiceProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * Login support is fetched and set before IM support. A failure in the second get() leaves
   * iLoginSupport already assigned.
   */
  @Override
  public void injectMembers(VisitorBindAccountActivity instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  public static void injectILoginSupport(VisitorBindAccountActivity instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  /**
   * Writes imService directly, so that field must stay visible to this package. Null is stored
   * unchecked.
   */
  public static void injectImService(VisitorBindAccountActivity instance, IImSupport imService) {
    instance.imService = imService;
  }
}
