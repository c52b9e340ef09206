/*
 * Sets MomentCommentProvider's login and router dependencies through Dagger's MembersInjector.
 * injectMembers gets one value from each provider and hands it to a static setter that assigns the
 * field directly.
 */
package com.pridedex.lili.im.provider;

import com.pridedex.interfaces.support.ILoginSupport;
import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentCommentProviderMembersInjector implements MembersInjector<MomentCommentProvider> {
  private final Provider<ILoginSupport> loginSupportProvider;
  private final Provider<IRouterManager> routeManagerProvider;

  public MomentCommentProviderMembersInjector(Provider<ILoginSupport> loginSupportProvider, Provider<IRouterManager> routeManagerProvider) {
    this.loginSupportProvider = loginSupportProvider;
    this.routeManagerProvider = routeManagerProvider;
  }

  @Override
  public void injectMembers(MomentCommentProvider instance) {
    // Login support is set first and route manager second; a provider that throws leaves the later
    // field unset.
    injectLoginSupport(instance, loginSupportProvider.get());
    injectRouteManager(instance, routeManagerProvider.get());
  }

  /**
   * A direct field write, so the field must be reachable from this package.
   */
  public static void injectLoginSupport(MomentCommentProvider instance, ILoginSupport loginSupport) {
    instance.loginSupport = loginSupport;
  }

  public static void injectRouteManager(MomentCommentProvider instance, IRouterManager routeManager) {
    instance.routeManager = routeManager;
  }
}
