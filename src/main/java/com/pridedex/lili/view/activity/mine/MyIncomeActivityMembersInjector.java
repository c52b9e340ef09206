/*
 * Populates the check support, router manager, income presenter and login support of a
 * MyIncomeActivity from four providers. It has the same dependency layout as
 * ExchangeActivityMembersInjector, except that an IIncomeInfoPresenter fills the presenter slot.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IIncomeInfoPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyIncomeActivityMembersInjector implements MembersInjector<MyIncomeActivity> {
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IIncomeInfoPresenter> incomePresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  /**
   * Each argument is kept in a final field. A null provider is accepted here and fails only when
   * injectMembers calls get() on it.
   */
  public MyIncomeActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IIncomeInfoPresenter> incomePresenterProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.incomePresenterProvider = incomePresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(MyIncomeActivity instance) {
    // Four fetch-then-assign steps in field order. Any exception from a provider escapes
    // injectMembers after the preceding fields have already been written.
    setCheckService(instance, checkServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setIncomePresenter(instance, incomePresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setCheckService(MyIncomeActivity instance, ICheckSupport checkService) {
      instance.checkService = checkService;
  }

  public static void setRouterService(MyIncomeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setIncomePresenter(MyIncomeActivity instance,
      IIncomeInfoPresenter incomePresenter) {
      // Stores the presenter reference as given. The activity sees the new value at once, since
      // only the reference is assigned.
      instance.incomePresenter = incomePresenter;
  }

  public static void setLoginService(MyIncomeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
