/*
 * Typed handle for the item_message_local layout: the constructor stores the image frame and two
 * text views once, mViewModel holds an ItemMsgLocalViewHolder, and static factories inflate or
 * bind the layout. The component-less overloads hand DataBindingUtil's default component to the
 * deprecated ones, which make the actual inflateInternal or bind call with
 * R.layout.item_message_local and cast the result.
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
import io.norreto.conferenceApp.viewModels.ItemMsgLocalViewHolder;

public abstract class ItemMessageLocalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flUserImage;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  /**
   * Starts null and is assigned only by a subclass's setViewModel; getViewModel returns this same
   * reference.
   */
  @Bindable
  protected ItemMsgLocalViewHolder mViewModel;

  protected ItemMessageLocalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flUserImage, AppCompatTextView tvMsg, AppCompatTextView tvUserFirstLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUserImage = flUserImage;
    this.tvMsg = tvMsg;
    this.tvUserFirstLetter = tvUserFirstLetter;
  }

  public abstract void setViewModel(@Nullable ItemMsgLocalViewHolder viewModel);

  @Nullable
  public ItemMsgLocalViewHolder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMessageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater's meaning: with false, root only lends layout
    // parameters and the inflated row is returned unattached for the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMessageLocalBinding)ViewDataBinding.<ItemMessageLocalBinding>inflateInternal(inflater, R.layout.item_message_local, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout parameters and is not attached
    // anywhere.
    return (ItemMessageLocalBinding)ViewDataBinding.<ItemMessageLocalBinding>inflateInternal(inflater, R.layout.item_message_local, null, false, component);
  }

  public static ItemMessageLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageLocalBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this wraps a view that already exists; the cast depends on that view having
    // been inflated from item_message_local.
    return (ItemMessageLocalBinding)bind(component, view, R.layout.item_message_local);
  }
}
