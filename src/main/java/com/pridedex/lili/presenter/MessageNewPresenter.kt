package com.pridedex.lili.presenter

import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.presenter.IMessageNewPresenter
import com.pridedex.interfaces.view.IMessageNewFragment

/** The message tab's presenter: it serves the tab it is attached to. */
class MessageNewPresenter : BasePresenter<IMessageNewFragment>(), IMessageNewPresenter
