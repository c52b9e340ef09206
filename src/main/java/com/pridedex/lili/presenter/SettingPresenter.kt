package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.ISettingPresenter

/** The settings screens' presenter; the source calls none of its requests yet. */
class SettingPresenter : ISettingPresenter
