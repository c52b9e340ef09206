/*
 * Sets the settled income detail presenter and the router manager on an
 * IncomeInfoDetailSettledActivity. It mirrors IncomeInfoDetailActivityMembersInjector, with an
 * IIncomeInfoDetailSettledPresenter in place of IIncomeInfoDetailPresenter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailSettledPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeInfoDetailSettledActivityMembersInjector implements MembersInjector<IncomeInfoDetailSettledActivity> {
  private final Provider<IIncomeInfoDetailSettledPresenter> incomeDetailSettledPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * No provider is queried during construction. A provider that cannot yet supply a value only
   * fails when injectMembers runs.
   */
  public IncomeInfoDetailSettledActivityMembersInjector(Provider<IIncomeInfoDetailSettledPresenter> incomeDetailSettledPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.incomeDetailSettledPresenterProvider = incomeDetailSettledPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(IncomeInfoDetailSettledActivity instance) {
    // The presenter is fetched and stored first. A failure fetching the router afterwards leaves
    // the presenter already set.
    setIncomeDetailSettledPresenter(instance, incomeDetailSettledPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setIncomeDetailSettledPresenter(IncomeInfoDetailSettledActivity instance,
      IIncomeInfoDetailSettledPresenter incomeDetailSettledPresenter) {
      // Direct field assignment with no null check.
      instance.incomeDetailSettledPresenter = incomeDetailSettledPresenter;
  }

  public static void setRouterService(IncomeInfoDetailSettledActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
