/*
 * Injects an IConfigManager, an IIdCardCertifyPresenter and an IRouterManager into an
 * IDcardAuthenticationActivity. Each is read from its provider inside injectMembers and stored
 * through a static setter.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IDcardAuthenticationActivityMembersInjector implements MembersInjector<IDcardAuthenticationActivity> {
  /**
   * IConfigManager comes from the interfaces base package rather than the support or presenter
   * packages, but it is provided and injected the same way.
   */
  private final Provider<IConfigManager> configServiceProvider;
  private final Provider<IIdCardCertifyPresenter> idCardPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public IDcardAuthenticationActivityMembersInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IIdCardCertifyPresenter> idCardPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.configServiceProvider = configServiceProvider;
    this.idCardPresenterProvider = idCardPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(IDcardAuthenticationActivity instance) {
    // Config first, presenter second, router third. Each get() happens only when its line runs.
    setConfigService(instance, configServiceProvider.get());
    setIdCardPresenter(instance, idCardPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setConfigService(IDcardAuthenticationActivity instance,
      IConfigManager configService) {
      // Overwrites configService with the argument. There is no null or type check beyond the
      // method signature.
      instance.configService = configService;
  }

  public static void setIdCardPresenter(IDcardAuthenticationActivity instance,
      IIdCardCertifyPresenter idCardPresenter) {
      instance.idCardPresenter = idCardPresenter;
  }

  public static void setRouterService(IDcardAuthenticationActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
