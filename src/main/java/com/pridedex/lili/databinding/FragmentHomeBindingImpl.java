/*
 * Builds the home binding from an inflated tree. sViewsWithIds assigns each view with an id a
 * slot, mapBindings fills an array of those slots plus the root, and the private constructor hands
 * each slot to the parent's fields. The binding has no variables, so construction and
 * invalidateAll set the dirty flag and executeBindings only clears it.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.yunian.R;

/**
 * Binding without variables: it does view lookup and keeps a dirty flag.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so these slots run from 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tj_location_hint, 1);
        sViewsWithIds.put(R.id.tv_tj_filter, 2);
        sViewsWithIds.put(R.id.tv_tj_coin_balance, 3);
        sViewsWithIds.put(R.id.ll_tj_online_tip, 4);
        sViewsWithIds.put(R.id.tv_tj_online_tip, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.recharge_pill, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.qy_home_entries, 9);
        sViewsWithIds.put(R.id.qy_entry_welfare, 10);
        sViewsWithIds.put(R.id.qy_entry_intimacy, 11);
        sViewsWithIds.put(R.id.qy_entry_charge, 12);
        sViewsWithIds.put(R.id.qy_entry_service, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus the 14 mapped views. A new view with an id needs a
        // new key above, a larger count here and a matching argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot sViewsWithIds gave that id: R.id.banner maps to 8, so
        // bindings[8] becomes the banner field. The 0 passed first means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the inflater's layout tag on the root; setRootTag then puts this binding there
        // for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
