/*
 * Fills AllMomentFragment's six dependency fields, among them a WebApi, following Dagger's
 * MembersInjector contract. The constructor keeps each provider, which is resolved once per
 * injectMembers call. Each value then goes through a static setter that writes the fragment's
 * field directly, so those fields cannot be private.
 */
package com.pridedex.lili.view.fragment.moment;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllMomentFragmentInjector implements MembersInjector<AllMomentFragment> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<WebApi> webApiProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ICheckSupport> checkSupportProvider;
  private final Provider<IPopSupport> popSupportProvider;

  public AllMomentFragmentInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkSupportProvider,
      Provider<IPopSupport> popSupportProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.webApiProvider = webApiProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.checkSupportProvider = checkSupportProvider;
    this.popSupportProvider = popSupportProvider;
  }

  /**
   * The six providers are resolved in the order written, and the results overwrite whatever the
   * fragment held. A provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(AllMomentFragment instance) {
    injectLoginService(instance, loginServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckSupport(instance, checkSupportProvider.get());
    injectPopSupport(instance, popSupportProvider.get());
  }

  /**
   * Any value passed, null included, is stored as is.
   */
  public static void injectLoginService(AllMomentFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectImService(AllMomentFragment instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectWebApi(AllMomentFragment instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectRouterService(AllMomentFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  /**
   * Setter names and field names differ here: injectCheckSupport sets iCheckSupport and
   * injectPopSupport sets iPopSupport. A search by field name will not find these methods by their
   * names.
   */
  public static void injectCheckSupport(AllMomentFragment instance, ICheckSupport iCheckSupport) {
    instance.iCheckSupport = iCheckSupport;
  }

  public static void injectPopSupport(AllMomentFragment instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }
}
