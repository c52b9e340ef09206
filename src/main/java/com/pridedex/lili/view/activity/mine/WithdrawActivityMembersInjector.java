/*
 * Injects a router manager and an IWithdrawMorePresenter into a WithdrawActivity, fetching each
 * from its provider inside injectMembers.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IWithdrawMorePresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivityMembersInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IWithdrawMorePresenter> withdrawalPresenterProvider;

  /**
   * The router provider comes first in the parameter list, matching the assignment order in
   * injectMembers.
   */
  public WithdrawActivityMembersInjector(Provider<IRouterManager> routerServiceProvider,
      Provider<IWithdrawMorePresenter> withdrawalPresenterProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.withdrawalPresenterProvider = withdrawalPresenterProvider;
  }

  @Override
  public void injectMembers(WithdrawActivity instance) {
    setRouterService(instance, routerServiceProvider.get());
    // The router is stored before the presenter. If the presenter provider throws, the router
    // field has already changed.
    setWithdrawalPresenter(instance, withdrawalPresenterProvider.get());
  }

  public static void setRouterService(WithdrawActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setWithdrawalPresenter(WithdrawActivity instance,
      IWithdrawMorePresenter withdrawalPresenter) {
      // The field withdrawalPresenter holds an IWithdrawMorePresenter. The setter is a bare
      // assignment usable without a provider.
      instance.withdrawalPresenter = withdrawalPresenter;
  }
}
