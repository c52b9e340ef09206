package com.pridedex.lili.view.activity.message;

import com.pridedex.interfaces.support.ILoginSupport;

import dagger.MembersInjector;

/**
 * Only loginService is set here, and the field must stay package-visible.
 */
public final class MineFansActivityMembersInjector implements MembersInjector<MineFansActivity> {
  public static void setLoginService(MineFansActivity instance, ILoginSupport loginService) {
      instance.loginService = loginService;
  }
}
