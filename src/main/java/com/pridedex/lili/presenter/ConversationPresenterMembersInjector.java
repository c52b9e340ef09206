/*
 * Dagger member injector for ConversationPresenter. It fills the presenter's single
 * appConfigSupport field from its Provider. injectAppConfigSupport lets other injection code set
 * that field directly.
 */
package com.pridedex.lili.presenter;

import com.pridedex.interfaces.support.IAppConfigSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationPresenterMembersInjector implements MembersInjector<ConversationPresenter> {
  private final Provider<IAppConfigSupport> appConfigSupportProvider;

  public ConversationPresenterMembersInjector(Provider<IAppConfigSupport> appConfigSupportProvider) {
    this.appConfigSupportProvider = appConfigSupportProvider;
  }

  @Override
  public void injectMembers(ConversationPresenter instance) {
    // The Provider is asked once on each injectMembers call.
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
  }

  public static void injectAppConfigSupport(ConversationPresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }
}
