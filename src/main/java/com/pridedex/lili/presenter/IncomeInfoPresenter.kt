package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IIncomeInfoPresenter

/** The my-income screen's presenter; it makes no requests. */
class IncomeInfoPresenter : IIncomeInfoPresenter
