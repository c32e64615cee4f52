/*
 * Declares the typed view references and the view-model slot for the audio call layout, and offers
 * factory methods that inflate or bind that layout through ViewDataBinding. Every inflate and bind
 * overload ends in inflateInternal or bind with R.layout.fragment_audio_call, and the default
 * binding component is used when none is passed. The concrete subclass supplies setViewModel and
 * the rebind logic.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.AudioCallViewModel;

public abstract class FragmentAudioCallBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBarLayout;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RecyclerView rvAttendees;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it and gives null before one has
   * been set.
   */
  @Bindable
  protected AudioCallViewModel mViewModel;

  protected FragmentAudioCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBarLayout, LayoutErrorBinding layoutError,
      RelativeLayout layoutLoading, RecyclerView rvAttendees) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarLayout = bottomBarLayout;
    this.layoutError = layoutError;
    // Registers the included error layout as a child binding, so that its rebind requests are
    // routed through this binding.
    setContainedBinding(this.layoutError);
    this.layoutLoading = layoutLoading;
    this.rvAttendees = rvAttendees;
  }

  public abstract void setViewModel(@Nullable AudioCallViewModel viewModel);

  @Nullable
  public AudioCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioCallBinding>inflateInternal(inflater, R.layout.fragment_audio_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is not attached and takes no layout params from
    // a container.
    return ViewDataBinding.<FragmentAudioCallBinding>inflateInternal(inflater, R.layout.fragment_audio_call, null, false, component);
  }

  public static FragmentAudioCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAudioCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_audio_call, since bind looks up the
    // binding type by that layout id.
    return (FragmentAudioCallBinding)bind(component, view, R.layout.fragment_audio_call);
  }
}
