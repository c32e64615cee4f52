/*
 * Typed holder for the home layout. Its constructor receives the three text views already found by
 * the subclass and keeps them as public final fields, and its static inflate and bind methods
 * create or attach a binding for R.layout.activity_home_activty. The overloads without a component
 * pass DataBindingUtil's default component on to the ones that take one.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.HomeViewModel;

/**
 * Binding for R.layout.activity_home_activty, with the three texts HomeViewModel fills and a
 * bindable HomeViewModel.
 */
public abstract class ActivityHomeActivtyBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView tvChatRoom;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  @NonNull
  public final AppCompatTextView tvUserName;

  @Bindable
  protected HomeViewModel mViewModel;

  protected ActivityHomeActivtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvChatRoom, AppCompatTextView tvUserFirstLetter,
      AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChatRoom = tvChatRoom;
    this.tvUserFirstLetter = tvUserFirstLetter;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime class of the result is whatever the app's mapper maps this layout id to, and the
    // generic cast to ActivityHomeActivtyBinding is unchecked.
    return ViewDataBinding.<ActivityHomeActivtyBinding>inflateInternal(inflater, R.layout.activity_home_activty, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view gets no layout params from a parent and
    // is not added anywhere.
    return ViewDataBinding.<ActivityHomeActivtyBinding>inflateInternal(inflater, R.layout.activity_home_activty, null, false, component);
  }

  public static ActivityHomeActivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeActivtyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks the binding class that is built.
    return (ActivityHomeActivtyBinding)bind(component, view, R.layout.activity_home_activty);
  }
}
