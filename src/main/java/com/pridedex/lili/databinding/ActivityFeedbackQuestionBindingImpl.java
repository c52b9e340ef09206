/*
 * Concrete binding for activity_feedback_question. It finds its views once through mapBindings and
 * keeps only a dirty flag, because the layout has no variables or expressions to evaluate.
 * sIncludes and sViewsWithIds tell mapBindings where each view goes in a 12-slot array, and the
 * private constructor casts those slots into the parent's fields. invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings only clears the flag, so hasPendingBindings is true
 * just between those two calls.
 */
package com.pridedex.lili.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.yunian.R;

/**
 * Binding without variables: it does view lookup and keeps a dirty flag.
 */
public class ActivityFeedbackQuestionBindingImpl extends ActivityFeedbackQuestionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 12, the same count given to mapBindings: slot 0 is the root, slot 1 the include,
        // and slots 2 to 11 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The root in slot 0 holds a common_title_white include, and its binding goes to slot 1.
        sIncludes.setIncludes(0,
            new String[] {"common_title_white"},
            new int[] {1},
            new int[] {R.layout.common_title_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cm36, 2);
        sViewsWithIds.put(R.id.ll_tj_hot_section, 3);
        sViewsWithIds.put(R.id.vmudc, 4);
        sViewsWithIds.put(R.id.lhbfcc, 5);
        sViewsWithIds.put(R.id.rbkp53, 6);
        sViewsWithIds.put(R.id.ynm6f, 7);
        sViewsWithIds.put(R.id.qqr4e, 8);
        sViewsWithIds.put(R.id.yaj3e, 9);
        sViewsWithIds.put(R.id.ll_tj_civility_entry, 10);
        sViewsWithIds.put(R.id.edwe0, 11);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityFeedbackQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the tables above. For example, R.id.cm36 maps to 2, so
        // bindings[2] is cast to Banner and becomes the first view argument.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.pridedex.lili.databinding.CommonTitleWhiteBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root view. setRootTag then stores this binding on the root
        // so it can be found from the view.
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
