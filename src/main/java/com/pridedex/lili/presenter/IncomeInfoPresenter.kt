package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IIncomeInfoPresenter

/** The my-income screen' presenter; the source calls none of its requests yet. */
class IncomeInfoPresenter : IIncomeInfoPresenter
