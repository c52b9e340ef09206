/*
 * Supplies an ExpendDetailActivity with its expend detail presenter and router manager, each
 * fetched once from its provider whenever injectMembers runs.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExpendDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpendDetailActivityMembersInjector implements MembersInjector<ExpendDetailActivity> {
  private final Provider<IExpendDetailPresenter> expendDetailPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public ExpendDetailActivityMembersInjector(Provider<IExpendDetailPresenter> expendDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.expendDetailPresenterProvider = expendDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(ExpendDetailActivity instance) {
    // The presenter is assigned before the router. If the router provider throws, the presenter
    // field has already been replaced.
    setExpendDetailPresenter(instance, expendDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setExpendDetailPresenter(ExpendDetailActivity instance,
      IExpendDetailPresenter expendDetailPresenter) {
      // Plain reference copy: null from the provider stays null, and a null activity throws
      // NullPointerException.
      instance.expendDetailPresenter = expendDetailPresenter;
  }

  public static void setRouterService(ExpendDetailActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
