package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Two direct field writes. A null argument leaves the matching field null.
 */
public final class IncomeInfoDetailActivityMembersInjector implements MembersInjector<IncomeInfoDetailActivity> {
  public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
      IIncomeInfoDetailPresenter incomeDetailPresenter) {
      instance.incomeDetailPresenter = incomeDetailPresenter;
  }

  public static void setRouterService(IncomeInfoDetailActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
