/*
 * Keeps the screen state and attendee lists of a video call: the fragment passes in its lists of
 * all videos, grid tiles, small thumbnails and attendees, and these methods change them in place
 * as peers join, leave, mute, toggle video or share screens. The same VideoAttendeesModel object
 * can sit in several lists at once, so a field set through one list shows in the others, while
 * removals must be done on each list. The full-size single view is driven through the binding by
 * addSingleView, checkForFullView and closeSingleView. A call timer must be built by setupTimer
 * before startTimer posts it, and it reports elapsed time to the navigator every second until
 * resetTimer. Grid admission keeps at most four tiles, ordered by connection timestamps that peers
 * exchange as text messages.
 */
package io.norreto.conferenceApp.viewModels

import android.graphics.Point
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.FragmentVideoCallBinding
import io.norreto.conferenceApp.interfaces.BaseVideoCallNavigator
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.VideoAttendeesModel
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.sdkUtils.Utils
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia
import sg.com.norreto.skylink.sdk.rtc.UserInfo

class BaseVideoCallViewModel : BaseViewModel<BaseVideoCallNavigator>() {

  private var timeInSeconds: Int = 0
  /**
   * Wall-clock millis set by startTimer. Each tick reports the time since this value, so a late
   * tick still shows the right elapsed time.
   */
  private var startTime: Long = 0
  /**
   * Created by setupTimer on the calling thread's looper. Until then it is null, so startTimer and
   * resetTimer do nothing.
   */
  private var timerHandler: Handler? = null
  private var timerRunnable: Runnable? = null


  /**
   * Returns 2 when the list holds one or two entries, or when it holds three and position is the
   * last index, 2; otherwise 1. Example: size 3 and position 2 give 2, size 3 and position 0 give
   * 1, and size 4 gives 1 for every position.
   */
  fun getWidth(position: Int, videoViewList: ArrayList<VideoAttendeesModel>): Int {
    return if ((1..2).contains(videoViewList.size) || (videoViewList.size == 3 && position == 2)) {
      2
    } else {
      1
    }
  }

  /**
   * Only a list of exactly one entry gets 2. Any other size, including 0, gives 1, and position is
   * not read.
   */
  fun getHeight(position: Int, videoViewList: ArrayList<VideoAttendeesModel>): Int {
    return if (videoViewList.size == 1) {
      2
    } else {
      1
    }
  }

  /**
   * Subtracts dimension and the status bar height from the display height size.y. Example: y 2000,
   * dimension 150 and status bar 60 give 1790. dimension must not be null, since !! throws.
   */
  fun getScreenHeight(size: Point, dimension: Int?, statusBarHeight: Int): Int? {
    return size.y - dimension!! - statusBarHeight
  }

  /**
   * Drops every entry for the peer from each list, and its stored connection timestamp too. Each
   * list is filtered on its own, because a model shared by several lists must leave all of them.
   * attendeesList may be null.
   */
  fun removeRemotePeer(
      peerId: String?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>,
      timestampMap: MutableMap<String, Long>,
      attendeesList: ArrayList<AttendeesModel>?
  ) {
    videoViewList.removeAll { it.peerId == peerId }
    gridVideoList.removeAll { it.peerId == peerId }
    smallVideoViewList.removeAll { it.peerId == peerId }
    attendeesList?.removeAll { it.peerId == peerId }
    timestampMap.remove(peerId)
  }

