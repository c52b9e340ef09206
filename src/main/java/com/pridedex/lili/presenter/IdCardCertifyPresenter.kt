package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter

/** The ID-card certification screen's presenter; it makes no requests. */
class IdCardCertifyPresenter : IIdCardCertifyPresenter
