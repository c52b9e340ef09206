/*
 * Implements the activity_civility_convention binding. mapBindings fills six slots from the root:
 * slot 0 is the root, slot 1 is the included title bar's binding, and slots 2 to 5 are the four
 * TextViews with ids. The constructor passes those slots to the superclass in its parameter order.
 * The layout has no variables, so the lock-guarded dirty flag that invalidateAll sets is only
 * cleared by executeBindings.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.yunian.R;

/**
 * Binding without variables: it does view lookup and keeps a dirty flag.
 */
public class ActivityCivilityConventionBindingImpl extends ActivityCivilityConventionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the root, the include and four views. The include sits under the
        // root's index 0 and fills slot 1, named by its layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_title_white"},
            new int[] {1},
            new int[] {R.layout.common_title_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_online_service_tip, 2);
        sViewsWithIds.put(R.id.tv_complaint_tip, 3);
        sViewsWithIds.put(R.id.tv_tj_civility_contact, 4);
        sViewsWithIds.put(R.id.tv_tj_civility_report, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityCivilityConventionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCivilityConventionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order. tvComplaintTip is slot 3 and
        // tvOnlineServiceTip is slot 2, so bindings[3] goes in before bindings[2].
        super(bindingComponent, root, 0
            , (com.pridedex.lili.databinding.CommonTitleWhiteBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag, tags the root with this binding, and then schedules a
        // first binding.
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
        // Returns false because the superclass was told there are no observed fields.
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
