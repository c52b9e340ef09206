/*
 * Dagger members injector that fills the five @Inject lateinit fields of PersonalDetailPresenter.
 * It gets one Provider per field in its constructor. injectMembers asks each provider for a value
 * and assigns it through the matching static setter. Until that runs, reading any of the fields
 * throws, because they are Kotlin lateinit properties.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDetailPresenterMembersInjector implements MembersInjector<PersonalDetailPresenter> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<IOssSupport> ossSupportProvider;

  /**
   * The providers are only stored here. They are called later, once per field on each
   * injectMembers call, so each instance gets whatever its provider's binding returns at that
   * moment.
   */
  public PersonalDetailPresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<ICheckSupport> checkServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<IOssSupport> ossSupportProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.ossSupportProvider = ossSupportProvider;
  }

  @Override
  public void injectMembers(PersonalDetailPresenter instance) {
    // Fields are filled in this order: webApi, loginService, checkService, imService, ossSupport.
    // A provider that throws leaves the later fields unset.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectOssSupport(instance, ossSupportProvider.get());
  }

  /**
   * A plain field write. This works because a Kotlin lateinit var exposes its backing field with
   * the property's own visibility, which is public here.
   */
  public static void injectWebApi(PersonalDetailPresenter instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(PersonalDetailPresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(PersonalDetailPresenter instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }

  public static void injectImService(PersonalDetailPresenter instance, IImSupport imService) {
    instance.imService = imService;
  }

  public static void injectOssSupport(PersonalDetailPresenter instance, IOssSupport ossSupport) {
    instance.ossSupport = ossSupport;
  }
}
