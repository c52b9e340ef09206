package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.base.IConfigManager;
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Writes configService, idCardPresenter and routerService directly. Each field must be non-private
 * and assignable from the listed parameter type.
 */
public final class IDcardAuthenticationActivityMembersInjector implements MembersInjector<IDcardAuthenticationActivity> {
  public static void setConfigService(IDcardAuthenticationActivity instance,
      IConfigManager configService) {
      instance.configService = configService;
  }

  public static void setIdCardPresenter(IDcardAuthenticationActivity instance,
      IIdCardCertifyPresenter idCardPresenter) {
      instance.idCardPresenter = idCardPresenter;
  }

  public static void setRouterService(IDcardAuthenticationActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
