/*
 * Dagger members injector for TipPresenter. It reads its single provider on each injectMembers
 * call and writes the lateinit appConfigSupport field, which throws if read before injection.
 */
package com.pridedex.lili.presenter;

import com.pridedex.interfaces.support.IAppConfigSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipPresenterMembersInjector implements MembersInjector<TipPresenter> {
  private final Provider<IAppConfigSupport> appConfigSupportProvider;

  public TipPresenterMembersInjector(Provider<IAppConfigSupport> appConfigSupportProvider) {
    this.appConfigSupportProvider = appConfigSupportProvider;
  }

  @Override
  public void injectMembers(TipPresenter instance) {
    // The provider is called on each injection, not once in the constructor.
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
  }

  public static void injectAppConfigSupport(TipPresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }
}
