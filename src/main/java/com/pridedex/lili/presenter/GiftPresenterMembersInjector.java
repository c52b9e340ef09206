/*
 * Dagger member injector for GiftPresenter. It holds a Provider for each of four fields and, in
 * injectMembers, writes one value from each into the presenter. The public static methods each set
 * one field, for injection code that fills the fields separately.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftPresenterMembersInjector implements MembersInjector<GiftPresenter> {
  /**
   * The injector holds Providers, not values, so each injectMembers call asks them again.
   */
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IOssSupport> ossServiceProvider;
  private final Provider<WebApi> webApiProvider;
  private final Provider<IImSupport> imServiceProvider;

  public GiftPresenterMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IOssSupport> ossServiceProvider, Provider<WebApi> webApiProvider,
      Provider<IImSupport> imServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.webApiProvider = webApiProvider;
    this.imServiceProvider = imServiceProvider;
  }

  @Override
  public void injectMembers(GiftPresenter instance) {
    // The fields are filled in this order: login, OSS, WebApi, then IM. Each assignment takes a
    // fresh get() from its own Provider.
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * Writes the field directly. For a lateinit property the field is visible from Java, and this
   * write is what makes the property readable.
   */
  public static void injectLoginService(GiftPresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(GiftPresenter instance, IOssSupport ossService) {
    instance.ossService = ossService;
  }

  public static void injectWebApi(GiftPresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectImService(GiftPresenter instance, IImSupport imService) {
    instance.imService = imService;
  }
}
