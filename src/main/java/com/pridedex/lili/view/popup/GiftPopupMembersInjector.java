/*
 * Dagger members injector for GiftPopup. It holds one Provider per injected field, and
 * injectMembers asks each for a value and writes it through the matching static setter. The
 * setters assign the popup's fields directly, so those fields must be non-private and reachable
 * from this package. Each setter can also be called on its own to set one field.
 */
package com.pridedex.lili.view.popup;

import com.pridedex.interfaces.presenter.IGiftPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftPopupMembersInjector implements MembersInjector<GiftPopup> {
  private final Provider<IGiftPresenter> giftPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IPopSupport> iPopSupportProvider;

  /**
   * The constructor only stores the providers; no value is requested until injectMembers runs.
   */
  public GiftPopupMembersInjector(Provider<IGiftPresenter> giftPresenterProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IPopSupport> iPopSupportProvider) {
    this.giftPresenterProvider = giftPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.iPopSupportProvider = iPopSupportProvider;
  }

  @Override
  public void injectMembers(GiftPopup instance) {
    // Each provider is asked once per call, in this fixed order, presenter first and iPopSupport
    // last. A provider that throws leaves the fields after it unset.
    injectGiftPresenter(instance, giftPresenterProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
  }

  /**
   * Assigns without a null check, so a null presenter is stored as is.
   */
  public static void injectGiftPresenter(GiftPopup instance, IGiftPresenter giftPresenter) {
    instance.giftPresenter = giftPresenter;
  }

  public static void injectRouterService(GiftPopup instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(GiftPopup instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(GiftPopup instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectIAppConfigSupport(GiftPopup instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectIPopSupport(GiftPopup instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }
}
