/*
 * Dagger member injector for ConverFragmentPresenter. It keeps one Provider for each injected
 * field. injectMembers takes a value from each Provider and writes it straight into the
 * presenter's lateinit fields. The public static methods let other injection code set a single
 * field without an injector instance.
 */
package com.pridedex.lili.presenter;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConverFragmentPresenterMembersInjector implements MembersInjector<ConverFragmentPresenter> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<ICheckSupport> checkServiceProvider;

  public ConverFragmentPresenterMembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider, Provider<ICheckSupport> checkServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
  }

  /**
   * The Providers are asked again on every call. Whether the presenter gets a shared instance or a
   * new one depends on each provider's binding, not on this class.
   */
  @Override
  public void injectMembers(ConverFragmentPresenter instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
  }

  public static void injectWebApi(ConverFragmentPresenter instance, WebApi webApi) {
    // Kotlin exposes a lateinit property's backing field with its setter's visibility, so this
    // direct write is what initialises the property.
    instance.webApi = webApi;
  }

  public static void injectLoginService(ConverFragmentPresenter instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(ConverFragmentPresenter instance, ICheckSupport checkService) {
    instance.checkService = checkService;
  }
}
