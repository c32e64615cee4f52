/*
 * Typed holder for the video preview layout. The subclass constructor passes in eight views, which
 * stay as public final fields for callers to use directly. Static inflate and bind methods create
 * or attach a binding for R.layout.activity_video_preview; the short overloads supply
 * DataBindingUtil's default component and the long ones take it explicitly.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.PreviewVideoViewModel;

/**
 * Binding for R.layout.activity_video_preview, with the camera surface, the toggles and the
 * no-video overlay, and a bindable PreviewVideoViewModel.
 */
public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivNoVideo;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNoVideo;

  @NonNull
  public final SurfaceView svCamera;

  @NonNull
  public final AppCompatTextView tvNoVideo;

  /**
   * Set by the subclass's setViewModel and read back through getViewModel; it is null until set.
   */
  @Bindable
  protected PreviewVideoViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical order by field name, so a subclass must pass its mapped
   * views in that same order; swapping two views of the same type would still compile and put the
   * wrong view in a field.
   */
  protected ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAudio, AppCompatImageView ivLogo, AppCompatImageView ivNoVideo,
      AppCompatImageView ivVideo, RelativeLayout rlHeader, RelativeLayout rlNoVideo,
      SurfaceView svCamera, AppCompatTextView tvNoVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivLogo = ivLogo;
    this.ivNoVideo = ivNoVideo;
    this.ivVideo = ivVideo;
    this.rlHeader = rlHeader;
    this.rlNoVideo = rlNoVideo;
    this.svCamera = svCamera;
    this.tvNoVideo = tvNoVideo;
  }

  public abstract void setViewModel(@Nullable PreviewVideoViewModel viewModel);

  @Nullable
  public PreviewVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and the binding still wraps the inflated
    // layout's own root.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from one and is not attached.
    return ViewDataBinding.<ActivityVideoPreviewBinding>inflateInternal(inflater, R.layout.activity_video_preview, null, false, component);
  }

  public static ActivityVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class that the mapper builds for the view.
    return (ActivityVideoPreviewBinding)bind(component, view, R.layout.activity_video_preview);
  }
}
