/*
 * Gives callers typed, non-null references to the views of the activity_playback layout. These
 * include the video surface, the toolbar, the calendar pair, the scrolling list with its footer,
 * and the empty-data and progress views. Each inflate and bind overload ends in ViewDataBinding
 * with R.layout.activity_playback. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor fills every final field exactly
 * once.
 */
package com.prilafen.monitoring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prilafen.monitoring.R;
import com.prilafen.monitoring.ui.details.view.MyViewLine;
import com.prilafen.monitoring.ui.details.view.StatefulNestedScrollView;
import com.example.playerkit.sdk.view.AdvanceTextureView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

/**
 * Abstract because inflation returns ActivityPlaybackBindingImpl, which locates the views and
 * passes them up to this constructor.
 */
public abstract class ActivityPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View footer;

  @NonNull
  public final View line;

  @NonNull
  public final AdvanceTextureView liveTexture;

  @NonNull
  public final FrameLayout llNoData;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final View playerControlLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout renderLayout;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The only child held through its layout tag rather than an id. The implementation reads it from
   * slot 1.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Typed as the app's StatefulNestedScrollView rather than a platform scroll view, so callers can
   * use its own methods without a cast.
   */
  @NonNull
  public final StatefulNestedScrollView scrollview;

  @NonNull
  public final TextView statebarView;

  @NonNull
  public final TextView tvLlTitle;

  @NonNull
  public final TextView tvViewline;

  /**
   * Also typed as an app view, MyViewLine, so callers need no cast.
   */
  @NonNull
  public final MyViewLine viewLine;

  /**
   * The 19 view parameters follow alphabetical field order and are assigned one to one.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ActivityPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarLayout calendarLayout, CalendarView calendarView, View footer, View line,
      AdvanceTextureView liveTexture, FrameLayout llNoData, LinearLayout llTitle,
      View playerControlLayout, ProgressBar progressBar, RecyclerView recyclerView,
      FrameLayout renderLayout, RelativeLayout rlLeft, RelativeLayout rlToolbar,
      RelativeLayout rlVideo, StatefulNestedScrollView scrollview, TextView statebarView,
      TextView tvLlTitle, TextView tvViewline, MyViewLine viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.footer = footer;
    this.line = line;
    this.liveTexture = liveTexture;
    this.llNoData = llNoData;
    this.llTitle = llTitle;
    this.playerControlLayout = playerControlLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.renderLayout = renderLayout;
    this.rlLeft = rlLeft;
    this.rlToolbar = rlToolbar;
    this.rlVideo = rlVideo;
    this.scrollview = scrollview;
    this.statebarView = statebarView;
    this.tvLlTitle = tvLlTitle;
    this.tvViewline = tvViewline;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets layout params resolve against that parent
    // without adding the view yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two four-argument forms meet here, and root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ActivityPlaybackBinding>inflateInternal(inflater, R.layout.activity_playback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the form below, which uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view is detached until the caller
    // adds it.
    return ViewDataBinding.<ActivityPlaybackBinding>inflateInternal(inflater, R.layout.activity_playback, null, false, component);
  }

  public static ActivityPlaybackBinding bind(@NonNull View view) {
    // For a view already inflated from activity_playback.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind returns a general ViewDataBinding, and the cast narrows it to this layout's
    // type.
    return (ActivityPlaybackBinding)bind(component, view, R.layout.activity_playback);
  }
}
