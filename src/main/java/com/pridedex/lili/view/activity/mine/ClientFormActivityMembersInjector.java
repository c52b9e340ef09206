/*
 * Dagger members injector for ClientFormActivity, built with one Provider per field. Each
 * injectMembers call asks both providers for a value and writes the values straight into the
 * activity's webApi and loginService fields. The two public static methods each set one field and
 * need no injector instance.
 */
package com.pridedex.lili.view.activity.mine;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientFormActivityMembersInjector implements MembersInjector<ClientFormActivity> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public ClientFormActivityMembersInjector(Provider<WebApi> webApiProvider, Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(ClientFormActivity instance) {
    // Sets webApi first, then loginService. Each provider's get() runs once per injected instance.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(ClientFormActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(ClientFormActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
