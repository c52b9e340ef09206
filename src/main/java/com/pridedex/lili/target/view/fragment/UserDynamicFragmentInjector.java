/*
 * Populates six fields of a UserDynamicFragment, the check, login, OSS, dynamic action, router and
 * IM supports, from providers stored in the constructor. injectMembers walks the providers in
 * declaration order, fetching one value from each and passing it to a public static setter that
 * assigns one package-visible field. Because each setter stands alone, a single field can be set
 * without touching the others.
 */
package com.pridedex.lili.target.view.fragment;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDynamicFragmentInjector implements MembersInjector<UserDynamicFragment> {
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IOssSupport> ossServiceProvider;
  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;
  private final Provider<IRouterManager> routerManagerProvider;
  private final Provider<IImSupport> imServiceProvider;

  /**
   * Each parameter has a distinct type, so passing the providers in the wrong order fails to
   * compile rather than mixing up fields.
   */
  public UserDynamicFragmentInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IOssSupport> ossServiceProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider,
      Provider<IRouterManager> routerManagerProvider,
      Provider<IImSupport> imServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
    this.routerManagerProvider = routerManagerProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(UserDynamicFragment instance) {
    // Providers are queried one by one; if one throws, the fields assigned before it keep their
    // new values and those after it keep their old ones.
    injectCheckService(instance, checkServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectDynamicActionSupport(instance, dynamicActionSupportProvider.get());
    injectRouterManager(instance, routerManagerProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  public static void injectCheckService(UserDynamicFragment instance,
      ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectLoginService(UserDynamicFragment instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(UserDynamicFragment instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }

  public static void injectDynamicActionSupport(UserDynamicFragment instance,
      IDynamicActionSupport dynamicActionSupport) {
    instance.dynamicActionSupport = dynamicActionSupport;
  }

  public static void injectRouterManager(UserDynamicFragment instance,
      IRouterManager routerManager) {
    // On this fragment the field is named routerManager, unlike routerService on the sibling
    // fragments, so code shared across fragments cannot assume one name.
    instance.routerManager = routerManager;
  }

  public static void injectImService(UserDynamicFragment instance, IImSupport imService) {
    instance.imService = imService;
  }
}
