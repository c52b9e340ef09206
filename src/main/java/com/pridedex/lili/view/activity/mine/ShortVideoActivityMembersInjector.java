/*
 * Fills the config manager, short video presenter, login support and router fields of a
 * ShortVideoActivity from four providers held since construction, fetching each once per
 * injectMembers call.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IShortVideoPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoActivityMembersInjector implements MembersInjector<ShortVideoActivity> {
  private final Provider<IConfigManager> configServiceProvider;
  private final Provider<IShortVideoPresenter> shortVideoPresenterProvider;
  /**
   * Here the login support field and its setter use the names iLoginSupport and setLoginSupport,
   * where the other injectors in this package use loginService and setLoginService.
   */
  private final Provider<ILoginSupport> iLoginSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public ShortVideoActivityMembersInjector(Provider<IConfigManager> configServiceProvider,
      Provider<IShortVideoPresenter> shortVideoPresenterProvider,
      Provider<ILoginSupport> iLoginSupportProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.configServiceProvider = configServiceProvider;
    this.shortVideoPresenterProvider = shortVideoPresenterProvider;
    this.iLoginSupportProvider = iLoginSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(ShortVideoActivity instance) {
    // Config is assigned first and router last. A failing get() in between leaves the activity
    // partly updated.
    setConfigService(instance, configServiceProvider.get());
    setShortVideoPresenter(instance, shortVideoPresenterProvider.get());
    setLoginSupport(instance, iLoginSupportProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setConfigService(ShortVideoActivity instance, IConfigManager configService) {
      // No check on the config manager value; whatever the provider returns is stored.
      instance.configService = configService;
  }

  public static void setShortVideoPresenter(ShortVideoActivity instance,
      IShortVideoPresenter shortVideoPresenter) {
      instance.shortVideoPresenter = shortVideoPresenter;
  }

  public static void setLoginSupport(ShortVideoActivity instance, ILoginSupport iLoginSupport) {
      // Writes the field iLoginSupport with the given reference, null included.
      instance.iLoginSupport = iLoginSupport;
  }

  public static void setRouterService(ShortVideoActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
