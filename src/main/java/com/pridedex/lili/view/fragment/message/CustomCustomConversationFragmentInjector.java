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

public final class CustomCustomConversationFragmentInjector implements MembersInjector<CustomCustomConversationFragment> {
  private final Provider<IConverFragmentPresenter> presenterProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;

  public CustomCustomConversationFragmentInjector(Provider<IConverFragmentPresenter> presenterProvider,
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

  @Override
  public void injectMembers(CustomCustomConversationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectIPopSupport(instance, iPopSupportProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
  }

  public static void injectPresenter(CustomCustomConversationFragment instance, IConverFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImService(CustomCustomConversationFragment instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectIPopSupport(CustomCustomConversationFragment instance, IPopSupport iPopSupport) {
    instance.iPopSupport = iPopSupport;
  }

  public static void injectLoginService(CustomCustomConversationFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectRouterService(CustomCustomConversationFragment instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(CustomCustomConversationFragment instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectIAppConfigSupport(CustomCustomConversationFragment instance,
      IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }
}
