/*
 * Concrete binding for the visitor account layout: a static table assigns slots, and the
 * constructor has the base class walk the inflated tree into seven slots. It then passes those
 * slots, cast to their types, to the parent constructor. With no variables declared, binding
 * reduces to a single dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.yunian.R;

/**
 * Binding without variables: it does view lookup and keeps a dirty flag.
 */
public class ActivityVisitorBindAccountBindingImpl extends ActivityVisitorBindAccountBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included view_toolbar binding and 2 to 6 are the
        // views put in the map below. This size and the 7 passed to mapBindings must agree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.code_edit, 3);
        sViewsWithIds.put(R.id.send_code_button, 4);
        sViewsWithIds.put(R.id.bind_button, 5);
        sViewsWithIds.put(R.id.qy_bind_service, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityVisitorBindAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVisitorBindAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot order; for example,
        // bindButton comes from slot 5 and phoneEdit from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.pridedex.lili.databinding.ViewToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first pass is pending as soon as the
        // binding exists.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
