package com.jalnedor.base.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** View animations shared between screens. */
public final class AnimateUtils {
    private AnimateUtils() {
    }

    /**
     * A shake that repeats until cancelled: the view turns by degrees to each side and back in
     * duration ms, then rests for as long again, scaled up by scalePercent percent at the peak.
     */
    public static Animator circulateShakeAnimate(View view, int duration, float degrees, float scalePercent) {
        float scale = 1f + scalePercent / 100f;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -degrees, degrees, -degrees, degrees, 0f, 0f),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, scale, scale, scale, 1f, 1f),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, scale, scale, scale, 1f, 1f));
        animator.setDuration(duration * 2L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
