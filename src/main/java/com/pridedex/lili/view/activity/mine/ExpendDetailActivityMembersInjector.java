package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExpendDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Assigns the presenter and router fields of ExpendDetailActivity directly, with no null check.
 */
public final class ExpendDetailActivityMembersInjector implements MembersInjector<ExpendDetailActivity> {
  public static void setExpendDetailPresenter(ExpendDetailActivity instance,
      IExpendDetailPresenter expendDetailPresenter) {
      instance.expendDetailPresenter = expendDetailPresenter;
  }

  public static void setRouterService(ExpendDetailActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
