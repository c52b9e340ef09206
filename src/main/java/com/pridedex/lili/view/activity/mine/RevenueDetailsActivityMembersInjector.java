package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IEarningDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Stores the earning-detail presenter and the router in the activity's fields. Values, null
 * included, pass through unchanged.
 */
public final class RevenueDetailsActivityMembersInjector implements MembersInjector<RevenueDetailsActivity> {
  public static void setEarningDetailPresenter(RevenueDetailsActivity instance,
      IEarningDetailPresenter earningDetailPresenter) {
      instance.earningDetailPresenter = earningDetailPresenter;
  }

  public static void setRouterService(RevenueDetailsActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
