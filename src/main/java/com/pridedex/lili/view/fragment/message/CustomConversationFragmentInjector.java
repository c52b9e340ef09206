/*
 * Fills the dependency fields of CustomConversationFragment through Dagger's MembersInjector
 * contract. The constructor keeps seven providers, and injectMembers asks each one for a value and
 * hands it to a matching static setter, which writes straight into the fragment's field. Because
 * of this, those fields must be non-private and reachable from this package. The setters are
 * static, so a caller that already holds the fragment and a value can set one field without
 * building the injector.
 */
package com.pridedex.lili.view.fragment.message;

import com.pridedex.interfaces.presenter.IConverFragmentPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomConversationFragmentInjector implements MembersInjector<CustomConversationFragment> {
  /**
   * Providers are only stored here, not resolved. Whether get() returns a new object or a shared
   * one depends on how each is bound, not on this class.
   */
  private final Provider<IConverFragmentPresenter> presenterProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  public CustomConversationFragmentInjector(Provider<IConverFragmentPresenter> presenterProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider) {
    this.presenterProvider = presenterProvider;
    this.imServiceProvider = imServiceProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
  }

  /**
   * Each call resolves all seven providers again, in the order written, and overwrites whatever
   * the fragment already held. None of the setters reads another field, so the order carries no
   * dependency. A provider that throws leaves the fields after it unset.
   */
  @Override
  public void injectMembers(CustomConversationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
  }

  /**
   * There is no null check: whatever value is passed, null included, becomes the field's value.
   */
  public static void injectPresenter(CustomConversationFragment instance, IConverFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImService(CustomConversationFragment instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectIPopSupport(CustomConversationFragment instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectLoginService(CustomConversationFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(CustomConversationFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(CustomConversationFragment instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectIAppConfigSupport(CustomConversationFragment instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
