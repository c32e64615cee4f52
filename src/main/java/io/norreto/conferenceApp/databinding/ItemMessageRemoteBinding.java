/*
 * Typed handle for the item_message_remote layout, with a container frame and two text views set
 * once in the constructor, an ItemMsgRemoteViewModel kept in a field named mViewHolder, and static
 * factories. Each public factory without a component passes DataBindingUtil's default component to
 * a deprecated twin. That twin calls inflateInternal or bind with R.layout.item_message_remote and
 * casts the result.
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
import io.norreto.conferenceApp.viewModels.ItemMsgRemoteViewModel;

public abstract class ItemMessageRemoteBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flUserContainer;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  /**
   * Null until the subclass's setViewHolder runs; getViewHolder hands back this same reference.
   */
  @Bindable
  protected ItemMsgRemoteViewModel mViewHolder;

  protected ItemMessageRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUserContainer, AppCompatTextView tvMsg, AppCompatTextView tvUserFirstLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUserContainer = flUserContainer;
    this.tvMsg = tvMsg;
    this.tvUserFirstLetter = tvUserFirstLetter;
  }

  public abstract void setViewHolder(@Nullable ItemMsgRemoteViewModel viewHolder);

  @Nullable
  public ItemMsgRemoteViewModel getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static ItemMessageRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMessageRemoteBinding)ViewDataBinding.<ItemMessageRemoteBinding>inflateInternal(inflater, R.layout.item_message_remote, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that has no parent layout
    // parameters.
    return (ItemMessageRemoteBinding)ViewDataBinding.<ItemMessageRemoteBinding>inflateInternal(inflater, R.layout.item_message_remote, null, false, component);
  }

  public static ItemMessageRemoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageRemoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here; the cast holds when the given view was inflated from
    // item_message_remote.
    return (ItemMessageRemoteBinding)bind(component, view, R.layout.item_message_remote);
  }
}
