package com.pridedex.lili.target.model

import androidx.lifecycle.ViewModel

/** The view model of screens that load nothing of their own. */
open class CommonViewModel : ViewModel()
