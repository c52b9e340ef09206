package com.jalnedor.base.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.lang.reflect.Field;

/** The app's tab indicator: a short rounded bar; replaceDrawable puts it in place of a tab strip's own. */
public class TabIndicatorDrawable extends GradientDrawable {
    public TabIndicatorDrawable() {
        setColor(Color.parseColor("#FFFF5A7E"));
        setCornerRadius(8f);
    }

    /** Replaces the strip's indicator drawable (its field mIndicatorDrawable); a strip without one keeps its own. */
    public static void replaceDrawable(View tabLayout, GradientDrawable drawable) {
        for (Class<?> type = tabLayout.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("mIndicatorDrawable");
                field.setAccessible(true);
                field.set(tabLayout, drawable);
                tabLayout.invalidate();
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }
}
