package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter

/** The ID-card certification screen' presenter; the source calls none of its requests yet. */
class IdCardCertifyPresenter : IIdCardCertifyPresenter
