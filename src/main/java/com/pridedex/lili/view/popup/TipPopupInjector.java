/*
 * Dagger members injector for TipPopup that sets routerService and then tipPresenter from their
 * providers, one get() each per injectMembers call. The static setters write the fields directly,
 * so those fields must be visible to this package; the setters can also be used alone.
 */
package com.pridedex.lili.view.popup;

import com.pridedex.interfaces.presenter.ITipPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TipPopupInjector implements MembersInjector<TipPopup> {
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ITipPresenter> tipPresenterProvider;

  public TipPopupInjector(Provider<IRouterManager> routerServiceProvider,
      Provider<ITipPresenter> tipPresenterProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.tipPresenterProvider = tipPresenterProvider;
  }

  @Override
  public void injectMembers(TipPopup instance) {
    // Order matters if a provider throws: a failing router provider leaves tipPresenter unset.
    injectRouterService(instance, routerServiceProvider.get());
    injectTipPresenter(instance, tipPresenterProvider.get());
  }

  public static void injectRouterService(TipPopup instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectTipPresenter(TipPopup instance, ITipPresenter tipPresenter) {
    instance.tipPresenter = tipPresenter;
  }
}
