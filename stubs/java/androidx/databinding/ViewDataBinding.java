/* Stand-in for the data binding runtime (not served): the base of the generated binding classes. */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;

    /**
     * localFieldCount is ignored here, while the library sizes its field observers by it.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Marks the root as bound, so a containing layout does not map it a second time. */
    protected void setRootTag(View view) {
        // The binding is stored as the view's plain tag and replaces any tag already there, while
        // the library keeps it under its own keyed tag.
        view.setTag(this);
    }

    protected void requestRebind() {
        // Rebinds at once on the calling thread, while the library schedules the rebind for the
        // next frame.
        executePendingBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Fills one slot per bound view: a view tagged "layout/..._N" or "binding_N" takes slot N, a view
     * with an id listed in viewsWithIds takes that id's slot, and an included layout becomes the
     * binding of its own layout in the slot its include names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && view.getTag() instanceof ViewDataBinding) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            // A suffix after the last underscore that is not a number throws NumberFormatException
            // here. The library checks the suffix first and leaves such a view unbound.
            indexInIncludes = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            indexInIncludes = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        }
        if (indexInIncludes >= 0 && bindings[indexInIncludes] == null) {
            bindings[indexInIncludes] = view;
        } else if (indexInIncludes < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (includes != null && indexInIncludes >= 0 && bindIncluded(bindingComponent, child,
                    bindings, includes.layouts[indexInIncludes], includes.indexes[indexInIncludes],
                    includes.layoutIds[indexInIncludes])) {
                continue;
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindIncluded(DataBindingComponent bindingComponent, View child, Object[] bindings,
            String[] layouts, int[] indexes, int[] layoutIds) {
        if (layouts == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String childTag = (String) child.getTag();
        for (int j = 0; j < layouts.length; j++) {
            if (childTag.equals(LAYOUT_TAG_PREFIX + "/" + layouts[j] + "_0") && bindings[indexes[j]] == null) {
                bindings[indexes[j]] = DataBindingUtil.bind(bindingComponent, child, layoutIds[j]);
                return true;
            }
        }
        return false;
    }

    /** The layouts included in a binding, listed per slot of the view group that holds them. */
    protected static class IncludedLayouts {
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
}