  /**
   * Builds a new model from a remote peer's media. If the peer already has an entry in
   * videoViewList, the model replaces it in place; otherwise it is appended. The new model is
   * returned either way. Screen media goes to shareScreenView. Other media goes to videoView when
   * ACTIVE, and to mutedVideoView in any other state.
   */
  fun addAttendess(
      videoViewList: ArrayList<VideoAttendeesModel>,
      audioMuteByPeer: HashMap<String, Boolean>? = null,
      userInfo: UserInfo?,
      media: SkylinkMedia?,
      peerId: String?,
      skylinkConnection: SkylinkConnection?
  ): VideoAttendeesModel {
    // True for MUTED, STOPPED or UNAVAILABLE. A null media gives false.
    val isMediaMuting = media?.mediaState == SkylinkMedia.MediaState.MUTED ||
        media?.mediaState == SkylinkMedia.MediaState.STOPPED ||
        media?.mediaState == SkylinkMedia.MediaState.UNAVAILABLE
    val remoteModel = VideoAttendeesModel()
    remoteModel.peerId = peerId
    // mediaId is taken only from video media. Audio media leaves it null, so the existing entry's
    // id can be copied in below.
    if (media != null && media.isVideo) {
      remoteModel.mediaId = media.mediaId
    }
    if (media?.mediaType == SkylinkMedia.MediaType.VIDEO_SCREEN) {
      remoteModel.shareScreenView = media.videoView
    } else {
      if (media?.mediaState == SkylinkMedia.MediaState.ACTIVE) {
        remoteModel.videoView = media.videoView
      } else {
        remoteModel.mutedVideoView = media?.videoView
      }
    }
    // Name, mute, video-off and isLocalPeer are filled only when userData is a JSONObject.
    // Otherwise the model keeps its defaults, apart from the peer id and the views.
    val userData = userInfo?.userData
    if (userData is JSONObject) {
      remoteModel.name = userData.optString("userName")
      // Use the mute state recorded for this peer, else the peer's audio-send state
      remoteModel.isMute = audioMuteByPeer?.get(peerId) ?: !(skylinkConnection?.getUserInfo(
          peerId
      )?.hasAudioSend() ?: false)
      // The media event overrides the flag for its own kind: video media sets isVideoOff, and
      // audio media sets isMute, both from isMediaMuting.
      if (media != null) {
        if (media.isVideo) {
          remoteModel.isVideoOff = isMediaMuting
        } else {
          remoteModel.isMute = isMediaMuting
        }
      }

      remoteModel.isLocalPeer = false
    }
    // Replacing at the same index keeps the peer's position. The old connection timestamp is
    // carried over. So is any non-null view on the old entry, and it wins over the one just taken
    // from media.
    return if (videoViewList.any { it.peerId == peerId }) {
      val index = videoViewList.indexOfFirst { it.peerId == peerId }
      remoteModel.connectedTimeStamp = videoViewList[index].connectedTimeStamp
      // An audio media keeps the entry's video media id, by which the speed checks find it.
      if (remoteModel.mediaId == null) remoteModel.mediaId = videoViewList[index].mediaId
      if (videoViewList[index].videoView != null) {
        remoteModel.videoView = videoViewList[index].videoView
      }
      if (videoViewList[index].mutedVideoView != null) {
        remoteModel.mutedVideoView = videoViewList[index].mutedVideoView
      }
      if (videoViewList[index].shareScreenView != null) {
        remoteModel.shareScreenView = videoViewList[index].shareScreenView
      }
      // When a screen share arrives, the entry's previous media id is saved as oldMediaId.
      // removeShareScreenView puts it back into mediaId.
      if (media?.mediaType == SkylinkMedia.MediaType.VIDEO_SCREEN &&
          videoViewList[index].mediaId != null
      ) {
        remoteModel.oldMediaId = videoViewList[index].mediaId
      }
      // Only videoViewList receives the new object. The other lists are not passed in, so they
      // keep whatever object they held.
      videoViewList[index] = remoteModel
      return remoteModel
    } else {
      videoViewList.add(remoteModel)
      remoteModel
    }
  }

  /**
   * Sets isMute on every entry for the peer in all three lists. The single view model is not
   * touched here; updateMuteState sets it and redraws the mic.
   */
  fun updateRemoteAudio(
      peerId: String?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      audioMute: Boolean,
      smallVideoViewList: ArrayList<VideoAttendeesModel>
  ) {
    videoViewList.apply {
      forEach {
        if (it.peerId == peerId) {
          it.isMute = audioMute
        }
      }
    }
    gridVideoList.apply {
      forEach {
        if (it.peerId == peerId) {
          it.isMute = audioMute
        }
      }
    }

    smallVideoViewList.apply {
      forEach {
        if (peerId == it.peerId) {
          it.isMute = audioMute
        }
      }
    }
  }

