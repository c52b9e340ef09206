package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.IAutographPresenter;

import dagger.MembersInjector;

/**
 * A single setter for autographPresenter, stored as passed with no check.
 */
public final class DatingSignatureActivityMembersInjector implements MembersInjector<DatingSignatureActivity> {
  public static void setAutographPresenter(DatingSignatureActivity instance,
      IAutographPresenter autographPresenter) {
      instance.autographPresenter = autographPresenter;
  }
}
