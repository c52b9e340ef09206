/*
 * Wires six collaborators into a PaySupports: app config, IWxSupport, IAlipaySupport, IM, router
 * and login support. injectMembers takes one value from each provider in that fixed order and
 * passes it to a static setter that writes the matching field. Each setter can also be called
 * alone. Provider.get runs on every injection, so injecting twice may assign different instances
 * when a provider is unscoped.
 */
package com.pridedex.lili.support;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySupportsMembersInjector implements MembersInjector<PaySupports> {
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<IWxSupport> wxServiceProvider;
  private final Provider<IAlipaySupport> alipayServiceProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  /**
   * The providers are kept, not resolved: nothing is fetched until injectMembers runs, so building
   * this injector needs none of the six values to exist yet.
   */
  public PaySupportsMembersInjector(Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<IWxSupport> wxServiceProvider,
      Provider<IAlipaySupport> alipayServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.wxServiceProvider = wxServiceProvider;
    this.alipayServiceProvider = alipayServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(PaySupports instance) {
    // The order matters only when a provider throws: fields before it are already set, and the
    // later ones keep their old values.
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
    injectWxService(instance, wxServiceProvider.get());
    injectAlipayService(instance, alipayServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectAppConfigSupport(PaySupports instance, IAppConfigSupport appConfigSupport) {
    instance.appConfigSupport = appConfigSupport;
  }

  public static void injectWxService(PaySupports instance, IWxSupport wxService) {
    instance.wxService = wxService;
  }

  public static void injectAlipayService(PaySupports instance, IAlipaySupport alipayService) {
    instance.alipayService = alipayService;
  }

  /**
   * Because the field is written directly, PaySupports.imService must be visible from this
   * package.
   */
  public static void injectImService(PaySupports instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectRouterService(PaySupports instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(PaySupports instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
