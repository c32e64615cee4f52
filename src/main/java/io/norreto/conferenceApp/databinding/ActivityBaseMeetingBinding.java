/*
 * Holds typed references to the views of the activity_base_meeting layout and to the meeting view
 * model bound to it. It also offers static factories that inflate that layout or attach to an
 * already inflated view. Both routes go through the data binding library with its default
 * component unless the caller passes one. The concrete subclass receives the views through the
 * constructor and implements setViewModel. The view model is kept in mViewModel, read back by
 * getViewModel, and stays null until it is set.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;
import io.norreto.conferenceApp.viewModels.BaseMeetingViewModel;

public abstract class ActivityBaseMeetingBinding extends ViewDataBinding {

  /**
   * Each view field below is final and assigned once by the constructor, so callers reach the
   * layout's views through these fields instead of looking them up by id.
   */
  @NonNull
  public final FrameLayout flChatBubble;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivAudioMute;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSpeaker;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llCutVideo;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvAttendeesCount;

  /**
   * Typed as a ConstraintLayout, so this is a container that holds child views rather than a text
   * view.
   */
  @NonNull
  public final ConstraintLayout tvAttendeesDetail;

  @NonNull
  public final AppCompatTextView tvAttendeesRoomName;

  @NonNull
  public final AppCompatTextView tvCallDuration;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvChatCount;

  @NonNull
  public final AppCompatTextView tvCutVideo;

  @NonNull
  public final AppCompatTextView tvDurationLabel;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMute;

  @NonNull
  public final AppCompatTextView tvSetting;

  @Bindable
  protected BaseMeetingViewModel mViewModel;

  /**
   * Each view argument is stored into the field at the same position, so a subclass must pass the
   * views in exactly this order; _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected ActivityBaseMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChatBubble, FrameLayout flContainer, AppCompatImageView ivAudioMute,
      AppCompatImageView ivChat, AppCompatImageView ivLogo, AppCompatImageView ivSpeaker,
      AppCompatImageView ivVideo, LinearLayout llBottomBar, LinearLayout llChat,
      LinearLayout llCutVideo, LinearLayout llExit, LinearLayout llMute, LinearLayout llSettings,
      RelativeLayout rlHeader, AppCompatTextView tvAttendeesCount,
      ConstraintLayout tvAttendeesDetail, AppCompatTextView tvAttendeesRoomName,
      AppCompatTextView tvCallDuration, AppCompatTextView tvChat, AppCompatTextView tvChatCount,
      AppCompatTextView tvCutVideo, AppCompatTextView tvDurationLabel, AppCompatTextView tvExit,
      AppCompatTextView tvMute, AppCompatTextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChatBubble = flChatBubble;
    this.flContainer = flContainer;
    this.ivAudioMute = ivAudioMute;
    this.ivChat = ivChat;
    this.ivLogo = ivLogo;
    this.ivSpeaker = ivSpeaker;
    this.ivVideo = ivVideo;
    this.llBottomBar = llBottomBar;
    this.llChat = llChat;
    this.llCutVideo = llCutVideo;
    this.llExit = llExit;
    this.llMute = llMute;
    this.llSettings = llSettings;
    this.rlHeader = rlHeader;
    this.tvAttendeesCount = tvAttendeesCount;
    this.tvAttendeesDetail = tvAttendeesDetail;
    this.tvAttendeesRoomName = tvAttendeesRoomName;
    this.tvCallDuration = tvCallDuration;
    this.tvChat = tvChat;
    this.tvChatCount = tvChatCount;
    this.tvCutVideo = tvCutVideo;
    this.tvDurationLabel = tvDurationLabel;
    this.tvExit = tvExit;
    this.tvMute = tvMute;
    this.tvSetting = tvSetting;
  }

  /**
   * The concrete binding stores the model, marks itself dirty and requests a rebind; null is
   * accepted, and click handlers then do nothing.
   */
  public abstract void setViewModel(@Nullable BaseMeetingViewModel viewModel);

  @Nullable
  public BaseMeetingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBaseMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot false the root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseMeetingBinding>inflateInternal(inflater, R.layout.activity_base_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseMeetingBinding>inflateInternal(inflater, R.layout.activity_base_meeting, null, false, component);
  }

  public static ActivityBaseMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_base_meeting, because the lookup is keyed by that layout
    // id.
    return (ActivityBaseMeetingBinding)bind(component, view, R.layout.activity_base_meeting);
  }
}
