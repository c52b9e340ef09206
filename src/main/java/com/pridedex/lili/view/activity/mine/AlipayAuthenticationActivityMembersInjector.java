/*
 * Supplies an AlipayAuthenticationActivity with its IAlipayCertifyPresenter, the only field this
 * injector sets.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlipayAuthenticationActivityMembersInjector implements MembersInjector<AlipayAuthenticationActivity> {
  private final Provider<IAlipayCertifyPresenter> alipayCertifyPresenterProvider;

  public AlipayAuthenticationActivityMembersInjector(Provider<IAlipayCertifyPresenter> alipayCertifyPresenterProvider) {
    this.alipayCertifyPresenterProvider = alipayCertifyPresenterProvider;
  }

  @Override
  public void injectMembers(AlipayAuthenticationActivity instance) {
    // One get() per injection. The value goes to the setter unchanged, so a null from the provider
    // becomes a null field.
    setAlipayCertifyPresenter(instance, alipayCertifyPresenterProvider.get());
  }

  public static void setAlipayCertifyPresenter(AlipayAuthenticationActivity instance,
      IAlipayCertifyPresenter alipayCertifyPresenter) {
      // Static, so the presenter can be set directly, bypassing the provider.
      instance.alipayCertifyPresenter = alipayCertifyPresenter;
  }
}
