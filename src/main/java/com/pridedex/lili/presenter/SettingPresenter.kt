package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.ISettingPresenter

/** The settings screens' presenter; it makes no requests. */
class SettingPresenter : ISettingPresenter
