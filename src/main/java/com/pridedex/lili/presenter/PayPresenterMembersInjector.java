/*
 * Dagger member injector for PayPresenter. The three fields it fills are not declared in
 * PayPresenter, so they come from RechargeBasePresenter. injectMembers copies one value from each
 * Provider into the popup's presenter.
 */
package com.pridedex.lili.presenter;

import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IRechargeSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayPresenterMembersInjector implements MembersInjector<PayPresenter> {
  private final Provider<ILoginSupport> loginServiceProvider;
  /**
   * Each Provider is kept rather than its value, so every injectMembers call asks it again.
   */
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<IRechargeSupport> chargeServiceProvider;

  public PayPresenterMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<IRechargeSupport> chargeServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.chargeServiceProvider = chargeServiceProvider;
  }

  @Override
  public void injectMembers(PayPresenter instance) {
    // The fields are filled in order: login, app config, then recharge. The value for
    // chargeService comes from the IRechargeSupport provider.
    injectLoginService(instance, loginServiceProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
    injectChargeService(instance, chargeServiceProvider.get());
  }

  /**
   * These public static setters fill one inherited field each, for injection code that does not
   * build this injector.
   */
  public static void injectLoginService(PayPresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAppConfigSupport(PayPresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }

  public static void injectChargeService(PayPresenter instance, IRechargeSupport chargeService) {
    instance.chargeService = chargeService;
  }
}
