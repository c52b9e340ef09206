/*
 * Fills the income detail presenter and router fields of an IncomeInfoDetailActivity from two
 * providers kept since construction.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomeInfoDetailActivityMembersInjector implements MembersInjector<IncomeInfoDetailActivity> {
  private final Provider<IIncomeInfoDetailPresenter> incomeDetailPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  /**
   * Providers are stored as given and not called here.
   */
  public IncomeInfoDetailActivityMembersInjector(Provider<IIncomeInfoDetailPresenter> incomeDetailPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.incomeDetailPresenterProvider = incomeDetailPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(IncomeInfoDetailActivity instance) {
    // Two fetches per injection, presenter then router. Calling injectMembers again fetches both
    // anew and overwrites the fields.
    setIncomeDetailPresenter(instance, incomeDetailPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setIncomeDetailPresenter(IncomeInfoDetailActivity instance,
      IIncomeInfoDetailPresenter incomeDetailPresenter) {
      // The field incomeDetailPresenter is typed IIncomeInfoDetailPresenter. The setter writes the
      // reference directly and can be called without this injector's providers.
      instance.incomeDetailPresenter = incomeDetailPresenter;
  }

  public static void setRouterService(IncomeInfoDetailActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
