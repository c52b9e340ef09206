/*
 * Assigns the router manager of a VisitorCompleteInfoPopup from one Provider, read at the moment
 * injectMembers runs rather than at construction.
 */
package com.pridedex.lili.target.view.dialog;

import com.pridedex.interfaces.router.IRouterManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VisitorCompleteInfoPopupMembersInjector implements MembersInjector<VisitorCompleteInfoPopup> {
  private final Provider<IRouterManager> routerServiceProvider;

  public VisitorCompleteInfoPopupMembersInjector(Provider<IRouterManager> routerServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(VisitorCompleteInfoPopup instance) {
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Sets routerService on the popup with a plain assignment, so the field must stay accessible
   * from this package. Null is stored as given.
   */
  public static void injectRouterService(VisitorCompleteInfoPopup instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
