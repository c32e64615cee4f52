/*
 * Exposes the two views of the item_audio_attendees layout, a status image and a text view, as
 * typed fields, with no view model variable. Instances come from the static inflate or bind
 * factories, which resolve R.layout.item_audio_attendees through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

public abstract class ItemAudioAttendeesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudioStatus;

  @NonNull
  public final TextView tvSmallAttendees;

  /**
   * Stores views that a subclass has already located; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected ItemAudioAttendeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudioStatus, TextView tvSmallAttendees) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudioStatus = ivAudioStatus;
    this.tvSmallAttendees = tvSmallAttendees;
  }

  @NonNull
  public static ItemAudioAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, which is the usual choice
    // when creating a list row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id explicitly, so the returned binding always belongs to
    // item_audio_attendees.
    return ViewDataBinding.<ItemAudioAttendeesBinding>inflateInternal(inflater, R.layout.item_audio_attendees, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAudioAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view has no parent layout
    // parameters.
    return ViewDataBinding.<ItemAudioAttendeesBinding>inflateInternal(inflater, R.layout.item_audio_attendees, null, false, component);
  }

  public static ItemAudioAttendeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioAttendeesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_audio_attendees, since the cast relies on that
    // layout id.
    return (ItemAudioAttendeesBinding)bind(component, view, R.layout.item_audio_attendees);
  }
}
