/*
 * Gives a QuestionFeedbackCommitDialog login support and IM support. injectMembers reads the two
 * stored providers and assigns each value with a static setter.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class QuestionFeedbackCommitDialogMembersInjector implements MembersInjector<QuestionFeedbackCommitDialog> {
  private final Provider<ILoginSupport> iLoginSupportProvider;
  private final Provider<IImSupport> imSupportProvider;

  public QuestionFeedbackCommitDialogMembersInjector(Provider<ILoginSupport> iLoginSupportProvider,
      Provider<IImSupport> imSupportProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
    this.imSupportProvider = imSupportProvider;
  }

  /**
   * Login support is set first, then IM support. If the IM get() throws, iLoginSupport is already
   * assigned.
   */
  @Override
  public void injectMembers(QuestionFeedbackCommitDialog instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
    injectImSupport(instance, imSupportProvider.get());
  }

  public static void injectILoginSupport(QuestionFeedbackCommitDialog instance,
      ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  /**
   * Assigns imSupport directly, so that dialog field cannot be private. A null value is kept
   * without a check.
   */
  public static void injectImSupport(QuestionFeedbackCommitDialog instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }
}
