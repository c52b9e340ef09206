// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served): the members that
// the generated *Binding / *BindingImpl classes and their users call. Views are found by the ids the binding
// lists, the root by its "layout/<name>_0" tag, an included layout by its root's tag (it gets its own binding).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.util.WeakHashMap;

/**
 * Views are bound by tag and id, but nothing tracks observable fields: unlike the library, this
 * stub keeps no binding component and no observer listeners, so onFieldChange is never called from
 * here.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private static final WeakHashMap<View, ViewDataBinding> sBindings = new WeakHashMap<>();
    private final View mRoot;
    private boolean mPendingRebind;

    /**
     * bindingComponent and localFieldCount are ignored, while the library keeps the component and
     * one observer slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    /** The layouts included with an id, per parent slot: their names, the slots they take and their layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @Override
    public View getRoot() {
        return mRoot;
    }

    public void executePendingBindings() {
        mPendingRebind = false;
        if (hasPendingBindings()) executeBindings();
    }

    protected void requestRebind() {
        if (mPendingRebind) return;
        mPendingRebind = true;
        // The rebind is posted to the root view's message queue, while the library waits for the
        // next Choreographer frame and, when a lifecycle owner is set, for that owner to be
        // started.
        mRoot.post(this::executePendingBindings);
    }

    protected void setRootTag(View view) {
        sBindings.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : sBindings.get(view);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object tag = view.getTag();
        int index = -1;
        if (!isRoot && includes != null && tag instanceof String && ((String) tag).startsWith("layout/")) {
            // The root of an included layout: its own binding takes the include's slot.
            String text = (String) tag;
            String name = text.substring("layout/".length(), text.lastIndexOf('_'));
            for (int parent = 0; parent < includes.layouts.length; parent++) {
                String[] names = includes.layouts[parent];
                for (int i = 0; names != null && i < names.length; i++) {
                    int slot = includes.indexes[parent][i];
                    if (names[i].equals(name) && bindings[slot] == null) {
                        bindings[slot] = DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[parent][i]);
                        return;
                    }
                }
            }
        }
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String text = (String) tag;
            index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }
}
