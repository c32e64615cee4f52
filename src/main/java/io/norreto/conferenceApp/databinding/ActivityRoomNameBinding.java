/*
 * Typed holder for the room-name layout. The subclass constructor passes in the two edit texts,
 * which stay as public final fields for reading what was typed, and the static inflate and bind
 * methods create or attach a binding for R.layout.activity_room_name. Overloads without a
 * component fill in DataBindingUtil's default one.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.NameRoomViewModel;

/**
 * Binding for R.layout.activity_room_name, with the two input fields and a bindable
 * NameRoomViewModel.
 */
public abstract class ActivityRoomNameBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final AppCompatEditText etUsername;

  /**
   * Set through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected NameRoomViewModel mViewModel;

  protected ActivityRoomNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etRoomName, AppCompatEditText etUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRoomName = etRoomName;
    this.etUsername = etUsername;
  }

  public abstract void setViewModel(@Nullable NameRoomViewModel viewModel);

  @Nullable
  public NameRoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the layout id to its binding class through the app's mapper, so the
    // object returned is the subclass.
    return ViewDataBinding.<ActivityRoomNameBinding>inflateInternal(inflater, R.layout.activity_room_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and the caller places it.
    return ViewDataBinding.<ActivityRoomNameBinding>inflateInternal(inflater, R.layout.activity_room_name, null, false, component);
  }

  public static ActivityRoomNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the layout id decides which binding class is built
    // for it.
    return (ActivityRoomNameBinding)bind(component, view, R.layout.activity_room_name);
  }
}
