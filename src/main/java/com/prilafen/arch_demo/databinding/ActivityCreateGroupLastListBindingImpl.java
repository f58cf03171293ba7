/*
 * Maps an inflated activity_create_group_last_list into the base binding's fields. The static
 * block uses 15 slots: slot 0 is the root LinearLayout, slot 1 is the included bottom bar, and
 * each of the 13 views with ids gets one slot from 2 to 14. mapBindings fills the slot array from
 * the view tree, and the private constructor passes the slots to the base fields in parameter
 * order. No variables are bound, so a rebind only clears the dirty flag that invalidateAll sets.
 */
package com.prilafen.arch_demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

public class ActivityCreateGroupLastListBindingImpl extends ActivityCreateGroupLastListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bottom bar is included directly under the root (slot 0) and bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"create_group_below_viewgroup"},
            new int[] {1},
            new int[] {R.layout.create_group_below_viewgroup});
        // These ids take slots 2 to 14; with the root and the include that makes the 15 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_group_list_tool_name, 2);
        sViewsWithIds.put(R.id.company_name, 3);
        sViewsWithIds.put(R.id.catalogue, 4);
        sViewsWithIds.put(R.id.catalogue_rv, 5);
        sViewsWithIds.put(R.id.address_type, 6);
        sViewsWithIds.put(R.id.member_list_btn, 7);
        sViewsWithIds.put(R.id.department_list_btn, 8);
        sViewsWithIds.put(R.id.checkall_linear, 9);
        sViewsWithIds.put(R.id.check_all_btn, 10);
        sViewsWithIds.put(R.id.cancel_tv, 11);
        sViewsWithIds.put(R.id.department_rv, 12);
        sViewsWithIds.put(R.id.people_rv, 13);
        sViewsWithIds.put(R.id.empty_bg, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateGroupLastListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 must equal the largest slot used plus one, or a view would have no place in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupLastListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slots. For example, bindings[6]
        // (addressType) comes first, and bindings[1] is the bar's binding. Each cast must match
        // the view's type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.prilafen.arch_demo.databinding.CreateGroupBelowViewgroupBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag lets setRootTag store this binding on root, so a later bind on
        // that view finds it.
        this.mboundView0.setTag(null);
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
            // Any nonzero flag means a rebind is still waiting.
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
