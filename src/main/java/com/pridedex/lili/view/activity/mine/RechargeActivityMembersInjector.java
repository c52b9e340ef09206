package com.pridedex.lili.view.activity.mine;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.IChargePresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAlipaySupport;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;
import com.pridedex.interfaces.support.IRechargeSupport;
import com.pridedex.interfaces.support.IWxSupport;

import dagger.MembersInjector;

/**
 * The largest set here, with ten setters that each write one RechargeActivity field with no check.
 * The fields must stay non-private and in this package.
 */
public final class RechargeActivityMembersInjector implements MembersInjector<RechargeActivity> {
  public static void setAlipayService(RechargeActivity instance, IAlipaySupport alipayService) {
      instance.alipayService = alipayService;
  }

  public static void setRouterService(RechargeActivity instance, IRouterManager routerService) {
      instance.routerService = routerService;
  }

  public static void setAppConfigSupport(RechargeActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setPopSupport(RechargeActivity instance, IPopSupport iPopSupport) {
      instance.iPopSupport = iPopSupport;
  }

  public static void setChargePresenter(RechargeActivity instance,
      IChargePresenter chargePresenter) {
      instance.chargePresenter = chargePresenter;
  }

  public static void setImService(RechargeActivity instance, IImSupport imService) {
      instance.imService = imService;
  }

  public static void setWxService(RechargeActivity instance, IWxSupport wxService) {
      instance.wxService = wxService;
  }

  public static void setLoginService(RechargeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  /**
   * Both the method and the field are named chargeService, but the type is IRechargeSupport. This
   * is a separate field from chargePresenter.
   */
  public static void setChargeService(RechargeActivity instance, IRechargeSupport chargeService) {
      instance.chargeService = chargeService;
  }

  public static void setWebApi(RechargeActivity instance, WebApi webApi) {
      instance.webApi = webApi;
  }
}
