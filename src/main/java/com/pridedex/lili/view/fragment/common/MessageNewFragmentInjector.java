/*
 * Dagger members injector for MessageNewFragment: it keeps a provider of the message presenter,
 * and on each injectMembers call it takes one presenter from it and writes it into the fragment's
 * field.
 */
package com.pridedex.lili.view.fragment.common;

import com.pridedex.interfaces.presenter.IMessageNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageNewFragmentInjector implements MembersInjector<MessageNewFragment> {
  private final Provider<IMessageNewPresenter> messageNewPresenterProvider;

  public MessageNewFragmentInjector(Provider<IMessageNewPresenter> messageNewPresenterProvider) {
    this.messageNewPresenterProvider = messageNewPresenterProvider;
  }

  @Override
  public void injectMembers(MessageNewFragment instance) {
    injectMessageNewPresenter(instance, messageNewPresenterProvider.get());
  }

  /**
   * Being static, this can set the field from a presenter already in hand, without the provider.
   */
  public static void injectMessageNewPresenter(MessageNewFragment instance,
      IMessageNewPresenter messageNewPresenter) {
    instance.messageNewPresenter = messageNewPresenter;
  }
}
