/*
 * Sets likePresenter on a LikeMeFragment from its one stored provider, calling get() once per
 * injectMembers call. The static setter lets a caller assign the field directly, without any
 * provider.
 */
package com.pridedex.lili.view.fragment.message;

import com.pridedex.interfaces.presenter.ILikePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Injects LikeMeFragment and, through it, MineLikeFragment. */
public final class LikeMeFragmentMembersInjector implements MembersInjector<LikeMeFragment> {
  private final Provider<ILikePresenter> likePresenterProvider;

  public LikeMeFragmentMembersInjector(Provider<ILikePresenter> likePresenterProvider) {
    this.likePresenterProvider = likePresenterProvider;
  }

  @Override
  public void injectMembers(LikeMeFragment instance) {
    injectLikePresenter(instance, likePresenterProvider.get());
  }

  public static void injectLikePresenter(LikeMeFragment instance, ILikePresenter likePresenter) {
    instance.likePresenter = likePresenter;
  }
}
