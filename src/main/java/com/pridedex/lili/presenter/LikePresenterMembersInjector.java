package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector for LikePresenter. It keeps one Provider for each of four fields and
 * writes one value from each into the presenter in injectMembers.
 */
public final class LikePresenterMembersInjector implements MembersInjector<LikePresenter> {
  /**
   * Providers are held, not values, so each injectMembers call gets its values anew.
   */
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IImSupport> imServiceProvider;

  public LikePresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider, Provider<ICheckSupport> checkServiceProvider,
      Provider<IImSupport> imServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(LikePresenter instance) {
    // The fields are filled in declaration order: WebApi, login, check, then IM.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * These public static setters fill one field each, for injection code that does not build this
   * injector. A lateinit property's backing field can be written directly from Java.
   */
  public static void injectWebApi(LikePresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(LikePresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(LikePresenter instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectImService(LikePresenter instance, IImSupport imService) {
    instance.imService = imService;
  }
}
