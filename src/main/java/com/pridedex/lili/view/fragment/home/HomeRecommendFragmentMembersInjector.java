/*
 * Dagger members injector for HomeRecommendFragment: it stores four providers, and on each
 * injectMembers call it takes one value from each and writes it into the matching field through a
 * static setter.
 */
package com.pridedex.lili.view.fragment.home;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRecommendFragmentMembersInjector implements MembersInjector<HomeRecommendFragment> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IImSupport> imServiceProvider;

  /**
   * The constructor only keeps the providers; no dependency is created until injectMembers runs.
   */
  public HomeRecommendFragmentMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IImSupport> imServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(HomeRecommendFragment instance) {
    // Providers are asked again on every call, in this order; if one throws, the fields before it
    // are already written and the rest stay unset.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * The setters can also be called alone to replace one field without asking the other providers.
   */
  public static void injectWebApi(HomeRecommendFragment instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(HomeRecommendFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(HomeRecommendFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectImService(HomeRecommendFragment instance, IImSupport imService) {
    instance.imService = imService;
  }
}
