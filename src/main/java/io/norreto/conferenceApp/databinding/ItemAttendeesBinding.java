/*
 * Exposes the views of one row in the item_attendees layout (user image frame, mic icon and three
 * text views) as typed fields and holds an ItemAttendeesViewModel set by a subclass. Instances
 * come from the static inflate or bind factories, which resolve R.layout.item_attendees through
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is passed. The
 * constructor only stores views that a subclass has already located.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.ItemAttendeesViewModel;

public abstract class ItemAttendeesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flUserImage;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatTextView tvMe;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  @NonNull
  public final AppCompatTextView tvUsername;

  /**
   * Returned by getViewModel; it stays null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected ItemAttendeesViewModel mViewModel;

  /**
   * _localFieldCount is passed through unchanged and tells ViewDataBinding how many observable
   * fields the subclass tracks.
   */
  protected ItemAttendeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUserImage, AppCompatImageView ivMic, AppCompatTextView tvMe,
      AppCompatTextView tvUserFirstLetter, AppCompatTextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUserImage = flUserImage;
    this.ivMic = ivMic;
    this.tvMe = tvMe;
    this.tvUserFirstLetter = tvUserFirstLetter;
    this.tvUsername = tvUsername;
  }

  public abstract void setViewModel(@Nullable ItemAttendeesViewModel viewModel);

  @Nullable
  public ItemAttendeesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, which is the usual choice
    // when creating a list row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the item_attendees layout id explicitly, so the result always matches this binding
    // type.
    return ViewDataBinding.<ItemAttendeesBinding>inflateInternal(inflater, R.layout.item_attendees, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row root receives no parent layout parameters.
    return ViewDataBinding.<ItemAttendeesBinding>inflateInternal(inflater, R.layout.item_attendees, null, false, component);
  }

  public static ItemAttendeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttendeesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_attendees; the cast relies on that layout
    // id.
    return (ItemAttendeesBinding)bind(component, view, R.layout.item_attendees);
  }
}
