/*
 * Dagger members injector for BusyTipsPopup. injectMembers asks the provider for an IBusyPresenter
 * on each call and passes it to the static injectBusyPresenter. That setter writes the
 * busyPresenter field directly, so the field must be visible to this package.
 */
package com.pridedex.lili.view.popup;

import com.pridedex.interfaces.presenter.IBusyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusyTipsPopupMembersInjector implements MembersInjector<BusyTipsPopup> {
  private final Provider<IBusyPresenter> busyPresenterProvider;

  public BusyTipsPopupMembersInjector(Provider<IBusyPresenter> busyPresenterProvider) {
    this.busyPresenterProvider = busyPresenterProvider;
  }

  @Override
  public void injectMembers(BusyTipsPopup instance) {
    injectBusyPresenter(instance, busyPresenterProvider.get());
  }

  public static void injectBusyPresenter(BusyTipsPopup instance, IBusyPresenter busyPresenter) {
    instance.busyPresenter = busyPresenter;
  }
}
