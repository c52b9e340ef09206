package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.router.IRouterManager;

import dagger.MembersInjector;

/**
 * Only routerService is set, and the field must be reachable from this package.
 */
public final class CommonPhrasesActivityMembersInjector implements MembersInjector<CommonPhrasesActivity> {
  public static void setRouterService(CommonPhrasesActivity instance,
      IRouterManager routerService) {
      instance.routerService = routerService;
  }
}
