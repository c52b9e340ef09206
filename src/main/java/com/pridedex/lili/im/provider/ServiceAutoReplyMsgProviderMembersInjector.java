/*
 * Sets ServiceAutoReplyMsgProvider's IM and router dependencies through Dagger's MembersInjector.
 * injectMembers draws one value from each provider and passes it to a static setter that writes
 * the field directly.
 */
package com.pridedex.lili.im.provider;

import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAutoReplyMsgProviderMembersInjector implements MembersInjector<ServiceAutoReplyMsgProvider> {
  private final Provider<IImSupport> imSupportProvider;
  private final Provider<IRouterManager> routeManagerProvider;

  public ServiceAutoReplyMsgProviderMembersInjector(Provider<IImSupport> imSupportProvider, Provider<IRouterManager> routeManagerProvider) {
    this.imSupportProvider = imSupportProvider;
    this.routeManagerProvider = routeManagerProvider;
  }

  @Override
  public void injectMembers(ServiceAutoReplyMsgProvider instance) {
    // IM support is set before the route manager. Each call draws values from the providers again,
    // so injecting twice replaces both fields.
    injectImSupport(instance, imSupportProvider.get());
    injectRouteManager(instance, routeManagerProvider.get());
  }

  /**
   * The field is assigned directly, so it cannot be private.
   */
  public static void injectImSupport(ServiceAutoReplyMsgProvider instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }

  public static void injectRouteManager(ServiceAutoReplyMsgProvider instance, IRouterManager routeManager) {
    instance.routeManager = routeManager;
  }
}
