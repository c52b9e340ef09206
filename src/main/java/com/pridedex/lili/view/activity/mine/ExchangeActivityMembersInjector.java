/*
 * Wires an ExchangeActivity with check support, a router manager, an IExchangeCrystalPresenter and
 * login support. The four providers are fixed at construction. injectMembers pulls one value from
 * each and stores it through a static setter, so the activity only needs non-private fields for
 * this to work.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IExchangeCrystalPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeActivityMembersInjector implements MembersInjector<ExchangeActivity> {
  /**
   * Field order matches the constructor and the order of assignment in injectMembers.
   */
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IExchangeCrystalPresenter> exchangeCrystalPresenterProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public ExchangeActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IExchangeCrystalPresenter> exchangeCrystalPresenterProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.exchangeCrystalPresenterProvider = exchangeCrystalPresenterProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(ExchangeActivity instance) {
    // Four separate fetch-and-store steps. A provider that throws leaves the remaining fields
    // unchanged and passes the exception on to the caller.
    setCheckService(instance, checkServiceProvider.get());
    setRouterService(instance, routerServiceProvider.get());
    setExchangeCrystalPresenter(instance, exchangeCrystalPresenterProvider.get());
    setLoginService(instance, loginServiceProvider.get());
  }

  public static void setCheckService(ExchangeActivity instance, ICheckSupport checkService) {
      instance.checkService = checkService;
  }

  /**
   * One-line field write, usable on its own.
   */
  public static void setRouterService(ExchangeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setExchangeCrystalPresenter(ExchangeActivity instance,
      IExchangeCrystalPresenter exchangeCrystalPresenter) {
      // Stores the presenter reference as passed, overwriting any earlier value.
      instance.exchangeCrystalPresenter = exchangeCrystalPresenter;
  }

  public static void setLoginService(ExchangeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
