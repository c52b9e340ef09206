/*
 * Sets InteractiveReceiveMessageProvider's router and login dependencies through Dagger's
 * MembersInjector. injectMembers takes one value from each provider per call and passes it to a
 * static setter that writes the field directly.
 */
package com.pridedex.lili.im.provider;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InteractiveReceiveMessageProviderMembersInjector implements MembersInjector<InteractiveReceiveMessageProvider> {
  private final Provider<IRouterManager> routeManagerProvider;
  private final Provider<ILoginSupport> iLoginSupportProvider;

  public InteractiveReceiveMessageProviderMembersInjector(Provider<IRouterManager> routeManagerProvider, Provider<ILoginSupport> iLoginSupportProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.iLoginSupportProvider = iLoginSupportProvider;
  }

  @Override
  public void injectMembers(InteractiveReceiveMessageProvider instance) {
    // The route manager is assigned before the login support. Each get() runs on every call, so
    // the providers decide whether instances share the same values.
    injectRouteManager(instance, routeManagerProvider.get());
    injectILoginSupport(instance, iLoginSupportProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectRouteManager(InteractiveReceiveMessageProvider instance, IRouterManager routeManager) {
    instance.routeManager = routeManager;
  }

  public static void injectILoginSupport(InteractiveReceiveMessageProvider instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }
}
