/*
 * Sets seven fields of a ShortVideoFragment from seven providers captured in the constructor.
 * injectMembers calls each provider's get once and passes the result to a matching public static
 * setter, in the order the providers are declared here. Each static setter assigns one
 * package-visible field and can also be called on its own.
 */
package com.pridedex.lili.target.view.fragment;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoFragmentInjector implements MembersInjector<ShortVideoFragment> {
  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;
  /**
   * Both this and imSupportProvider supply IImSupport, but they are separate providers and feed
   * two separate fields, imService and imSupport.
   */
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IImSupport> imSupportProvider;
  private final Provider<IAppConfigSupport> appConfigSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<IOssSupport> ossSupportProvider;

  /**
   * The argument order must match what the caller passes, since the two IImSupport parameters
   * share a type and would still compile if swapped.
   */
  public ShortVideoFragmentInjector(Provider<IDynamicActionSupport> dynamicActionSupportProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IImSupport> imSupportProvider,
      Provider<IAppConfigSupport> appConfigSupportProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<IOssSupport> ossSupportProvider) {
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
    this.imServiceProvider = imServiceProvider;
    this.imSupportProvider = imSupportProvider;
    this.appConfigSupportProvider = appConfigSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.ossSupportProvider = ossSupportProvider;
  }

  @Override
  public void injectMembers(ShortVideoFragment instance) {
    injectDynamicActionSupport(instance, dynamicActionSupportProvider.get());
    // imService and imSupport come from different providers, so the fragment may end up holding
    // two distinct IImSupport objects or the same one, depending on those bindings.
    injectImService(instance, imServiceProvider.get());
    injectImSupport(instance, imSupportProvider.get());
    injectAppConfigSupport(instance, appConfigSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    // If any provider above throws, the fields set before it keep their new values and the later
    // ones are left untouched.
    injectOssSupport(instance, ossSupportProvider.get());
  }

  public static void injectDynamicActionSupport(ShortVideoFragment instance,
      IDynamicActionSupport dynamicActionSupport) {
    instance.dynamicActionSupport = dynamicActionSupport;
  }

  public static void injectImService(ShortVideoFragment instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectImSupport(ShortVideoFragment instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }

  public static void injectAppConfigSupport(ShortVideoFragment instance,
      IAppConfigSupport iAppConfigSupport) {
    // The fragment's field names differ from the setter names here, such as iAppConfigSupport, so
    // renaming one side needs the other changed too.
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectLoginService(ShortVideoFragment instance,
      ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(ShortVideoFragment instance,
      IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectOssSupport(ShortVideoFragment instance,
      IOssSupport iOssSupport) {
    instance.iOssSupport = iOssSupport;
  }
}
