package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IShortVideoPresenter

/** The short-video screen's presenter; it makes no requests. */
class ShortVideoPresenter : IShortVideoPresenter
