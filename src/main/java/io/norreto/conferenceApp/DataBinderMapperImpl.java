/*
 * Creates data-binding objects for this module's nineteen layouts and answers two reverse lookups:
 * tag strings to layout ids, and variable ids to variable names. Creating a binding takes two
 * steps. First the layout resource id becomes a private index through INTERNAL_LAYOUT_ID_LOOKUP.
 * Then a switch on that index checks the root view's tag before building the binding. The tags the
 * switch accepts are the same strings as the keys of InnerLayoutIdLookup, so both directions
 * agree. The two nested holder classes build their tables only when getLayoutId or
 * convertBrIdToString first reads them.
 */
package io.norreto.conferenceApp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.norreto.conferenceApp.databinding.ActivityBaseMeetingBindingImpl;
import io.norreto.conferenceApp.databinding.ActivityEndCallBindingImpl;
import io.norreto.conferenceApp.databinding.ActivityHomeActivtyBindingImpl;
import io.norreto.conferenceApp.databinding.ActivityRoomNameBindingImpl;
import io.norreto.conferenceApp.databinding.ActivitySplashBindingImpl;
import io.norreto.conferenceApp.databinding.ActivityVideoPreviewBindingImpl;
import io.norreto.conferenceApp.databinding.FragmentAudioCallBindingImpl;
import io.norreto.conferenceApp.databinding.FragmentGroupChatBindingImpl;
import io.norreto.conferenceApp.databinding.FragmentVideoCallBindingImpl;
import io.norreto.conferenceApp.databinding.FragmentVideoPreviewBindingImpl;
import io.norreto.conferenceApp.databinding.ItemAttendeesBindingImpl;
import io.norreto.conferenceApp.databinding.ItemAudioAttendeesBindingImpl;
import io.norreto.conferenceApp.databinding.ItemChatAttendeesBindingImpl;
import io.norreto.conferenceApp.databinding.ItemMessageLocalBindingImpl;
import io.norreto.conferenceApp.databinding.ItemMessageRemoteBindingImpl;
import io.norreto.conferenceApp.databinding.ItemVideoViewBindingImpl;
import io.norreto.conferenceApp.databinding.ItemVideoViewSmallBindingImpl;
import io.norreto.conferenceApp.databinding.LayoutErrorBindingImpl;
import io.norreto.conferenceApp.databinding.LayoutLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout here needs three matching edits: a put in the static block below, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup. If one is missing, that
 * direction of lookup returns null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept
   * to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYBASEMEETING = 1;

  private static final int LAYOUT_ACTIVITYENDCALL = 2;

  private static final int LAYOUT_ACTIVITYHOMEACTIVTY = 3;

  private static final int LAYOUT_ACTIVITYROOMNAME = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 6;

  private static final int LAYOUT_FRAGMENTAUDIOCALL = 7;

  private static final int LAYOUT_FRAGMENTGROUPCHAT = 8;

  private static final int LAYOUT_FRAGMENTVIDEOCALL = 9;

  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 10;

  private static final int LAYOUT_ITEMATTENDEES = 11;

  private static final int LAYOUT_ITEMAUDIOATTENDEES = 12;

  private static final int LAYOUT_ITEMCHATATTENDEES = 13;

  private static final int LAYOUT_ITEMMESSAGELOCAL = 14;

  private static final int LAYOUT_ITEMMESSAGEREMOTE = 15;

  private static final int LAYOUT_ITEMVIDEOVIEW = 16;

  private static final int LAYOUT_ITEMVIDEOVIEWSMALL = 17;

  private static final int LAYOUT_LAYOUTERROR = 18;

  private static final int LAYOUT_LAYOUTLOADING = 19;

  /**
   * Sized for the nineteen layouts. It is filled once when the class is initialized and is only
   * read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are the app's layout resource ids and values are the local indices above. For example,
    // R.layout.item_video_view maps to 16, and the switch then selects case 16.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_meeting, LAYOUT_ACTIVITYBASEMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_end_call, LAYOUT_ACTIVITYENDCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_activty, LAYOUT_ACTIVITYHOMEACTIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_name, LAYOUT_ACTIVITYROOMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_call, LAYOUT_FRAGMENTAUDIOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_chat, LAYOUT_FRAGMENTGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_call, LAYOUT_FRAGMENTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attendees, LAYOUT_ITEMATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_attendees, LAYOUT_ITEMAUDIOATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_attendees, LAYOUT_ITEMCHATATTENDEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_local, LAYOUT_ITEMMESSAGELOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_remote, LAYOUT_ITEMMESSAGEREMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_view, LAYOUT_ITEMVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_view_small, LAYOUT_ITEMVIDEOVIEWSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error, LAYOUT_LAYOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id was not in the lookup, so the tag checks are skipped and the
    // method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root view must carry its layout tag. A view without one fails here with a
      // RuntimeException before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with the suffix _0. Any other tag, such
      // as layout/item_video_view_1, raises an IllegalArgumentException that quotes the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEMEETING: {
          // Because equals is called on the literal, a tag that is not a String just fails the
          // match and reaches the throw instead of causing a cast error.
          if ("layout/activity_base_meeting_0".equals(tag)) {
            return new ActivityBaseMeetingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENDCALL: {
          if ("layout/activity_end_call_0".equals(tag)) {
            return new ActivityEndCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_end_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEACTIVTY: {
          if ("layout/activity_home_activty_0".equals(tag)) {
            return new ActivityHomeActivtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_activty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMNAME: {
          if ("layout/activity_room_name_0".equals(tag)) {
            return new ActivityRoomNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
          if ("layout/activity_video_preview_0".equals(tag)) {
            return new ActivityVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOCALL: {
          if ("layout/fragment_audio_call_0".equals(tag)) {
            return new FragmentAudioCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPCHAT: {
          if ("layout/fragment_group_chat_0".equals(tag)) {
            return new FragmentGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCALL: {
          if ("layout/fragment_video_call_0".equals(tag)) {
            return new FragmentVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
          if ("layout/fragment_video_preview_0".equals(tag)) {
            return new FragmentVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTENDEES: {
          if ("layout/item_attendees_0".equals(tag)) {
            return new ItemAttendeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attendees is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOATTENDEES: {
          if ("layout/item_audio_attendees_0".equals(tag)) {
            return new ItemAudioAttendeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_attendees is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATATTENDEES: {
          if ("layout/item_chat_attendees_0".equals(tag)) {
            return new ItemChatAttendeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_attendees is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELOCAL: {
          if ("layout/item_message_local_0".equals(tag)) {
            return new ItemMessageLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_local is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEREMOTE: {
          if ("layout/item_message_remote_0".equals(tag)) {
            return new ItemMessageRemoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_remote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOVIEW: {
          if ("layout/item_video_view_0".equals(tag)) {
            return new ItemVideoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOVIEWSMALL: {
          if ("layout/item_video_view_small_0".equals(tag)) {
            return new ItemVideoViewSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_view_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERROR: {
          if ("layout/layout_error_0".equals(tag)) {
            return new LayoutErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every index from 1 to
    // 19 has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initializes InnerLayoutIdLookup and builds its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, so a missing key cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the BR ids, keyed by the same numbers as the BR constants. Any change to those
   * constants must be copied here, or convertBrIdToString returns the wrong name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewData");
      sKeys.put(2, "viewHolder");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder. Each key is exactly a tag string the switch
   * accepts, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the matching
   * index.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity is 19, one for each tag. A repeated put with the same key would overwrite
     * the earlier entry, so each tag must stay unique.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_base_meeting_0", R.layout.activity_base_meeting);
      sKeys.put("layout/activity_end_call_0", R.layout.activity_end_call);
      sKeys.put("layout/activity_home_activty_0", R.layout.activity_home_activty);
      sKeys.put("layout/activity_room_name_0", R.layout.activity_room_name);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_video_preview_0", R.layout.activity_video_preview);
      sKeys.put("layout/fragment_audio_call_0", R.layout.fragment_audio_call);
      sKeys.put("layout/fragment_group_chat_0", R.layout.fragment_group_chat);
      sKeys.put("layout/fragment_video_call_0", R.layout.fragment_video_call);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/item_attendees_0", R.layout.item_attendees);
      sKeys.put("layout/item_audio_attendees_0", R.layout.item_audio_attendees);
      sKeys.put("layout/item_chat_attendees_0", R.layout.item_chat_attendees);
      sKeys.put("layout/item_message_local_0", R.layout.item_message_local);
      sKeys.put("layout/item_message_remote_0", R.layout.item_message_remote);
      sKeys.put("layout/item_video_view_0", R.layout.item_video_view);
      sKeys.put("layout/item_video_view_small_0", R.layout.item_video_view_small);
      sKeys.put("layout/layout_error_0", R.layout.layout_error);
      sKeys.put("layout/layout_loading_0", R.layout.layout_loading);
    }
  }
}
