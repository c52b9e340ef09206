package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IWithdrawMorePresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

public final class WithdrawActivityMembersInjector implements MembersInjector<WithdrawActivity> {
  public static void setRouterService(WithdrawActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  /**
   * The field withdrawalPresenter takes an IWithdrawMorePresenter, and this name must change
   * together with the activity's field.
   */
  public static void setWithdrawalPresenter(WithdrawActivity instance,
      IWithdrawMorePresenter withdrawalPresenter) {
      instance.withdrawalPresenter = withdrawalPresenter;
  }
}
