/*
 * Sets the earning detail presenter and router manager on a RevenueDetailsActivity from two
 * providers stored at construction.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IEarningDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RevenueDetailsActivityMembersInjector implements MembersInjector<RevenueDetailsActivity> {
  private final Provider<IEarningDetailPresenter> earningDetailPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public RevenueDetailsActivityMembersInjector(Provider<IEarningDetailPresenter> earningDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.earningDetailPresenterProvider = earningDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(RevenueDetailsActivity instance) {
    // The presenter is fetched and stored before the router, each exactly once per injectMembers
    // call.
    setEarningDetailPresenter(instance, earningDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setEarningDetailPresenter(RevenueDetailsActivity instance,
      IEarningDetailPresenter earningDetailPresenter) {
      // Field earningDetailPresenter takes an IEarningDetailPresenter. The setter does a bare
      // assignment, so a null from the provider is stored and a null activity throws
      // NullPointerException.
      instance.earningDetailPresenter = earningDetailPresenter;
  }

  public static void setRouterService(RevenueDetailsActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
