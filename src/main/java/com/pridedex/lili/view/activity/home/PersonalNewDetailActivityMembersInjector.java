package com.pridedex.lili.view.activity.home;

import com.pridedex.interfaces.presenter.IPersonalDetailPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IDynamicActionSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalNewDetailActivityMembersInjector implements MembersInjector<PersonalNewDetailActivity> {
  private final Provider<IPersonalDetailPresenter> personalDetailPresenterProvider;
  private final Provider<IDynamicActionSupport> dynamicActionSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IImSupport> imServiceProvider;

  public PersonalNewDetailActivityMembersInjector(Provider<IPersonalDetailPresenter> personalDetailPresenterProvider,
      Provider<IDynamicActionSupport> dynamicActionSupportProvider,
      Provider<IRouterManager> routerServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IImSupport> imServiceProvider) {
    this.personalDetailPresenterProvider = personalDetailPresenterProvider;
    this.dynamicActionSupportProvider = dynamicActionSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(PersonalNewDetailActivity instance) {
    injectPersonalDetailPresenter(instance, personalDetailPresenterProvider.get());
    injectDynamicActionSupport(instance, dynamicActionSupportProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectIAppConfigSupport(instance, iAppConfigSupportProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  public static void injectPersonalDetailPresenter(PersonalNewDetailActivity instance, IPersonalDetailPresenter personalDetailPresenter) {
    instance.personalDetailPresenter = personalDetailPresenter;
  }

  public static void injectDynamicActionSupport(PersonalNewDetailActivity instance, IDynamicActionSupport dynamicActionSupport) {
    instance.dynamicActionSupport = dynamicActionSupport;
  }

  public static void injectRouterService(PersonalNewDetailActivity instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }

  public static void injectCheckService(PersonalNewDetailActivity instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectLoginService(PersonalNewDetailActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectIAppConfigSupport(PersonalNewDetailActivity instance, IAppConfigSupport iAppConfigSupport) {
    instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void injectImService(PersonalNewDetailActivity instance, IImSupport imService) {
    instance.imService = imService;
  }
}
