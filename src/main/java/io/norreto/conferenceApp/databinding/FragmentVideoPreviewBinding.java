/*
 * Binding base for the fragment_video_preview layout that exposes no view fields and only holds a
 * PreviewVideoViewModel. The static inflate and bind factories resolve the layout through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given, and
 * subclasses supply setViewModel.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.PreviewVideoViewModel;

public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; null until a subclass stores one.
   */
  @Bindable
  protected PreviewVideoViewModel mViewModel;

  /**
   * Declares no view fields, so only the component, root and observed-field count are passed up.
   */
  protected FragmentVideoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PreviewVideoViewModel viewModel);

  @Nullable
  public PreviewVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, null, false, component);
  }

  public static FragmentVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from fragment_video_preview, since the cast relies on that
    // layout id.
    return (FragmentVideoPreviewBinding)bind(component, view, R.layout.fragment_video_preview);
  }
}
