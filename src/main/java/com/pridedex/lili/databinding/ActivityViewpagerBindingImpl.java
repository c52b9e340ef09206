/*
 * Concrete binding for the view-pager layout: a static table maps each view id to a slot. The
 * constructor asks the base class to walk the inflated tree into an array of 11 slots and hands
 * the slots, cast to their types, to the parent constructor. Because the layout declares no
 * variables, rebinding only touches a dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.yunian.R;

/**
 * Binding without variables: it does view lookup and keeps a dirty flag.
 */
public class ActivityViewpagerBindingImpl extends ActivityViewpagerBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 holds the included common_title binding and slots 2 to 10
        // hold the views put in the map below. This size must stay 11 and match the count passed
        // to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits directly under the view in slot 0 and fills slot 1.
        sIncludes.setIncludes(0,
            new String[] {"common_title"},
            new int[] {1},
            new int[] {R.layout.common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qy_bag_hero, 2);
        sViewsWithIds.put(R.id.qy_bag_hero_kicker, 3);
        sViewsWithIds.put(R.id.qy_bag_hero_title, 4);
        sViewsWithIds.put(R.id.qy_bag_hero_sub, 5);
        sViewsWithIds.put(R.id.qy_bag_hero_note, 6);
        sViewsWithIds.put(R.id.qy_bag_hero_art, 7);
        sViewsWithIds.put(R.id.qy_bag_hero_art_gift, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityViewpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.pridedex.lili.databinding.CommonTitleBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clearing the root's tag removes the layout marker used while mapping; setRootTag then
        // tags the root with this binding so the binding can later be found from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag starts with all bits set at its declaration; this narrows it to bit 0,
                // the only bit used, since the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
