package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IShortVideoPresenter

/** The short-video screen' presenter; the source calls none of its requests yet. */
class ShortVideoPresenter : IShortVideoPresenter
