/*
 * Typed handle for the item_video_view layout, exposing thirteen view references and a bindable
 * ItemVideoViewModel. Each view arrives as a constructor argument in alphabetical field order and
 * is stored once in a final field. Factories either inflate R.layout.item_video_view through
 * inflateInternal or wrap an existing view with bind, and the component-less overloads pass
 * DataBindingUtil's default component along. setViewModel is left to a subclass; getViewModel
 * reads the protected field.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.ItemVideoViewModel;

public abstract class ItemVideoViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flVideoContainer;

  @NonNull
  public final FrameLayout flVideoContainerVideo;

  @NonNull
  public final AppCompatImageView ivNoVideo;

  @NonNull
  public final LinearLayout llBackShare;

  @NonNull
  public final RelativeLayout rlNetworkPoor;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final AppCompatTextView tvAttendessName;

  @NonNull
  public final AppCompatTextView tvAttendessNameBottom;

  @NonNull
  public final AppCompatTextView tvNoNetwork;

  @NonNull
  public final AppCompatTextView tvNoVideo;

  @NonNull
  public final AppCompatTextView tvVideoOn;

  @NonNull
  public final RelativeLayout videoMarginBottom;

  @NonNull
  public final RelativeLayout videoMarginTop;

  @Bindable
  protected ItemVideoViewModel mViewModel;

  /**
   * Arguments follow field-name order, so a subclass must pass each view in its exact position.
   * Two views of the same type in swapped positions, such as rlNetworkPoor and rlNoVideo, would
   * still compile but would wire each field to the other view.
   */
  protected ItemVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flVideoContainer, FrameLayout flVideoContainerVideo,
      AppCompatImageView ivNoVideo, LinearLayout llBackShare, RelativeLayout rlNetworkPoor,
      RelativeLayout rlNoVideo, AppCompatTextView tvAttendessName,
      AppCompatTextView tvAttendessNameBottom, AppCompatTextView tvNoNetwork,
      AppCompatTextView tvNoVideo, AppCompatTextView tvVideoOn, RelativeLayout videoMarginBottom,
      RelativeLayout videoMarginTop) {
    // _localFieldCount tells the base class how many observable fields this binding may listen to,
    // and Java requires this call to come before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flVideoContainer = flVideoContainer;
    this.flVideoContainerVideo = flVideoContainerVideo;
    this.ivNoVideo = ivNoVideo;
    this.llBackShare = llBackShare;
    this.rlNetworkPoor = rlNetworkPoor;
    this.rlNoVideo = rlNoVideo;
    this.tvAttendessName = tvAttendessName;
    this.tvAttendessNameBottom = tvAttendessNameBottom;
    this.tvNoNetwork = tvNoNetwork;
    this.tvNoVideo = tvNoVideo;
    this.tvVideoOn = tvVideoOn;
    this.videoMarginBottom = videoMarginBottom;
    this.videoMarginTop = videoMarginTop;
  }

  public abstract void setViewModel(@Nullable ItemVideoViewModel viewModel);

  @Nullable
  public ItemVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets root supply layout parameters without adding the view; true adds the
    // view to root, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVideoViewBinding)ViewDataBinding.<ItemVideoViewBinding>inflateInternal(inflater, R.layout.item_video_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and has no parent layout parameters.
    return (ItemVideoViewBinding)ViewDataBinding.<ItemVideoViewBinding>inflateInternal(inflater, R.layout.item_video_view, null, false, component);
  }

  public static ItemVideoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from R.layout.item_video_view; the cast depends on that layout
    // match.
    return (ItemVideoViewBinding)bind(component, view, R.layout.item_video_view);
  }
}
