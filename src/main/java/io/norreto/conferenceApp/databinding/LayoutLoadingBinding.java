/*
 * Declares the layout_loading binding, whose only typed field is the LinearLayout root. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.layout_loading, and
 * DataBindingUtil's default component is filled in when the caller gives none. bind wraps a view
 * already inflated from that layout. The subclass sets llConnecting once, through the protected
 * constructor.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

/**
 * Binding for R.layout.layout_loading, the "connecting" panel included by the call and chat
 * fragments. It has no variables.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {
  /**
   * The root view, taken from slot 0 because an include's android:id replaces the root's id.
   */
  @NonNull
  public final LinearLayout llConnecting;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected LayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llConnecting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llConnecting = llConnecting;
  }

  /**
   * root may be null. With attachToRoot true and a non-null root, the returned binding's root is
   * already a child of root.
   */
  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the layout_ attributes on the LinearLayout have no container to be
    // read against.
    return ViewDataBinding.<LayoutLoadingBinding>inflateInternal(inflater, R.layout.layout_loading, null, false, component);
  }

  /**
   * Creates the binding for an existing layout_loading view with the default component.
   */
  public static LayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_loading layout.
    return (LayoutLoadingBinding)bind(component, view, R.layout.layout_loading);
  }
}
