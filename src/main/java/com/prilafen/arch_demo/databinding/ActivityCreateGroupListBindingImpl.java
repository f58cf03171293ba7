/*
 * Maps an inflated activity_create_group_list into the base binding's fields. It uses 4 slots:
 * slot 0 is the root LinearLayout, slot 1 is the included bottom bar, slot 2 is the title and slot
 * 3 is the address list. mapBindings fills the slots from the view tree, and the private
 * constructor passes them in the base constructor's order. No variables are bound, so a rebind
 * only clears the dirty flag that invalidateAll sets.
 */
package com.prilafen.arch_demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

public class ActivityCreateGroupListBindingImpl extends ActivityCreateGroupListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bottom bar is included directly under the root (slot 0) and bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"create_group_below_viewgroup"},
            new int[] {1},
            new int[] {R.layout.create_group_below_viewgroup});
        // Slots 2 and 3 follow the root and the include, which makes the 4 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_group_list_tool_name, 2);
        sViewsWithIds.put(R.id.address_rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: bindings[3] is addressRv, bindings[2] is the
        // title and bindings[1] is the bar's binding.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.prilafen.arch_demo.databinding.CreateGroupBelowViewgroupBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag stores this binding on root, so a later bind
        // on that view finds it.
        setRootTag(root);
        // This marks the binding dirty and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so the rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
