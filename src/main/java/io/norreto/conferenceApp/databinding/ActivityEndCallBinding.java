/*
 * Holds typed references to four views of the activity_end_call layout plus an EndCallViewModel,
 * and provides static inflate and bind factories for that layout. Inflation and binding go through
 * the data binding library with its default component unless one is passed. The concrete subclass
 * supplies the views through the constructor and implements setViewModel, whose parameter may be
 * null.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.EndCallViewModel;

public abstract class ActivityEndCallBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final AppCompatTextView tvCallDuration;

  @NonNull
  public final AppCompatTextView tvUserFirstLetter;

  @NonNull
  public final AppCompatTextView tvUsername;

  /**
   * Stays null until setViewModel runs; getViewModel returns whatever was stored, including null.
   */
  @Bindable
  protected EndCallViewModel mViewModel;

  /**
   * Views are stored by parameter position, so a subclass must pass ivStart, tvCallDuration,
   * tvUserFirstLetter and tvUsername in this order.
   */
  protected ActivityEndCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivStart, AppCompatTextView tvCallDuration,
      AppCompatTextView tvUserFirstLetter, AppCompatTextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStart = ivStart;
    this.tvCallDuration = tvCallDuration;
    this.tvUserFirstLetter = tvUserFirstLetter;
    this.tvUsername = tvUsername;
  }

  public abstract void setViewModel(@Nullable EndCallViewModel viewModel);

  @Nullable
  public EndCallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEndCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot false the root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEndCallBinding>inflateInternal(inflater, R.layout.activity_end_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEndCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a hierarchy.
    return ViewDataBinding.<ActivityEndCallBinding>inflateInternal(inflater, R.layout.activity_end_call, null, false, component);
  }

  public static ActivityEndCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEndCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_end_call, since the lookup uses that layout
    // id.
    return (ActivityEndCallBinding)bind(component, view, R.layout.activity_end_call);
  }
}
