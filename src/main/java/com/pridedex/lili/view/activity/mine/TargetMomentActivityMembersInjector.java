package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Sets only loginService, and the field must be package-visible for this assignment.
 */
public final class TargetMomentActivityMembersInjector implements MembersInjector<TargetMomentActivity> {
  public static void setLoginService(TargetMomentActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
