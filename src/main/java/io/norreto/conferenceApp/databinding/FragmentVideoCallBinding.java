/*
 * Exposes the views of the fragment_video_call layout as typed final fields and holds the
 * BaseVideoCallViewModel that a concrete subclass binds to them. Callers obtain an instance
 * through the static inflate or bind factories, which all resolve R.layout.fragment_video_call
 * through ViewDataBinding; overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor receives views that a subclass has
 * already located, stores them, and registers the nested error-layout binding with this one.
 * setViewModel is abstract, so the subclass decides how a new view model leads to a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel;

public abstract class FragmentVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flContainer2;

  @NonNull
  public final FrameLayout flFlipLayout;

  @NonNull
  public final RelativeLayout flSingleView;

  @NonNull
  public final RelativeLayout flSingleViewContainer;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivNoVideo;

  /**
   * A nested binding for the included error layout rather than a plain view, so it has its own
   * views and its own pending-binding state.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout llBgMute;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlNetworkPoor;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final RecyclerView rvAttendees;

  @NonNull
  public final RecyclerView rvAudioAttender;

  @NonNull
  public final RecyclerView rvVideoView;

  @NonNull
  public final AppCompatTextView tvAttendessName;

  @NonNull
  public final AppCompatTextView tvNoNetwork;

  @NonNull
  public final AppCompatTextView tvNoVideo;

  @NonNull
  public final AppCompatTextView tvVideoOn;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel.
   */
  @Bindable
  protected BaseVideoCallViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is handed to
   * ViewDataBinding unchanged.
   */
  protected FragmentVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flContainer2, FrameLayout flFlipLayout, RelativeLayout flSingleView,
      RelativeLayout flSingleViewContainer, AppCompatImageView ivMic, AppCompatImageView ivNoVideo,
      LayoutErrorBinding layoutError, RelativeLayout layoutLoading, LinearLayout llBgMute,
      RelativeLayout rlBottomBar, RelativeLayout rlNetworkPoor, RelativeLayout rlNoVideo,
      RecyclerView rvAttendees, RecyclerView rvAudioAttender, RecyclerView rvVideoView,
      AppCompatTextView tvAttendessName, AppCompatTextView tvNoNetwork, AppCompatTextView tvNoVideo,
      AppCompatTextView tvVideoOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer2 = flContainer2;
    this.flFlipLayout = flFlipLayout;
    this.flSingleView = flSingleView;
    this.flSingleViewContainer = flSingleViewContainer;
    this.ivMic = ivMic;
    this.ivNoVideo = ivNoVideo;
    this.layoutError = layoutError;
    // Runs after the field is assigned because it registers the stored reference, linking the
    // nested error binding to this binding as its container.
    setContainedBinding(this.layoutError);
    this.layoutLoading = layoutLoading;
    this.llBgMute = llBgMute;
    this.rlBottomBar = rlBottomBar;
    this.rlNetworkPoor = rlNetworkPoor;
    this.rlNoVideo = rlNoVideo;
    this.rvAttendees = rvAttendees;
    this.rvAudioAttender = rvAudioAttender;
    this.rvVideoView = rvVideoView;
    this.tvAttendessName = tvAttendessName;
    this.tvNoNetwork = tvNoNetwork;
    this.tvNoVideo = tvNoVideo;
    this.tvVideoOn = tvVideoOn;
  }

  public abstract void setViewModel(@Nullable BaseVideoCallViewModel viewModel);

  @Nullable
  public BaseVideoCallViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id explicitly, so the returned binding always belongs to
    // fragment_video_call whatever the component.
    return ViewDataBinding.<FragmentVideoCallBinding>inflateInternal(inflater, R.layout.fragment_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root view gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentVideoCallBinding>inflateInternal(inflater, R.layout.fragment_video_call, null, false, component);
  }

  public static FragmentVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from fragment_video_call; the
    // cast relies on that layout id mapping to this binding type.
    return (FragmentVideoCallBinding)bind(component, view, R.layout.fragment_video_call);
  }
}
