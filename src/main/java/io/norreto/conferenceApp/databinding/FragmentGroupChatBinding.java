/*
 * Declares the typed view references and the view-model slot for the group chat layout: a message
 * input, two lists, a main container, and the included loading and error layouts. The inflate and
 * bind factories all resolve to R.layout.fragment_group_chat and fill in the default binding
 * component when none is passed. The concrete subclass supplies setViewModel and the rebind logic.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel;

public abstract class FragmentGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etInputMessage;

  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvAttendees;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final LayoutLoadingBinding tvLoading;

  /**
   * Typed as BaseGroupChatViewModel, so any subclass of it can be bound; it stays null until
   * setViewModel runs.
   */
  @Bindable
  protected BaseGroupChatViewModel mViewModel;

  protected FragmentGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etInputMessage, LayoutErrorBinding layoutError, LinearLayout llMain,
      RecyclerView rvAttendees, RecyclerView rvChat, LayoutLoadingBinding tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputMessage = etInputMessage;
    this.layoutError = layoutError;
    // Registers the included error layout as a child, so that its rebind requests go through this
    // binding.
    setContainedBinding(this.layoutError);
    this.llMain = llMain;
    this.rvAttendees = rvAttendees;
    this.rvChat = rvChat;
    this.tvLoading = tvLoading;
    // tvLoading holds an included loading layout binding, not a text view, and is registered as a
    // child in the same way as layoutError.
    setContainedBinding(this.tvLoading);
  }

  public abstract void setViewModel(@Nullable BaseGroupChatViewModel viewModel);

  @Nullable
  public BaseGroupChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root must be non-null here; the deprecated overload below accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupChatBinding>inflateInternal(inflater, R.layout.fragment_group_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not yet placed in any
    // container.
    return ViewDataBinding.<FragmentGroupChatBinding>inflateInternal(inflater, R.layout.fragment_group_chat, null, false, component);
  }

  public static FragmentGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view from fragment_group_chat, since the layout id is what selects this
    // binding type.
    return (FragmentGroupChatBinding)bind(component, view, R.layout.fragment_group_chat);
  }
}
