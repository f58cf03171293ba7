/*
 * Fills the base binding's fields from an inflated activity_create_group. The static block gives
 * each view a slot in a 20-entry array: slot 0 is the root LinearLayout, slot 1 is the included
 * bottom bar, and each view with an id gets one slot from 2 upwards. mapBindings fills the array
 * from the view tree, and the private constructor passes each slot to the matching base field. No
 * variables are bound, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.prilafen.arch_demo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilafen.arch_demo.R;

public class ActivityCreateGroupBindingImpl extends ActivityCreateGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bottom bar is included directly under the root (slot 0) and bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
            new String[] {"create_group_below_viewgroup"},
            new int[] {1},
            new int[] {R.layout.create_group_below_viewgroup});
        // Slots 2 to 19 hold the 18 views with ids; together with the root and the include they
        // make the 20 slots that the IncludedLayouts size and mapBindings expect.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tool_name, 3);
        sViewsWithIds.put(R.id.address_search, 4);
        sViewsWithIds.put(R.id.company, 5);
        sViewsWithIds.put(R.id.company_icon, 6);
        sViewsWithIds.put(R.id.company_name, 7);
        sViewsWithIds.put(R.id.administrator, 8);
        sViewsWithIds.put(R.id.company_people_num, 9);
        sViewsWithIds.put(R.id.department_tv, 10);
        sViewsWithIds.put(R.id.organization, 11);
        sViewsWithIds.put(R.id.group_chat, 12);
        sViewsWithIds.put(R.id.team_num, 13);
        sViewsWithIds.put(R.id.gongsi, 14);
        sViewsWithIds.put(R.id.company_ctalog, 15);
        sViewsWithIds.put(R.id.address, 16);
        sViewsWithIds.put(R.id.linkman, 17);
        sViewsWithIds.put(R.id.buttom_view, 18);
        sViewsWithIds.put(R.id.address_tochat, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the slot array, whose length 20 must match the
        // largest slot used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, bindings[16] (address) comes first, and select is bindings[1]. Each cast must
        // match the view's type in the layout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.prilafen.arch_demo.databinding.CreateGroupBelowViewgroupBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and then setRootTag stores this binding on root, so a later
        // bind or DataBindingUtil.getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used, and it replaces the all-ones starting value set
                // on the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still waiting.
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
            // The layout has no bound expressions, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
