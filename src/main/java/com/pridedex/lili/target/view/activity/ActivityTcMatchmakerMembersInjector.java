/*
 * Fills the three service fields of an ActivityTcMatchmaker: login support, IM support and the
 * router manager. The constructor stores one Provider per service. injectMembers calls each
 * provider's get() and passes the result to a matching static setter, which writes the field
 * straight onto the activity.
 */
package com.pridedex.lili.target.view.activity;

import com.pridedex.interfaces.router.IRouterManager;
import com.pridedex.interfaces.support.IImSupport;
import com.pridedex.interfaces.support.ILoginSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ActivityTcMatchmakerMembersInjector implements MembersInjector<ActivityTcMatchmaker> {
  private final Provider<ILoginSupport> iLoginSupportProvider;
  private final Provider<IImSupport> imSupportProvider;
  private final Provider<IRouterManager> routerServiceProvider;

  public ActivityTcMatchmakerMembersInjector(Provider<ILoginSupport> iLoginSupportProvider,
      Provider<IImSupport> imSupportProvider,
      Provider<IRouterManager> routerServiceProvider) {
    this.iLoginSupportProvider = iLoginSupportProvider;
    this.imSupportProvider = imSupportProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  /**
   * Fetches and assigns in a fixed order: login, IM, then router. If a get() throws, the fields
   * set before it keep their new values and the later ones are not touched by this call.
   */
  @Override
  public void injectMembers(ActivityTcMatchmaker instance) {
    injectILoginSupport(instance, iLoginSupportProvider.get());
    injectImSupport(instance, imSupportProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  /**
   * Assigns the field directly, so iLoginSupport must not be private and must stay visible to this
   * package. The value is stored without a null check.
   */
  public static void injectILoginSupport(ActivityTcMatchmaker instance, ILoginSupport iLoginSupport) {
    instance.iLoginSupport = iLoginSupport;
  }

  public static void injectImSupport(ActivityTcMatchmaker instance, IImSupport imSupport) {
    instance.imSupport = imSupport;
  }

  public static void injectRouterService(ActivityTcMatchmaker instance, IRouterManager routerService) {
    instance.routerService = routerService;
  }
}
