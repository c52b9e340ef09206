/*
 * Gives a PrivacySetActivity its ISettingPresenter, the only field this injector writes.
 */
package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacySetActivityMembersInjector implements MembersInjector<PrivacySetActivity> {
  private final Provider<ISettingPresenter> settingPresenterProvider;

  public PrivacySetActivityMembersInjector(Provider<ISettingPresenter> settingPresenterProvider) {
    this.settingPresenterProvider = settingPresenterProvider;
  }

  @Override
  public void injectMembers(PrivacySetActivity instance) {
    // One get() per call. Which presenter object arrives, and whether other settings screens share
    // it, is decided by the provider supplied to the constructor.
    setSettingPresenter(instance, settingPresenterProvider.get());
  }

  public static void setSettingPresenter(PrivacySetActivity instance,
      ISettingPresenter settingPresenter) {
      instance.settingPresenter = settingPresenter;
  }
}
