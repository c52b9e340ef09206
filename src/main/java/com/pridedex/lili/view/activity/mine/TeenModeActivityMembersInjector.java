package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Sets only loginService, and the field must stay package-visible.
 */
public final class TeenModeActivityMembersInjector implements MembersInjector<TeenModeActivity> {
  public static void setLoginService(TeenModeActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
