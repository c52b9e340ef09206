/*
 * Sets the IAutographPresenter field of a DatingSignatureActivity from a single provider.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAutographPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatingSignatureActivityMembersInjector implements MembersInjector<DatingSignatureActivity> {
  private final Provider<IAutographPresenter> autographPresenterProvider;

  public DatingSignatureActivityMembersInjector(Provider<IAutographPresenter> autographPresenterProvider) {
    this.autographPresenterProvider = autographPresenterProvider;
  }

  @Override
  public void injectMembers(DatingSignatureActivity instance) {
    // The provider is asked once per injection. Its result, null included, goes straight into the
    // activity field through the static setter below.
    setAutographPresenter(instance, autographPresenterProvider.get());
  }

  public static void setAutographPresenter(DatingSignatureActivity instance,
      IAutographPresenter autographPresenter) {
      // Static, so a caller can assign the presenter without building an injector.
      instance.autographPresenter = autographPresenter;
  }
}
