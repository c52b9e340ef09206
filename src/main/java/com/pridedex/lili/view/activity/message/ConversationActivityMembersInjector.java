/*
 * Populates ten dependency fields of a ConversationActivity, one per stored provider. The
 * constructor records the providers in a fixed parameter order. Every parameter has a distinct
 * Provider type argument, so a swapped argument fails to compile. injectMembers then takes one
 * value from each provider and hands it to a static setter that assigns the activity field
 * directly. The setters are public, so a single dependency can be replaced without rerunning the
 * whole injection.
 */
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

import javax.inject.Provider;

public final class ConversationActivityMembersInjector implements MembersInjector<ConversationActivity> {
  /**
   * One provider per target field. All are final and set once in the constructor, so the same
   * providers serve every call to injectMembers.
   */
  private final Provider<ICheckSupport> checkServiceProvider;
  private final Provider<ILoginSupport> loginServiceProvider;
  private final Provider<IAppConfigSupport> iAppConfigSupportProvider;
  private final Provider<IPopSupport> iPopSupportProvider;
  private final Provider<IConversationDbSupport> conversationDbServiceProvider;
  private final Provider<IImSupport> imServiceProvider;
  private final Provider<WebApi> webApiProvider;
  private final Provider<IInsideAppMessageSupport> insideMsgServiceProvider;
  private final Provider<IConversationPresenter> conversationPresenterProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public ConversationActivityMembersInjector(Provider<ICheckSupport> checkServiceProvider,
      Provider<ILoginSupport> loginServiceProvider,
      Provider<IAppConfigSupport> iAppConfigSupportProvider,
      Provider<IPopSupport> iPopSupportProvider,
      Provider<IConversationDbSupport> conversationDbServiceProvider,
      Provider<IImSupport> imServiceProvider,
      Provider<WebApi> webApiProvider,
      Provider<IInsideAppMessageSupport> insideMsgServiceProvider,
      Provider<IConversationPresenter> conversationPresenterProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.checkServiceProvider = checkServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.iAppConfigSupportProvider = iAppConfigSupportProvider;
    this.iPopSupportProvider = iPopSupportProvider;
    this.conversationDbServiceProvider = conversationDbServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.webApiProvider = webApiProvider;
    this.insideMsgServiceProvider = insideMsgServiceProvider;
    this.conversationPresenterProvider = conversationPresenterProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  @Override
  public void injectMembers(ConversationActivity instance) {
    // Ten get() calls run one after another. Whether each returns a new object or a shared one
    // depends on the provider passed in, not on this class. The setter calls follow the
    // declaration order of the provider fields. A get() that throws stops the sequence and leaves
    // every field after it as it was.
    setCheckService(instance, checkServiceProvider.get());
    setLoginService(instance, loginServiceProvider.get());
    setAppConfigSupport(instance, iAppConfigSupportProvider.get());
    setPopSupport(instance, iPopSupportProvider.get());
    setConversationDbService(instance, conversationDbServiceProvider.get());
    setImService(instance, imServiceProvider.get());
    // WebApi comes from a different package than the interface types, but it is handled the same
    // way: fetched once here and stored on the activity.
    setWebApi(instance, webApiProvider.get());
    setInsideMsgService(instance, insideMsgServiceProvider.get());
    setConversationPresenter(instance, conversationPresenterProvider.get());
    setRouterService(instance, routerServiceProvider.get());
  }

  public static void setCheckService(ConversationActivity instance, ICheckSupport checkService) {
      // Direct assignment to a field of ConversationActivity. This compiles only because that
      // field is not private and this class sits in the same package.
      instance.checkService = checkService;
  }

  public static void setLoginService(ConversationActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }

  public static void setAppConfigSupport(ConversationActivity instance,
      IAppConfigSupport iAppConfigSupport) {
      instance.iAppConfigSupport = iAppConfigSupport;
  }

  public static void setPopSupport(ConversationActivity instance, IPopSupport iPopSupport) {
      // The setter name drops the leading i of the field name iPopSupport. The stored value is the
      // argument reference unchanged, null included.
      instance.iPopSupport = iPopSupport;
  }

  public static void setConversationDbService(ConversationActivity instance,
      IConversationDbSupport conversationDbService) {
      instance.conversationDbService = conversationDbService;
  }

  public static void setImService(ConversationActivity instance, IImSupport imService) {
      instance.imService = imService;
  }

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
