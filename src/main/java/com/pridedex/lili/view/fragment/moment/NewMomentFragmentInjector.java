package com.pridedex.lili.view.fragment.moment;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMomentFragmentInjector implements MembersInjector<NewMomentFragment> {
  private final Provider<WebApi> webApiProvider;
  private final Provider<ILoginSupport> loginServiceProvider;

  public NewMomentFragmentInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginSupport> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(NewMomentFragment instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(NewMomentFragment instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(NewMomentFragment instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }
}
