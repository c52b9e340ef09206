package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailSettledPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Sets the settled-income presenter and the router of the activity directly. Both fields must stay
 * package-visible.
 */
public final class IncomeInfoDetailSettledActivityMembersInjector implements MembersInjector<IncomeInfoDetailSettledActivity> {
  public static void setIncomeDetailSettledPresenter(IncomeInfoDetailSettledActivity instance,
      IIncomeInfoDetailSettledPresenter incomeDetailSettledPresenter) {
      instance.incomeDetailSettledPresenter = incomeDetailSettledPresenter;
  }

  public static void setRouterService(IncomeInfoDetailSettledActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
