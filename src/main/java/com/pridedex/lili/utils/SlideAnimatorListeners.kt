package com.pridedex.lili.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** After the privacy sheet has slid down out of sight, it is hidden. */
class SlideDownAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        ConfigUtils.privacyLayout?.visibility = View.GONE
    }
}

/** The privacy sheet slides up already visible: nothing is left to do when it ends. */
class SlideUpAnimatorListener : AnimatorListenerAdapter()
