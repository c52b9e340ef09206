package com.pridedex.lili.presenter

import com.jalnedor.base.mvp.BasePresenter
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.view.IWebviewActivity

/** The web view screen's presenter: it only follows the screen's lifetime. */
class WebviewPresenter : BasePresenter<IWebviewActivity>(), IWebviewPresenter
