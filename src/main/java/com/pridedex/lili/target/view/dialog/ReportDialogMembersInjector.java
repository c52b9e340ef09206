/*
 * Supplies a ReportDialog with login support from one stored Provider whenever injectMembers runs.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ReportDialogMembersInjector implements MembersInjector<ReportDialog> {
  private final Provider<ILoginSupport> loginServiceProvider;

  public ReportDialogMembersInjector(Provider<ILoginSupport> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(ReportDialog instance) {
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Assigns loginService directly, so the field must not be private. A null argument is stored
   * unchecked.
   */
  public static void injectLoginService(ReportDialog instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
