package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAlipayCertifyPresenter;

import dagger.MembersInjector;

/**
 * A single setter that assigns alipayCertifyPresenter directly, so that field cannot be private.
 */
public final class AlipayAuthenticationActivityMembersInjector implements MembersInjector<AlipayAuthenticationActivity> {
  public static void setAlipayCertifyPresenter(AlipayAuthenticationActivity instance,
      IAlipayCertifyPresenter alipayCertifyPresenter) {
      instance.alipayCertifyPresenter = alipayCertifyPresenter;
  }
}
