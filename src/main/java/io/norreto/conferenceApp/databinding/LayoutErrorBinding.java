/*
 * Declares the layout_error binding: one typed field for the ConstraintLayout root and a bindable
 * view-model slot. The inflate and bind overloads all route to ViewDataBinding with
 * R.layout.layout_error, using DataBindingUtil's default component unless one is given.
 * setViewModel is left to the subclass, which stores the value in mViewModel and schedules a
 * rebind. getViewModel returns that field as it is.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.base.BaseViewModel;

/**
 * Binding for R.layout.layout_error, the retry panel included by the call and chat fragments. The
 * variable is the raw BaseViewModel, so any of their view models can be set.
 */
public abstract class LayoutErrorBinding extends ViewDataBinding {
  /**
   * The root view. An include's android:id replaces the root's id, so it is taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout clErrorLayout;

  @Bindable
  protected BaseViewModel mViewModel;

  protected LayoutErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clErrorLayout = clErrorLayout;
  }

  /**
   * null is accepted. The retry click then does nothing.
   */
  public abstract void setViewModel(@Nullable BaseViewModel viewModel);

  @Nullable
  public BaseViewModel getViewModel() {
    // Returns null until a view model is set, and afterwards whatever was set last, null included.
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the ConstraintLayout, and the
   * caller adds the view.
   */
  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutErrorBinding>inflateInternal(inflater, R.layout.layout_error, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutErrorBinding>inflateInternal(inflater, R.layout.layout_error, null, false, component);
  }

  /**
   * Creates the binding for a view already inflated from layout_error, using the default
   * component.
   */
  public static LayoutErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_error layout.
    return (LayoutErrorBinding)bind(component, view, R.layout.layout_error);
  }
}
