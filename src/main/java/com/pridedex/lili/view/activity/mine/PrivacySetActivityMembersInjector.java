package com.pridedex.lili.view.activity.mine;

import com.pridedex.interfaces.presenter.ISettingPresenter;

import dagger.MembersInjector;

/**
 * A single setter for settingPresenter, written as given.
 */
public final class PrivacySetActivityMembersInjector implements MembersInjector<PrivacySetActivity> {
  public static void setSettingPresenter(PrivacySetActivity instance,
      ISettingPresenter settingPresenter) {
      instance.settingPresenter = settingPresenter;
  }
}
