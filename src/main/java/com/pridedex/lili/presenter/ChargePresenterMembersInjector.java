/*
 * Fills ChargePresenter's four dependencies through Dagger's MembersInjector. injectMembers draws
 * one value from each provider and passes it to a static setter that writes the field. Only webApi
 * is declared in ChargePresenter itself. The login, app-config and recharge fields are inherited,
 * and this injector sets them too.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IRechargeSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargePresenterMembersInjector implements MembersInjector<ChargePresenter> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<IRechargeSupport> chargeServiceProvider;
  private final Provider<WebApi> webApiProvider;

  public ChargePresenterMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<IRechargeSupport> chargeServiceProvider,
      Provider<WebApi> webApiProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.chargeServiceProvider = chargeServiceProvider;
    this.webApiProvider = webApiProvider;
  }

  @Override
  public void injectMembers(ChargePresenter instance) {
    // The fields are assigned in this order. The presenter's agreement, avatar and coupon requests
    // read loginService and appConfigSupport, so those requests must run after this.
    injectLoginService(instance, loginServiceProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
    injectChargeService(instance, chargeServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
  }

  /**
   * A direct field write, so the inherited field must be reachable from this class.
   */
  public static void injectLoginService(ChargePresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectAppConfigSupport(ChargePresenter instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }

  public static void injectChargeService(ChargePresenter instance, IRechargeSupport chargeService) {
    instance.chargeService = chargeService;
  }

  public static void injectWebApi(ChargePresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
