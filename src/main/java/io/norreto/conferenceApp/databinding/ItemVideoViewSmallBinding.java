/*
 * Declares the typed view fields of the item_video_view_small layout and the static ways to get a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and DataBindingUtil's default component is passed when the caller gives none. bind wraps a
 * view that was already inflated from the layout. The concrete subclass fills the five fields once
 * through the protected constructor, and they are never reassigned.
 */
package io.norreto.conferenceApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.R;

/**
 * Binding for R.layout.item_video_view_small, one small tile in the side list. It has no
 * variables, so the adapter fills the views directly.
 */
public abstract class ItemVideoViewSmallBinding extends ViewDataBinding {
  /**
   * Filled from mapped slot 5, although it is the constructor's first view argument. The
   * constructor takes the views in alphabetical order of these fields, not in slot order.
   */
  @NonNull
  public final FrameLayout flPoorConnection;

  @NonNull
  public final FrameLayout flVideoView;

  @NonNull
  public final AppCompatImageView ivAudioMute;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final AppCompatTextView tvPeerName;

  protected ItemVideoViewSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPoorConnection, FrameLayout flVideoView, AppCompatImageView ivAudioMute,
      RelativeLayout rlName, AppCompatTextView tvPeerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPoorConnection = flPoorConnection;
    this.flVideoView = flVideoView;
    this.ivAudioMute = ivAudioMute;
    this.rlName = rlName;
    this.tvPeerName = tvPeerName;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the tile and the caller adds the
   * view. With true and a non-null root, the tile is already a child of root on return.
   */
  @NonNull
  public static ItemVideoViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoViewSmallBinding>inflateInternal(inflater, R.layout.item_video_view_small, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the tile's root have no container to be
   * resolved against until the view is added somewhere.
   */
  @NonNull
  public static ItemVideoViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoViewSmallBinding>inflateInternal(inflater, R.layout.item_video_view_small, null, false, component);
  }

  /**
   * Wraps an already inflated tile in a binding, using the default component.
   */
  public static ItemVideoViewSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoViewSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_video_view_small layout, or the cast fails.
    return (ItemVideoViewSmallBinding)bind(component, view, R.layout.item_video_view_small);
  }
}