  /**
   * For a remote peer, moves the renderer between videoView and mutedVideoView so that only the
   * slot for the current state holds it. Then it adds the peer's grid entry or removes it.
   */
  fun updateRemoteVideoToggle(
      peerId: String?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      videoMute: Boolean
  ) {
    videoViewList.apply {
      forEach {
        if (it.peerId == peerId && !it.isLocalPeer) {
          it.isVideoOff = videoMute
          // Turning video on moves the parked renderer back into videoView. Turning it off parks
          // videoView in mutedVideoView. A slot that is already null is left as it is.
          if (!videoMute && it.mutedVideoView != null) {
            it.videoView = it.mutedVideoView
            it.mutedVideoView = null
          } else if (videoMute && it.videoView != null) {
            it.mutedVideoView = it.videoView
            it.videoView = null
          }
        }
      }
    }

    // Turning video on uses first, which throws NoSuchElementException when the peer has no entry
    // in videoViewList. A local peer is never added to the grid here.
    if (videoMute) {
      gridVideoList.removeAll { it.peerId == peerId }
    } else {
      val model = videoViewList.first {
        it.peerId == peerId
      }
      if (!model.isLocalPeer) gridVideoList.add(model)
    }

  }

  /**
   * Works like updateRemoteVideoToggle, but also updates the single view model and the small list,
   * and redraws the single view when it shows the toggled peer. Unlike that method, turning video
   * off does not park videoView, and local entries get the flag too.
   */
  fun updateFullViewToggle(
      singleViewModel: VideoAttendeesModel, smallVideoViewList: ArrayList<VideoAttendeesModel>,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      viewDataBinding: FragmentVideoCallBinding?, peerId: String?, videoOff: Boolean
  ) {
    singleViewModel.apply {
      if (this.peerId == peerId) {
        isVideoOff = videoOff
        if (!isVideoOff && mutedVideoView != null) {
          videoView = mutedVideoView
          mutedVideoView = null
        }
        // Runs after the renderer is restored, so checkForFullView sees the current videoView.
        checkForFullView(viewDataBinding, singleViewModel)
      }
    }
    smallVideoViewList.apply {
      forEach {
        if (it.peerId == peerId) {
          it.isVideoOff = videoOff
          if (!it.isVideoOff && it.mutedVideoView != null) {
            it.videoView = it.mutedVideoView
            it.mutedVideoView = null
          }
        }
      }
    }

    videoViewList.apply {
      forEach {
        if (it.peerId == peerId) {
          it.isVideoOff = videoOff
          if (!it.isVideoOff && it.mutedVideoView != null) {
            it.videoView = it.mutedVideoView
            it.mutedVideoView = null
          }
        }
      }
    }

    if (videoOff) {
      gridVideoList.removeAll { it.peerId == peerId }
    } else {
      val model = videoViewList.first {
        it.peerId == peerId
      }
      if (!model.isLocalPeer) gridVideoList.add(model)
    }
  }

  /**
   * Attaches the model's renderer to flSingleView only when the container is visible and the model
   * has usable video. By that point the binding must not be null, since !! throws.
   */
  private fun checkForFullView(
      viewDataBinding: FragmentVideoCallBinding?,
      videoAttendeesModel: VideoAttendeesModel
  ) {
    // While the single view is showing and there is no usable video, only the placeholder is shown
    // and no renderer is attached. While it is hidden, nothing is attached.
    if (viewDataBinding?.flSingleViewContainer?.visibility ?: View.INVISIBLE == View.VISIBLE) {
      if (videoAttendeesModel.videoView == null || videoAttendeesModel.isVideoOff) {
        viewDataBinding?.rlNoVideo?.visibility = View.VISIBLE
        return
      }
    } else return
    viewDataBinding?.rlNoVideo?.visibility = View.GONE
    addSingleVideoView(viewDataBinding?.flSingleView!!, videoAttendeesModel.videoView, false)
  }

  /**
   * Only when single view mode is on, the model belongs to this peer, the media is not a screen
   * share and it carries a renderer: puts that renderer into singleViewModel, clears isVideoOff
   * and returns true. Otherwise nothing changes and the result is false.
   */
  fun isUpdateSingleView(
      peerId: String?,
      media: SkylinkMedia,
      singleViewModel: VideoAttendeesModel?,
      isSingleView: Boolean
  ): Boolean {
    if (singleViewModel != null &&
        isSingleView &&
        media.mediaType != SkylinkMedia.MediaType.VIDEO_SCREEN &&
        singleViewModel.peerId == peerId &&
        media.videoView != null
    ) {
      singleViewModel.videoView = media.videoView
      singleViewModel.isVideoOff = false
      return true
    }
    return false
  }

