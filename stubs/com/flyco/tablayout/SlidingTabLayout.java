// Stands in for FlycoTabLayout's SlidingTabLayout (not served): a row of titled tabs over a ViewPager, the
// selected one marked by the indicator drawable under it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Built on a LinearLayout, so tabs wider than the view are cut off instead of scrolling, unlike
 * the library's SlidingTabLayout, which is a HorizontalScrollView.
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager mViewPager;
    /** The indicator drawn under the selected tab (replaceable, as the library's is). */
    private Drawable mIndicatorDrawable = new GradientDrawable();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        ((GradientDrawable) mIndicatorDrawable).setColor(Color.BLACK);
    }

    /** One tab per title; a tap selects its page. */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        // No checks here, unlike the library, which throws IllegalStateException for null or empty
        // titles or a title count unlike the page count.
        mViewPager = viewPager;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextColor(Color.BLACK);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    public int getCurrentTab() {
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == getCurrentTab());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(getCurrentTab());
        if (tab == null || mIndicatorDrawable == null) return;
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        mIndicatorDrawable.setBounds(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight());
        mIndicatorDrawable.draw(canvas);
    }
}
