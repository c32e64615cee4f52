/*
 * Typed handle for the item_chat_attendees layout, holding three view references set once in the
 * constructor, a bindable ChatAttendeesViewModel slot and static factories. The inflate overloads
 * without a component pass DataBindingUtil's default component on to the overloads that call
 * inflateInternal with R.layout.item_chat_attendees. bind works the same way for a view that is
 * already inflated. Subclasses supply setViewData, while getViewData only reads the protected
 * field.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.ChatAttendeesViewModel;

public abstract class ItemChatAttendeesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flUserImage;

  @NonNull
  public final AppCompatTextView tvAttendessName;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  @Bindable
  protected ChatAttendeesViewModel mViewData;

  protected ItemChatAttendeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUserImage, AppCompatTextView tvAttendessName,
      AppCompatTextView tvUserFirstLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUserImage = flUserImage;
    this.tvAttendessName = tvAttendessName;
    this.tvUserFirstLetter = tvUserFirstLetter;
  }

  public abstract void setViewData(@Nullable ChatAttendeesViewModel viewData);

  @Nullable
  public ChatAttendeesViewModel getViewData() {
    return mViewData;
  }

  @NonNull
  public static ItemChatAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false, root only supplies layout parameters;
    // the new view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChatAttendeesBinding)ViewDataBinding.<ItemChatAttendeesBinding>inflateInternal(inflater, R.layout.item_chat_attendees, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached and without parent
    // layout parameters.
    return (ItemChatAttendeesBinding)ViewDataBinding.<ItemChatAttendeesBinding>inflateInternal(inflater, R.layout.item_chat_attendees, null, false, component);
  }

  public static ItemChatAttendeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAttendeesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this view belongs to R.layout.item_chat_attendees,
    // the layout id passed in.
    return (ItemChatAttendeesBinding)bind(component, view, R.layout.item_chat_attendees);
  }
}