  /**
   * Builds the user data whose userName key is read back with optString by addAttendess and
   * addRemotePeer.
   */
  fun addSelfInfo(userName: String?, isSelf: Boolean): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("userName", userName)
    jsonObject.put("isSelf", isSelf)
    return jsonObject
  }

  /**
   * Switches from the grid to the full-size container and fills it from the model, which must not
   * be null since !! throws. rlNoVideo is first set from isVideoOff, then forced visible when the
   * renderer for the chosen mode is missing.
   */
  fun addSingleView(
      videoAttendeesModel: VideoAttendeesModel?,
      viewDataBinding: FragmentVideoCallBinding,
      isShowShareScreen: Boolean = false
  ) {
    viewDataBinding.rvVideoView.visibility = View.GONE
    viewDataBinding.flSingleViewContainer.visibility = View.VISIBLE
    if (videoAttendeesModel!!.isVideoOff) {
      viewDataBinding.rlNoVideo.visibility = View.VISIBLE
    } else {
      viewDataBinding.rlNoVideo.visibility = View.GONE
    }
    // The mute background is hidden only for the local peer.
    if (videoAttendeesModel.isLocalPeer) {
      viewDataBinding.llBgMute.visibility = View.GONE
    } else {
      viewDataBinding.llBgMute.visibility = View.VISIBLE
    }

    // Camera mode attaches videoView without media overlay. Share mode first detaches the camera
    // renderer, then attaches the screen renderer as an overlay with share-screen layout params.
    if (!isShowShareScreen) {
      if (videoAttendeesModel.videoView != null)
        addSingleVideoView(
            viewDataBinding.flSingleView, videoAttendeesModel.videoView, false
        )
      else {
        viewDataBinding.rlNoVideo.visibility = View.VISIBLE
      }

    } else {
      if (videoAttendeesModel.shareScreenView != null) {
        if (videoAttendeesModel.videoView != null)
          Utils.removeViewFromParent(videoAttendeesModel.videoView)
        addSingleVideoView(
            viewDataBinding.flSingleView, videoAttendeesModel.shareScreenView, true, true
        )
      } else {
        viewDataBinding.rlNoVideo.visibility = View.VISIBLE
      }
    }
    viewDataBinding.rlNetworkPoor.visibility =
      if (videoAttendeesModel.isPoorNetwork) View.VISIBLE else View.GONE
    viewDataBinding.tvAttendessName.text = videoAttendeesModel.name
    handleMuteState(viewDataBinding, videoAttendeesModel)
  }

  /**
   * A null renderer returns at once and leaves the container as it is, including any view already
   * inside it.
   */
  private fun addSingleVideoView(
      flSingleView: RelativeLayout,
      videoView: SurfaceViewRenderer?,
      isZOrderOverlay: Boolean,
      isShareScreen: Boolean = false
  ) {
    if (videoView == null) return

    // A View can have only one parent. addView throws if the renderer is still attached elsewhere.
    // The single view shows one video, so the one shown before (maybe of a peer who left) goes.
    flSingleView.removeAllViews()
    Utils.removeViewFromParent(videoView)
    Utils.setLayoutParams(videoView, isShareScreen)
    // setZOrderMediaOverlay takes effect only if it is set before the surface is attached to a
    // window, so it comes before addView.
    videoView.setZOrderMediaOverlay(isZOrderOverlay)
    flSingleView.addView(videoView)
  }

  /**
   * Changes the single view's poor-network flag and banner only if the single view shows this
   * peer. The lists are not updated here.
   */
  fun updateFullViewPoorConnection(
      peerId: String?,
      singleViewModel: VideoAttendeesModel,
      isPoorConnection: Boolean,
      viewDataBinding: FragmentVideoCallBinding?
  ) {
    singleViewModel.apply {
      if (this.peerId == peerId) {
        isPoorNetwork = isPoorConnection
        viewDataBinding?.rlNetworkPoor?.visibility =
          if (this.isPoorNetwork) View.VISIBLE else View.GONE
      }
    }

  }

  /**
   * Muted gets a red mic icon and a red name; unmuted gets the unmuted icon and a white name. A
   * null binding makes this do nothing.
   */
  private fun handleMuteState(
      viewDataBinding: FragmentVideoCallBinding?,
      videoAttendeesModel: VideoAttendeesModel
  ) {
    if (videoAttendeesModel.isMute) {
      viewDataBinding?.ivMic?.setBackgroundResource(R.drawable.ic_audio_red)
      viewDataBinding?.tvAttendessName?.setTextColor(
          viewDataBinding.tvAttendessName.resources.getColor(R.color.colorRed)
      )
    } else {
      viewDataBinding?.ivMic?.setBackgroundResource(R.drawable.ic_audio_unmute)
      viewDataBinding?.tvAttendessName?.setTextColor(
          viewDataBinding.tvAttendessName.resources.getColor(R.color.white_color)
      )
    }

  }

  /**
   * Only swaps visibility back to the grid. The renderer stays in flSingleView until
   * addSingleVideoView clears it or another parent takes it.
   */
  fun closeSingleView(viewDataBinding: FragmentVideoCallBinding) {
    viewDataBinding.flSingleViewContainer.visibility = View.GONE
    viewDataBinding.rvVideoView.visibility = View.VISIBLE
  }

  /**
   * Rebuilds smallVideoViewList as videoViewList minus every entry for peerId. addAll copies
   * references, so both lists then hold the same model objects.
   */
  fun setUpdatedList(
      videoViewList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>,
      peerId: String?
  ) {
    smallVideoViewList.clear()
    smallVideoViewList.addAll(videoViewList)
    val iterator = smallVideoViewList.iterator()
    while (iterator.hasNext()) {
      if (iterator.next().peerId == peerId) {
        iterator.remove()
      }
    }
  }

  /**
   * Forwards the UI action to the navigator, as closeSingleView and onClickInvite also do.
   */
  fun onClipFlipCamera() {
    navigator.onFlipCamera()
  }

  /**
   * Must run before startTimer, because it creates the handler and runnable that startTimer posts.
   * Each run reports the time since startTime, formatted by AppUtils.getDuration, then posts
   * itself again one second later, so ticks go on until resetTimer removes them.
   */
  fun setupTimer() {
    timeInSeconds = 0
    timerHandler = Handler()
    timerRunnable = object : Runnable {
      override fun run() {

        val currentTime = System.currentTimeMillis()
        // Example: a start at 1,000,000 ms and a current time of 1,065,000 ms give a diff of
        // 65,000 ms.
        val diff = currentTime - startTime
        val timeFormatted = AppUtils.getDuration(diff)
        navigator.getAudioCallTime(timeFormatted)
        timerHandler!!.postDelayed(this, 1000)
      }
    }
  }

  /**
   * Removes pending ticks. startTime is kept, and the next startTimer sets it again.
   */
  fun resetTimer() {
    timeInSeconds = 0
    timerHandler?.removeCallbacks(timerRunnable)
  }

  /**
   * Posts the first tick with no delay, so the display updates at once. Before setupTimer this
   * does nothing, because the handler is null.
   */
  fun startTimer() {
    startTime = System.currentTimeMillis()
    timerHandler?.postDelayed(timerRunnable, 0)
  }

  fun closeSingleView() {
    navigator.onSingleViewClose()
  }

  /**
   * The first local entry, or null when the list has none.
   */
  fun getLocalModel(videoViewList: ArrayList<VideoAttendeesModel>): VideoAttendeesModel? {
    return videoViewList.firstOrNull { it.isLocalPeer }
  }

  /**
   * Only when the single view shows this peer: updates its mute flag and redraws the mic icon and
   * name colour.
   */
  fun updateMuteState(
      peerId: String?,
      singleViewModel: VideoAttendeesModel,
      audioMute: Boolean,
      viewDataBinding: FragmentVideoCallBinding?
  ) {
    singleViewModel.apply {
      if (this.peerId == peerId) {
        this.isMute = audioMute
        handleMuteState(viewDataBinding, this)
      }
    }
  }

  /**
   * Adds the peer to attendeesList, and to videoViewList and smallVideoViewList, each only if the
   * peer is not already there, so a repeated call adds nothing. The new video entry has no
   * renderer; addAttendess later replaces it in place, keeping its timestamp. A null peer id is
   * stored as an empty string.
   */
  fun addRemotePeer(
      remotePeerId: String?,
      userData: JSONObject,
      skylinkConnection: SkylinkConnection?,
      attendeesList: ArrayList<AttendeesModel>?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>?

  ) {
    if (attendeesList != null && attendeesList.none { it.peerId == remotePeerId }) {
      val remoteAttendees = AttendeesModel().apply {
        name = userData.optString("userName")
        peerId = remotePeerId ?: ""
        isOrganiser = false
        // A null connection, or a peer it does not know, counts as muted.
        isMute = !(skylinkConnection?.getUserInfo(remotePeerId)?.hasAudioSend() ?: false)
      }
      attendeesList.add(remoteAttendees)
    }
    if (videoViewList.none { it.peerId == remotePeerId }) {
      val remoteModel = VideoAttendeesModel()
      remoteModel.name = userData.optString("userName")
      remoteModel.peerId = remotePeerId ?: ""
      remoteModel.isMute = !(skylinkConnection?.getUserInfo(remotePeerId)?.hasAudioSend() ?: false)
      videoViewList.add(remoteModel)
      smallVideoViewList?.add(remoteModel)
    }
  }

  /**
   * Builds the local entry stamped with the current time, so it sorts against the timestamps other
   * peers send. Null flags mean unmuted with video on. The model is returned and not added to any
   * list.
   */
  fun addLocalPeer(
      name: String?,
      skylinkConnection: SkylinkConnection?,
      videoView: SurfaceViewRenderer?,
      audioMute: Boolean?,
      videoMute: Boolean?,
  ): VideoAttendeesModel {
    val localModel = VideoAttendeesModel()
    localModel.name = name
    localModel.peerId = skylinkConnection?.localPeerId
    localModel.videoView = videoView
    localModel.isLocalPeer = true
    localModel.isMute = audioMute ?: false
    localModel.isVideoOff = videoMute ?: false
    localModel.connectedTimeStamp = System.currentTimeMillis()
    return localModel
  }

  /**
   * Refills audioAttendeesList with every entry that has no renderer or has video off. Its view is
   * then shown only when the list is non-empty and full view is off.
   */
  fun getAudioAttendeesList(
      audioAttendeesList: ArrayList<VideoAttendeesModel>,
      videoViewList: ArrayList<VideoAttendeesModel>,
      isFullView: Boolean,
      viewDataBinding: FragmentVideoCallBinding?,
  ) {
    audioAttendeesList.clear()
    audioAttendeesList.addAll(videoViewList.filter { it.videoView == null || it.isVideoOff })
    updateAudioAttendeesListLayout(audioAttendeesList, viewDataBinding, isFullView)
  }

  fun updateAudioAttendeesListLayout(
      audioAttendeesList: ArrayList<VideoAttendeesModel>,
      viewDataBinding: FragmentVideoCallBinding?,
      isSingleView: Boolean = false,
  ) {
    if (audioAttendeesList.size > 0 && !isSingleView) {
      viewDataBinding?.rvAudioAttender?.visibility = View.VISIBLE
    } else {
      viewDataBinding?.rvAudioAttender?.visibility = View.GONE
    }
  }

  /**
   * For every entry of the peer in each list: detaches and drops the screen renderer, and puts
   * oldMediaId back into mediaId. If oldMediaId was never set, mediaId becomes null.
   */
  fun removeShareScreenView(
      peerId: String?,
      smallVideoViewList: ArrayList<VideoAttendeesModel>,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>
  ) {
    smallVideoViewList.forEach {
      if (it.peerId == peerId) {
        Utils.removeViewFromParent(it.shareScreenView)
        it.shareScreenView = null
        it.mediaId = it.oldMediaId
      }
    }
    videoViewList.forEach {
      if (it.peerId == peerId) {
        Utils.removeViewFromParent(it.shareScreenView)
        it.shareScreenView = null
        it.mediaId = it.oldMediaId
      }
    }
    gridVideoList.forEach {
      if (it.peerId == peerId) {
        Utils.removeViewFromParent(it.shareScreenView)
        it.shareScreenView = null
        it.mediaId = it.oldMediaId
      }
    }
  }

  fun onClickInvite() {
    navigator.onClickInvite()
  }

  /**
   * Builds the key constant followed by localPeerId_timestamp, the form that saveTimestamp parses.
   * With no local entry, both parts print as null.
   */
  fun getConnectedTimestampMessage(videoViewList: ArrayList<VideoAttendeesModel>): String {
    return StringBuilder().apply {
      append(AppConstants.CONNECTED_TIMESTAMP_KEY)
      append("${getLocalModel(videoViewList)?.peerId}_${getLocalModel(videoViewList)?.connectedTimeStamp}")
    }.toString()
  }

  fun saveTimestamp(
      peerId: String,
      message: String,
      timestampMap: MutableMap<String, Long>
  ) {
    // Takes the text after the first peerId_ and stores it only if it parses as a Long; a later
    // message replaces the earlier value. If peerId_ is absent, substringAfter returns the whole
    // message, which is stored only if it parses too.
    val connectedTimestamp = message.substringAfter("${peerId}_").toLongOrNull()
    if (connectedTimestamp != null) {
      timestampMap.put(peerId, connectedTimestamp)
    }
  }

  /**
   * Copies the peer's stored timestamp onto its entry and adds the peer to the grid if it has a
   * camera renderer. It then sorts the grid and videoViewList by connection time, so the earliest
   * four keep their tiles. With no stored timestamp it returns false and changes nothing. first
   * throws if the peer has no videoViewList entry.
   */
  fun isNeedToDestroyLocalVideo(
      peerId: String?,
      timestampMap: MutableMap<String, Long>,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>
  ): Boolean {
    val timestamp = timestampMap[peerId] ?: return false
    videoViewList.first { it.peerId == peerId }.connectedTimeStamp = timestamp
    val peerModel = videoViewList.first { it.peerId == peerId }
    if (peerModel.videoView != null) {
      // An existing grid entry may be a different object from the videoViewList entry, so its
      // renderers and ids are copied across.
      if (gridVideoList.none { it.peerId == peerId }) gridVideoList.add(peerModel)
      else {
        gridVideoList.first { it.peerId == peerId }.videoView = peerModel.videoView
        if (peerModel.shareScreenView != null) {
          gridVideoList.first { it.peerId == peerId }.shareScreenView = peerModel.shareScreenView
          gridVideoList.first { it.peerId == peerId }.mediaId = peerModel.mediaId
          gridVideoList.first { it.peerId == peerId }.oldMediaId = peerModel.oldMediaId
        }
      }
      videoViewList.first { it.peerId == peerId }.isVideoOff = false
      gridVideoList.first { it.peerId == peerId }.isVideoOff = false
    }
    // Every grid entry marked video-off is dropped before sorting, whatever peer it belongs to.
    gridVideoList.removeAll { it.isVideoOff }
    // Example: a grid of local t=10, A t=20, B t=30 and C t=40, plus new peer D with t=5, sorts as
    // D, local, A, B, C. Index 4 is then C, a remote peer, so C is marked video-off and removed.
    // If the local peer had t=50 instead, it would land at index 4 and destroyLocalVideo would
    // run.
    if (gridVideoList.size > 1) {
      gridVideoList.sortBy { it.connectedTimeStamp }
    }

    // Sorting by the same key changes videoViewList's order for every holder of that list.
    if (videoViewList.size > 1) {
      videoViewList.sortBy { it.connectedTimeStamp }
    }

    // The grid holds at most four tiles. When sorting leaves five and the fifth is the local peer,
    // local video is torn down and true is returned. Otherwise the entry at index 4 is dropped and
    // its peer is marked video-off in videoViewList.
    if (gridVideoList.size == 5 && gridVideoList[4].isLocalPeer) {
      destroyLocalVideo(videoViewList, gridVideoList, smallVideoViewList)

      return true
    } else if (gridVideoList.size > 4) {
      videoViewList.first { it.peerId == gridVideoList[4].peerId }.isVideoOff = true
      gridVideoList.removeAt(4)
    }
    return false
  }

  /**
   * Requires at least five grid entries with the local peer at index 4, as
   * isNeedToDestroyLocalVideo ensures; otherwise removeAt(4) throws. It acts only while
   * NorretoConfig.localVideo is non-null. It then marks the video slot unavailable, clears the
   * local renderer in both lists, removes the tile and updates the camera button through the
   * navigator.
   */
  fun destroyLocalVideo(
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>
  ) {
    if (NorretoConfig.localVideo != null) {
      Config.setVideoSlotAvailable(false)
      videoViewList.first { it.isLocalPeer }.videoView = null
      smallVideoViewList.firstOrNull { it.isLocalPeer }?.videoView = null
      gridVideoList.removeAt(4)
      navigator.changeCameraButtonStatus(true)
    }
  }

  /**
   * Orders the grid by connection time, then moves the local entry to the front. All local entries
   * are removed and only the first is added back, so duplicates become one. Example: A 20, local
   * 10, B 30 becomes local, A, B.
   */
  fun sortGridVideoList(gridVideoList: ArrayList<VideoAttendeesModel>) {
    if (gridVideoList.size == 0) return
    if (gridVideoList.size > 1) {
      gridVideoList.sortBy { it.connectedTimeStamp }
    }

    gridVideoList.firstOrNull { it.isLocalPeer }?.let {
      gridVideoList.removeAll { it.isLocalPeer }
      gridVideoList.add(0, it)
    }
  }

  /**
   * Puts the local renderer back, clears video-off and inserts the local entry at the front of the
   * grid. The insert has no check, so the local peer must not already be in the grid. first throws
   * when videoViewList has no local entry.
   */
  fun updateLocalVideo(
      videoView: SurfaceViewRenderer?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>
  ) {
    videoViewList.firstOrNull { it.isLocalPeer }?.videoView = videoView
    videoViewList.firstOrNull { it.isLocalPeer }?.isVideoOff = false

    smallVideoViewList.firstOrNull { it.isLocalPeer }?.videoView = videoView

    gridVideoList.add(0, videoViewList.first { it.isLocalPeer })
  }

  /**
   * Frees the video slot. The local renderer is detached from its parent before the references are
   * nulled, because after that nothing points to it. The local entry stays in videoViewList with
   * no renderer.
   */
  fun removeLocalView(
      videoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>
  ) {
    Config.setVideoSlotAvailable(true)
    Utils.removeViewFromParent(gridVideoList.firstOrNull { it.isLocalPeer }?.videoView)
    videoViewList.firstOrNull { it.isLocalPeer }?.videoView = null
    gridVideoList.firstOrNull { it.isLocalPeer }?.videoView = null
    gridVideoList.removeAll { it.isLocalPeer }
  }

  /**
   * Same as removeLocalView, but for one remote peer, and it clears the small list too. The view
   * to detach is taken from the grid entry, so a peer absent from the grid has nothing detached.
   */
  fun removeRemoteView(
      peerId: String?,
      videoViewList: ArrayList<VideoAttendeesModel>,
      smallVideoViewList: ArrayList<VideoAttendeesModel>,
      gridVideoList: ArrayList<VideoAttendeesModel>
  ) {
    Config.setVideoSlotAvailable(true)
    Utils.removeViewFromParent(gridVideoList.firstOrNull { it.peerId == peerId }?.videoView)
    videoViewList.firstOrNull { it.peerId == peerId }?.videoView = null
    smallVideoViewList.firstOrNull { it.peerId == peerId }?.videoView = null
    gridVideoList.firstOrNull { it.peerId == peerId }?.videoView = null
    gridVideoList.removeAll { it.peerId == peerId }
  }

  /**
   * Calls back true only when the grid holds exactly three tiles and none is local. In every other
   * case the callback is never invoked.
   */
  fun isVideoSlotAvailable(
      gridVideoList: ArrayList<VideoAttendeesModel>,
      completionHandle: (Boolean) -> Unit
  ) {
    if (gridVideoList.size == 3 && !gridVideoList.any { it.isLocalPeer }) completionHandle.invoke(true)
  }

  // Reports false only when the grid is full and the local peer is not in it
  fun isEnableVideoButton(
      gridVideoList: ArrayList<VideoAttendeesModel>,
      completionHandle: (Boolean) -> Unit
  ) {
    // Example: four remote tiles give false. Three remote tiles, or any grid that holds the local
    // peer, give true.
    if (gridVideoList.size <= 3 && !gridVideoList.any { it.isLocalPeer }) {
      completionHandle.invoke(true)
    } else if (!gridVideoList.any { it.isLocalPeer }) completionHandle.invoke(false) else {
      completionHandle.invoke(true)
    }
  }
}
