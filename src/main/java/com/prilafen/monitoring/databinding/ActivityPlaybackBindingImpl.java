/*
 * Builds the concrete binding for activity_playback by mapping the inflated tree into a 20-slot
 * array and passing each slot, cast to its view type, to the parent's final fields. Slot 0 is the
 * root ConstraintLayout. Slot 1 is rlVideo, found by tag. Slots 2 to 19 come from the id table
 * below. The layout has no variables or observables, so the rebind cycle only sets and clears
 * mDirtyFlags.
 */
package com.prilafen.monitoring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilafen.monitoring.R;

public class ActivityPlaybackBindingImpl extends ActivityPlaybackBinding {

    /**
     * There are no included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is an index into the bindings array. For example, R.id.calendarView maps to
        // 19, and the constructor casts bindings[19] to CalendarView for the calendarView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_control_layout, 2);
        sViewsWithIds.put(R.id.render_layout, 3);
        sViewsWithIds.put(R.id.live_texture, 4);
        sViewsWithIds.put(R.id.statebar_view, 5);
        sViewsWithIds.put(R.id.rl_toolbar, 6);
        sViewsWithIds.put(R.id.rl_left, 7);
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.tv_ll_title, 9);
        sViewsWithIds.put(R.id.scrollview, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.footer, 12);
        sViewsWithIds.put(R.id.view_line, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tv_viewline, 15);
        sViewsWithIds.put(R.id.llNoData, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
        sViewsWithIds.put(R.id.calendarLayout, 18);
        sViewsWithIds.put(R.id.calendarView, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, one more than the highest slot, 19. Adding a view means raising
        // this count and adding both a table entry and a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent's parameter order, not the slot order. For
        // instance, footer comes third but reads slot 12.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarLayout) bindings[18]
            , (com.haibin.calendarview.CalendarView) bindings[19]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.example.playerkit.sdk.view.AdvanceTextureView) bindings[4]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.prilafen.monitoring.ui.details.view.StatefulNestedScrollView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.prilafen.monitoring.ui.details.view.MyViewLine) bindings[13]
            );
        // The tags on the root and rlVideo have served their purpose, so they are cleared.
        // setRootTag links this binding to root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlVideo.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind works on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, 0x1, which replaces the all-ones initial
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
