package com.pridedex.lili.view.activity.common;

import com.pridedex.interfaces.presenter.IWebviewPresenter;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IUpdateAppSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebviewActivityMembersInjector implements MembersInjector<WebviewActivity> {
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IWebviewPresenter> webviewPresenterProvider;
  private final Provider<IUpdateAppSupport> appVersionServiceProvider;

  public WebviewActivityMembersInjector(Provider<ILoginSupport> loginServiceProvider,
      Provider<IWebviewPresenter> webviewPresenterProvider,
      Provider<IUpdateAppSupport> appVersionServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.webviewPresenterProvider = webviewPresenterProvider;
    this.appVersionServiceProvider = appVersionServiceProvider;
  }

  @Override
  public void injectMembers(WebviewActivity instance) {
    injectLoginService(instance, loginServiceProvider.get());
    injectWebviewPresenter(instance, webviewPresenterProvider.get());
    injectAppVersionService(instance, appVersionServiceProvider.get());
  }

  public static void injectLoginService(WebviewActivity instance, ILoginSupport loginService) {
    instance.loginService = loginService;
  }

  public static void injectWebviewPresenter(WebviewActivity instance, IWebviewPresenter webviewPresenter) {
    instance.webviewPresenter = webviewPresenter;
  }

  public static void injectAppVersionService(WebviewActivity instance, IUpdateAppSupport appVersionService) {
    instance.appVersionService = appVersionService;
  }
}
