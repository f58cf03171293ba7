/*
 * Gives callers typed, non-null references to the views of the activity_live_streaming layout, so
 * no per-view lookups are needed. Every static inflate and bind overload ends in ViewDataBinding
 * with R.layout.activity_live_streaming. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the final fields once through
 * the protected constructor, and they do not change after that.
 */
package com.prilafen.monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.monitoring.R;
import com.example.playerkit.sdk.view.AdvanceTextureView;

/**
 * Abstract because inflation returns ActivityLiveStreamingBindingImpl; callers work only with this
 * type and its public fields.
 */
public abstract class ActivityLiveStreamingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvHuifang;

  @NonNull
  public final View line;

  @NonNull
  public final AdvanceTextureView liveTexture;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final View playerControlLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout renderLayout;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The other fields are found by view id, but this view sits in binding slot 1 and is located
   * through its layout tag.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView statebarView;

  /**
   * Parameters come in alphabetical field order and are assigned one to one. _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityLiveStreamingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvHuifang, View line, AdvanceTextureView liveTexture, LinearLayout llTitle,
      View playerControlLayout, RecyclerView recyclerView, FrameLayout renderLayout,
      RelativeLayout rlLeft, RelativeLayout rlToolbar, RelativeLayout rlVideo, TextView statebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHuifang = cvHuifang;
    this.line = line;
    this.liveTexture = liveTexture;
    this.llTitle = llTitle;
    this.playerControlLayout = playerControlLayout;
    this.recyclerView = recyclerView;
    this.renderLayout = renderLayout;
    this.rlLeft = rlLeft;
    this.rlToolbar = rlToolbar;
    this.rlVideo = rlVideo;
    this.statebarView = statebarView;
  }

  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the parent resolve layout params without
    // adding the view yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two four-argument forms meet here, and root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ActivityLiveStreamingBinding>inflateInternal(inflater, R.layout.activity_live_streaming, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the form below, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is detached. The caller must
    // add it, for example through setContentView.
    return ViewDataBinding.<ActivityLiveStreamingBinding>inflateInternal(inflater, R.layout.activity_live_streaming, null, false, component);
  }

  public static ActivityLiveStreamingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_live_streaming rather than a fresh inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveStreamingBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns a general ViewDataBinding, and the cast narrows it to this layout's
    // type.
    return (ActivityLiveStreamingBinding)bind(component, view, R.layout.activity_live_streaming);
  }
}
