/*
 * Fills the five @Inject lateinit fields of NewMomentFragment. The constructor stores one provider
 * per field, and injectMembers resolves each one and hands the value to a static setter that
 * assigns it directly. This works from Java because a lateinit property exposes its backing field
 * with the property's own visibility.
 */
package com.pridedex.lili.view.fragment.moment;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can inject many fragments, since it keeps only providers and no per-fragment state.
 */
public final class NewMomentFragmentInjector implements MembersInjector<NewMomentFragment> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;

  public NewMomentFragmentInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider,
      Provider<IRouterManager> routerServiceProvider, Provider<ICheckSupport> checkServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
  }

  /**
   * Until this runs, reading any of these fields from Kotlin throws
   * UninitializedPropertyAccessException, so it must finish before onCreateView.
   */
  @Override
  public void injectMembers(NewMomentFragment instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectDynamicActionSupport(instance, dynamicActionSupportProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
  }

  /**
   * Each setter assigns the value as given, with no check.
   */
  public static void injectWebApi(NewMomentFragment instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(NewMomentFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectDynamicActionSupport(NewMomentFragment instance,
      IDynamicActionSupport dynamicActionSupport) {
    instance.dynamicActionSupport = dynamicActionSupport;
  }

  public static void injectRouterService(NewMomentFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(NewMomentFragment instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }
}
