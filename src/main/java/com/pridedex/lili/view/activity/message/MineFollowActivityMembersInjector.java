package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Sets only loginService by direct assignment, so the field cannot be private.
 */
public final class MineFollowActivityMembersInjector implements MembersInjector<MineFollowActivity> {
  public static void setLoginService(MineFollowActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
