package com.pridedex.lili.view.activity.message;

import com.jalnedor.base.api.WebApi;
import com.pridedex.interfaces.presenter.IConversationPresenter;
import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IAppConfigSupport;
import com.pridedex.interfaces.support.ICheckSupport;
import com.pridedex.interfaces.support.IConversationDbSupport;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.IInsideAppMessageSupport;
import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.support.IPopSupport;

import dagger.MembersInjector;

/**
 * One static setter per field that ConversationActivity receives from outside. Each assigns
 * directly, so the fields must stay visible within this package.
 */
public final class ConversationActivityMembersInjector implements MembersInjector<ConversationActivity> {
  public static void setCheckService(ConversationActivity instance, ICheckSupport checkService) {
      instance.checkService = checkService;
  }

  public static void setLoginService(ConversationActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  /**
   * The method is setAppConfigSupport but the field it writes is iAppConfigSupport, so keep both
   * in step when renaming either side.
   */
  public static void setAppConfigSupport(ConversationActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setPopSupport(ConversationActivity instance, IPopSupport iPopSupport) {
      instance.iPopSupport = iPopSupport;
  }

  public static void setConversationDbService(ConversationActivity instance,
      IConversationDbSupport conversationDbService) {
      instance.conversationDbService = conversationDbService;
  }

  public static void setImService(ConversationActivity instance, IImSupport imService) {
      instance.imService = imService;
  }

  /**
   * The value is stored as passed, null included, and overwrites any earlier one. Nothing here
   * checks it.
   */
  public static void setWebApi(ConversationActivity instance, WebApi webApi) {
      instance.webApi = webApi;
  }

  public static void setInsideMsgService(ConversationActivity instance,
      IInsideAppMessageSupport insideMsgService) {
      instance.insideMsgService = insideMsgService;
  }

  public static void setConversationPresenter(ConversationActivity instance,
      IConversationPresenter conversationPresenter) {
      instance.conversationPresenter = conversationPresenter;
  }

  public static void setRouterService(ConversationActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
