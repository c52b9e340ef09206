/*
 * Sets the login support of a QuestionFeedbackMessageDialog from a single Provider, read each time
 * injectMembers is called.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuestionFeedbackMessageDialogMembersInjector implements MembersInjector<QuestionFeedbackMessageDialog> {
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public QuestionFeedbackMessageDialogMembersInjector(Provider<ILoginSupport> iLoginSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(QuestionFeedbackMessageDialog instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Writes iLoginSupport directly. Repeated calls replace the earlier value, and null is accepted
   * as is.
   */
  public static void injectILoginSupport(QuestionFeedbackMessageDialog instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
