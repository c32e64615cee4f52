/*
 * Runs a video conference screen over the Skylink SDK. It first asks whether to use the speaker,
 * then builds the connection, creates local camera and microphone media, joins the room and reacts
 * to SDK callbacks for peers, media, messages and permissions. Each callback edits four lists of
 * VideoAttendeesModel entries through BaseVideoCallViewModel, and refreshView then notifies the
 * three RecyclerView adapters bound to those lists. For every named remote video stream, a
 * repeating Handler runnable polls the received transfer speed and marks the tile as poor network
 * once enough samples agree. onDetach ends the session: it disconnects, stops audio routing and
 * timers, unregisters the listeners and cancels the polling runnables.
 */
package io.norreto.conferenceApp.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.adapters.AttendeesAudioAdapter
import io.norreto.conferenceApp.adapters.AttendeesVideoAdapter
import io.norreto.conferenceApp.adapters.ConferenceVideoCallAdapter
import io.norreto.conferenceApp.base.BaseFragment
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.FragmentVideoCallBinding
import io.norreto.conferenceApp.interfaces.BaseVideoCallNavigator
import io.norreto.conferenceApp.interfaces.EventDataListener
import io.norreto.conferenceApp.interfaces.OnRecyclerItemclick
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.VideoAttendeesModel
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import io.norreto.conferenceApp.sdkUtils.AudioRouterCallBack
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.sdkUtils.Utils
import io.norreto.conferenceApp.spannableGridManager.SpanSize
import io.norreto.conferenceApp.spannableGridManager.SpannedGridLayoutManager
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import io.norreto.conferenceApp.utils.DialogClick
import io.norreto.conferenceApp.utils.DialogUtils
import io.norreto.conferenceApp.utils.DynamicLinkUtils
import io.norreto.conferenceApp.utils.ShareRoomUtils
import io.norreto.conferenceApp.viewModels.BaseVideoCallViewModel
import io.norreto.conferenceApp.views.BaseMeetingActivity

import org.json.JSONObject
import org.webrtc.SurfaceViewRenderer

import sg.com.norreto.skylink.sdk.listener.LifeCycleListener
import sg.com.norreto.skylink.sdk.listener.MediaListener
import sg.com.norreto.skylink.sdk.listener.MessagesListener
import sg.com.norreto.skylink.sdk.listener.OsListener
import sg.com.norreto.skylink.sdk.listener.RemotePeerListener
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkCaptureFormat
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkError
import sg.com.norreto.skylink.sdk.rtc.SkylinkEvent
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia.MediaState.MUTED
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia.MediaState.STOPPED
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia.MediaState.UNAVAILABLE
import sg.com.norreto.skylink.sdk.rtc.UserInfo

/**
 * Implements every SDK listener interface itself, so setListeners registers this one object for
 * lifecycle, media, OS, remote-peer and message events, and clearSkylinkConnection unregisters the
 * same five. It is also the click listener of all three adapters and the navigator of its view
 * model.
 */
class VideoCallFragment : BaseFragment<FragmentVideoCallBinding, BaseVideoCallViewModel>(), LifeCycleListener,
    MediaListener, OsListener, RemotePeerListener, BaseVideoCallNavigator, MessagesListener, OnRecyclerItemclick,
    SkylinkCallback, AudioRouterCallBack {
    /**
     * Assigned only in getViewModel. Every view-model call in this class goes through this one
     * instance.
     */
    private lateinit var baseVideoCallViewModel: BaseVideoCallViewModel
    /**
     * Set in processSingleView from the enlarged tile. It is true when that tile belongs to the
     * local user.
     */
    private var isLocalViewSelf: Boolean = false
    /**
     * Holds the answer to the speaker dialog and can be changed later by changeSpeaker. When
     * remote audio arrives, it decides whether speaker routing is forced again. On devices listed
     * in AudioRouter.unsupportedHWAECList, it also decides whether the speaker is turned off when
     * the last peer leaves.
     */
    private var isSpeaker: Boolean = false
    /**
     * Read from the fragment arguments in startCallSession, and defaults to false when there are
     * no arguments. It is applied to the local audio once the room connection succeeds.
     */
    private var isAudioMute: Boolean = false
    /**
     * When true, connectToRoom skips creating camera media, so no local renderer reaches
     * addLocalView.
     */
    private var isVideoMute: Boolean = false
    /**
     * Set in onAttach only when the host context implements EventDataListener. Otherwise it stays
     * uninitialized, and every use of it throws.
     */
    private lateinit var listener: EventDataListener
    /**
     * The most recent camera renderer from onCreateLocalMedia. onConnectToRoomSucessful passes it
     * to addLocalView, and it is null if no camera media was created.
     */
    private var localVideoView: SurfaceViewRenderer? = null
    /**
     * Refers to the activity's chatAttendessList itself, not a copy. The removeAll in
     * onDisconnectFromRoom therefore empties the activity's list as well.
     */
    private var attendeesList: ArrayList<AttendeesModel>? = null
    /**
     * Master list of participant entries, with the local user kept at index 0 by addLocalView.
     * Speed polling, timestamp checks and media-id lookups all search this list.
     */
    private var videoViewList = arrayListOf<VideoAttendeesModel>()
    /**
     * Backs the main spanned grid and is sorted on every refreshView. Its size is compared against
     * 4 when local video is created and against 3 when a peer leaves, which limits and frees video
     * slots.
     */
    private var gridVideoList = arrayListOf<VideoAttendeesModel>()
    /**
     * Backs the vertical strip of small tiles that sits beside the enlarged tile.
     */
    private var smallVideoViewList = arrayListOf<VideoAttendeesModel>()
    /**
     * Rebuilt by getAudioAttendeesList on each refreshView. It backs the two-column audio grid.
     */
    private var audioAttendeesList = arrayListOf<VideoAttendeesModel>()
    private lateinit var conferenceVideoCallAdapter: ConferenceVideoCallAdapter
    private lateinit var attendeesVideoAdapter: AttendeesVideoAdapter
    private lateinit var attendeesAudioAdapter: AttendeesAudioAdapter
    /**
     * True while one tile is shown enlarged. Code that reads singleViewModel checks this flag or
     * the field's initialization first.
     */
    private var isFullView: Boolean = false
    /**
     * Set only by processSingleView, so reading it before any tile has been enlarged throws.
     */
    lateinit var singleViewModel: VideoAttendeesModel
    /**
     * Timestamps stored per peer by saveTimestamp from incoming timestamp messages.
     * isNeedToDestroyLocalVideo consults them, and they are handed to removeRemotePeer when a peer
     * leaves.
     */
    private var timestampMap: MutableMap<String, Long> = linkedMapOf()
    /**
     * Written only by handleData. The user info is later passed to handleRemotePeerLeave by
     * updateScreenView.
     */
    private var peerIDChat: String? = null
    private var userInfoChat: UserInfo? = null
    private val TAG = VideoCallFragment::class.java.canonicalName

    /**
     * Handler() with no argument binds to the Looper of the thread that constructs the fragment,
     * so every posted speed check runs on that thread.
     */
    private val timerHandler: Handler = Handler()
    /**
     * One repeating speed-check runnable per media id. A key being present means polling is
     * active, which is how startCheckTransferSpeed avoids starting a second loop for the same
     * stream.
     */
    private val mapsRunnable: MutableMap<String, Runnable> = linkedMapOf()

    /**
     * Ids of remote peers collected in onReceiveRemotePeerJoinRoom. The set is passed to the
     * listener with each chat message and cleared on disconnect or when the peer leaves.
     */
    private var peerIdName = HashSet<String>()
    /**
     * Last audio mute state per peer, recorded in onReceiveRemoteMedia and read when tiles are
     * built. Entries are only overwritten, never removed, in this class.
     */
    var audioMuteByPeer: HashMap<String, Boolean> = HashMap()
    /**
     * Built once in onMaxVolumeReached and reused afterwards. onVolumeDecreased dismisses it if it
     * exists.
     */
    private var volumeWarningDialog: AlertDialog? = null

    /**
     * Grid position of the peer last handled by updateAudioAndVideo, or -1 when that peer has no
     * grid entry. refreshView(true) uses it to notify a single item.
     */
    var gridVideoListIndex = 0
    /**
     * Strip position of the same peer, found the same way and also -1 when absent.
     */
    var smallVideoViewListIndex = 0

    /**
     * Each call builds a new view model and replaces the field. Callers holding an earlier
     * instance would no longer share state with this class.
     */
    override fun getViewModel(): BaseVideoCallViewModel {
        baseVideoCallViewModel = BaseVideoCallViewModel()
        return baseVideoCallViewModel
    }

    /**
     * INSTANCE is written only by getInstance. Fragments created with newInstance are not stored
     * in it.
     */
    companion object {
        lateinit var INSTANCE: VideoCallFragment
        private const val VIDEO_VIEW_BORDER = 0
        /**
         * A speed sample counts as good only when it is strictly above this value, in the units
         * returned by getReceivedTransferSpeed.
         */
        private const val MIN_VIDEO_CONNECTION_SPEED = 80
        /**
         * Number of newest speed samples kept per tile, and the number required before
         * refreshViewItem judges the connection.
         */
        private const val STEPS_CHECK_SPEED = 3
        /**
         * Interval between two speed polls of the same media.
         */
        private const val TIME_DELAY_CHECK_SPEED = 900L // ms

        /**
         * Every call creates a fresh fragment without arguments and overwrites INSTANCE. Both mute
         * flags of that fragment therefore read as false.
         */
        fun getInstance(): VideoCallFragment {
            INSTANCE = VideoCallFragment()
            return INSTANCE
        }
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.fragment_video_call


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only the speaker dialog is shown here. The call session starts from the dialog's buttons,
     * not from the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        showDialogSpeakerConfirm()
    }

    /**
     * Order matters. The adapters are created before initializeSkylinkConnection registers the
     * listeners, so every SDK callback that calls refreshView finds the lateinit adapters ready.
     * The room connection comes last.
     */
    private fun startCallSession() {
        isAudioMute = arguments?.getBoolean(AppConstants.isAudioMute, false) ?: false
        isVideoMute = arguments?.getBoolean(AppConstants.isVideoMute, false) ?: false
        // Clears any stored KEY_DATA peer id, so updateScreenView cannot act on a value left over
        // from an earlier session.
        AppSharedPrefs.getInstance(context).putString(AppSharedPrefs.PREF_KEY.KEY_DATA, "")
        AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.KEY_USERINFO, "")
        baseVideoCallViewModel.setNavigator(this)
        // Stays null when the host is not a BaseMeetingActivity. Later size reports then send the
        // text "null".
        attendeesList = (activity as? BaseMeetingActivity)?.chatAttendessList
        viewDataBinding?.layoutError?.viewModel = baseVideoCallViewModel
        initAdapter()
        initializeSkylinkConnection()
        connectToRoom()
    }

    private fun showDialogSpeakerConfirm() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.confirmation)
        builder.setMessage(R.string.confirmation_speaker_msg)

// Add the buttons
        builder.setPositiveButton(
            R.string.confirm_yes
        ) { dialog, _ ->
            (activity as? BaseMeetingActivity)?.toggleSpeaker(true)
            // The Yes button asks the activity to route audio to the speaker. It also remembers
            // the choice, so remote audio arriving later turns the speaker on again.
            isSpeaker = true
            dialog.dismiss()
            startCallSession()
        }
        builder.setNegativeButton(
            R.string.confirm_no
        ) { dialog, _ ->
            isSpeaker = false
            // The No button leaves audio routing unchanged and starts the same session.
            dialog.dismiss()
            startCallSession()
        }
        // Only the buttons start the call, so the question cannot be dismissed without an answer.
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    /*
    * adapter initialize with list//
    */
    private fun initAdapter() {
        // Each adapter receives the list object itself, so later edits to the lists only need a
        // notify call.
        conferenceVideoCallAdapter = ConferenceVideoCallAdapter(gridVideoList, context)
        viewDataBinding?.rvVideoView?.adapter = conferenceVideoCallAdapter


        attendeesVideoAdapter = AttendeesVideoAdapter(activity, smallVideoViewList)
        // The small-tile strip scrolls vertically.
        viewDataBinding?.rvAttendees?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        viewDataBinding?.rvAttendees?.adapter = attendeesVideoAdapter


        attendeesAudioAdapter = AttendeesAudioAdapter(audioAttendeesList, context)
        viewDataBinding.rvAudioAttender.adapter = attendeesAudioAdapter
        // Audio-only participants appear in two columns.
        viewDataBinding.rvAudioAttender.layoutManager = GridLayoutManager(context, 2)
        // All three adapters report taps to this fragment, which routes them to processSingleView.
        conferenceVideoCallAdapter.setOnItemClickListener(this)
        attendeesVideoAdapter.setOnItemClickListener(this)
        attendeesAudioAdapter.setOnItemClickListener(this)
        // Runs after the grid adapter is attached, because its span lookup reads gridVideoList on
        // every layout.
        setLayoutManager()
    }


    /**
     * The grid height comes from getScreenHeight, using the display size, the _110sdp dimension
     * and the status-bar height. Both activity!! and the !! on the result throw if either is
     * missing.
     */
    private fun setLayoutManager() {
        val bottomHeightRatio = context?.resources?.getDimensionPixelSize(R.dimen._110sdp)
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val spanedLayoutManager = SpannedGridLayoutManager(
            orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
            spans = 2, fragment = this,
            height = baseVideoCallViewModel.getScreenHeight(
                size,
                bottomHeightRatio, AppUtils.getStatusBarHeight(activity!!)
            )!!
        )
        // Tells the spanned manager that item order is stable between layouts.
        spanedLayoutManager.itemOrderIsStable = true
        viewDataBinding?.rvVideoView?.layoutManager = spanedLayoutManager
        // All insets are zero, so grid tiles sit edge to edge.
        val decoration = SpaceItemDecorator(0, 0, 0, 0)
        viewDataBinding?.rvVideoView?.addItemDecoration(decoration)
        // Width and height in spans are computed per position on every layout pass. Because
        // gridVideoList is re-sorted before each notify, a participant's tile size follows its
        // current position, not the participant.
        spanedLayoutManager.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
            SpanSize(
                baseVideoCallViewModel.getWidth(position, gridVideoList),
                baseVideoCallViewModel.getHeight(position, gridVideoList)
            )
        }
    }

    /*
    * receive the message from remote peer//
    */
    override fun onReceiveServerMessage(message: Any?, isPrivate: Boolean, timeStamp: Long?, peerId: String?) {
        // Server-relayed messages and peer-to-peer messages share one handler.
        Log.d(TAG, "onReceiveServerMessage")
        handleMessageReceive(peerId, message)
    }

    /*
    * receive the message from remote peer//
    */
    override fun onReceiveP2PMessage(message: Any?, isPrivate: Boolean, timeStamp: Long?, peerId: String?) {
        // Same path as server messages. Privacy and timestamp arguments are not used.
        Log.d(TAG, "onReceiveP2PMessage")
        handleMessageReceive(peerId, message)
    }

    /**
     * Strings containing CONNECTED_TIMESTAMP_KEY from a non-blank peer are control messages: they
     * are consumed and never counted. Everything else, including null messages, adds one to the
     * stored notification count before being forwarded. For example, a stored 2 becomes 3. The
     * count is then read back, so the value reported is whatever is stored after sendMessageData
     * returns.
     */
    private fun handleMessageReceive(peerId: String?, message: Any?) {

        if (!peerId.isNullOrBlank() && message is String) {
            if (message.contains(AppConstants.CONNECTED_TIMESTAMP_KEY)) {
                handleTimeStampMessage(peerId, message)
                return
            }
        }

        val appSharedPrefs = AppSharedPrefs.getInstance(context)
        var notifCount = appSharedPrefs.getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0) + 1
        appSharedPrefs.putInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, notifCount)

        listener.sendMessageData(peerId, message, peerIdName, skylinkConnection)
        notifCount = appSharedPrefs.getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0)
        listener.updateMessageCount(notifCount)
    }

    /**
     * The timestamp is stored first, whatever the peer's state. The local-video limit check runs
     * only for peers that already have a video entry. Both dialog callbacks are empty, so the
     * dialog only informs.
     */
    fun handleTimeStampMessage(peerId: String, message: String) {
        Log.d(TAG, "Receive result: $message")
        baseVideoCallViewModel.saveTimestamp(peerId, message, timestampMap)

        val isBreakRule = videoViewList.any { it.peerId == peerId }
        if (isBreakRule) {
            Log.d(TAG, "Receive result - isNeedToMuteLocalVideo")
            if (baseVideoCallViewModel.isNeedToDestroyLocalVideo(
                    peerId,
                    timestampMap, videoViewList, gridVideoList, smallVideoViewList
                )
            ) {
                val limitMessage = resources.getString(R.string.video_limit_message)

                DialogUtils.showDialog(
                    message = limitMessage,
                    context = context!!,
                    dialogClick = object : DialogClick {
                        override fun onPositiveClick() {
                        }

                        override fun onNegativeClick() {
                        }
                    }
                )
            }

            refreshView()
        }
    }
    /*
    ** Action button click of retry button on error layout//
    */

    override fun onRetryCall() {
        // Passes true to showRetryOption, as on a successful connection, then runs the full
        // connect sequence again. That sequence creates local media and starts audio routing once
        // more.
        Log.d(TAG, "onRetryCall")
        baseVideoCallViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
        connectToRoom()
    }

    /*
    * invite in existing on going call//
    * */
    override fun onClickInvite() {
        // Requires a network connection before anything else. The share chooser opens only after
        // DynamicLinkUtils returns a link for the stored room name.
        if (!AppUtils.isInternetAvailable(context!!)) {
            AppUtils.showToast(context, getString(R.string.no_internet_connection))
            return
        }
        val deepLink = AppSharedPrefs.getInstance(context)
            .getString(AppSharedPrefs.PREF_KEY.ROOMNAME, "")
        DynamicLinkUtils.getDynamicLink(deepLink) { uri: Uri ->
            val uriString = uri.toString()
            Log.d(TAG, uriString)

            val inviteIntent = ShareRoomUtils.createShareIntent(context!!, uriString)
            if (inviteIntent != null) {
                context!!.startActivity(Intent.createChooser(inviteIntent, "Share room"))
            }
        }
    }

    /*
    ** receive time in format by observable and set the time to actionbar
    * and save the call duration in shared prefrence//
    */
    override fun getAudioCallTime(time: String) {
        // Called on each timer tick. The formatted time goes to the listener and overwrites
        // CALL_DURATION in shared preferences.
        listener.callDurationTime(time)
        AppSharedPrefs.getInstance(context).putString(AppSharedPrefs.PREF_KEY.CALL_DURATION, time)
    }


    /*
    * flipcamera usign skylink connection//
    */
    override fun onFlipCamera() {
        Log.d(TAG, "onflipCamera")
        // Passes this fragment as the SDK callback for the camera switch.
        skylinkConnection?.switchCamera(this)
    }

    /*
    * this function ia helpful for close the single view for local as well as other attendees//
    * */
    override fun onSingleViewClose() {
        // The single view is closed only while one is open. The activity logo is reset in every
        // case.
        Log.d(TAG, "onSingleViewClose")

        if (isFullView) {
            isFullView = false
            baseVideoCallViewModel.closeSingleView(viewDataBinding)
            refreshView()
        }

        (activity as? BaseMeetingActivity)?.changeToDefaultLogo()
    }

    /*
   * call the interface to show the  enable/disable for camera button
   * */
    override fun changeCameraButtonStatus(isMute: Boolean) {
        // Only forwards the state to the host listener.
        listener.changeCameraButtonStatus(isMute)
    }

    /**
     * Tapping any tile in any of the three lists enlarges that participant.
     */
    override fun onItemClickRecyclerView(position: Int, videoAttendeesModel: VideoAttendeesModel) {
        Log.d(TAG, "onItemClickRecyclerView")
        processSingleView(videoAttendeesModel)
    }

    /**
     * Same as a tile tap, but the tile opens in screen-share mode.
     */
    override fun onBackToShareScreenClick(position: Int, videoAttendeesModel: VideoAttendeesModel) {
        processSingleView(videoAttendeesModel, true)
    }

    /**
     * Sets the enlarged model and the full-view flag before telling the listener, then lets
     * setUpdatedList adjust the main and strip lists around the chosen peer id. In share mode the
     * strip is hidden and every strip renderer is detached from its parent. Otherwise the strip is
     * shown again and fully rebound. Config.sharingScreen mirrors the chosen mode.
     */
    private fun processSingleView(data: VideoAttendeesModel, isShowShareScreen: Boolean = false) {
        singleViewModel = data
        isFullView = true
        listener.onSingleFullView()
        baseVideoCallViewModel.setUpdatedList(videoViewList, smallVideoViewList, data.peerId)
        isLocalViewSelf = data.isLocalPeer
        baseVideoCallViewModel.addSingleView(data, viewDataBinding, isShowShareScreen)
        if (isShowShareScreen) {
            Config.sharingScreen = true
            viewDataBinding.rvAttendees.visibility = View.INVISIBLE
            smallVideoViewList.forEach { item ->
                Utils.removeViewFromParent(item.videoView)
            }
        } else {
            Config.sharingScreen = false
            viewDataBinding.rvAttendees.visibility = View.VISIBLE
            attendeesVideoAdapter.notifyDataSetChanged()
        }
        baseVideoCallViewModel.updateAudioAttendeesListLayout(
            audioAttendeesList,
            viewDataBinding,
            isFullView
        )
    }

    /*
    * get the error message with p0 as param for error showing when room is locked cannot join to the room//
    ** */
    override fun onConnectToRoomFailed(errorMessage: String?) {

        // Passes false to showRetryOption and hides the loading view. The grid is left as it was.
        Log.d(TAG, "onConnectToRoomFailed -> p0: $errorMessage")

        baseVideoCallViewModel.showRetryOption(false, viewDataBinding?.layoutError?.clErrorLayout)
        baseVideoCallViewModel.hideShowLoadingView(
            false, viewDataBinding?.rvVideoView,
            viewDataBinding?.layoutLoading
        )

    }

    /*
    * on successful connect: show the bottom bar, start the timer and add the local view//
    * */
    override fun onConnectToRoomSucessful() {
        // Runs once the room is joined. It shows the bottom bar, applies the mute choice made
        // before the call, starts the call timer, adds the local tile with whatever renderer
        // onCreateLocalMedia stored, records the local user in the attendee list and reports the
        // connected state.
        Log.d(TAG, "onConnectToRoomSucessful")
        baseVideoCallViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
        baseVideoCallViewModel.hideShowLoadingView(
            false, viewDataBinding?.rvVideoView,
            viewDataBinding?.layoutLoading
        )
        viewDataBinding?.rlBottomBar?.visibility = View.VISIBLE
        muteLocalAudio(isAudioMute)
        baseVideoCallViewModel.setupTimer()
        baseVideoCallViewModel.startTimer()

        addLocalView(localVideoView)
        setUpAttendessList()
        listener.isConnected(true)
    }

    /**
     * Only logged. Lock changes do not alter this screen.
     */
    override fun onChangeRoomLockStatus(isLocked: Boolean, peerId: String?) {
        Log.d(TAG, "onChangeRoomLockStatus")
    }

    /**
     * Clears the peer id set and empties the shared attendee list, then refreshes. Entries already
     * in the three video lists are left for the view model to keep or drop.
     */
    override fun onDisconnectFromRoom(skylinkEvent: SkylinkEvent?, peerId: String?) {
        Log.d(TAG, "onDisconnectFromRoom")
        if (skylinkEvent != null)
            Log.e(TAG, "onDisconnectFromRoom SkylinkEvent = " + skylinkEvent.code + " + " + skylinkEvent.description)
        else Log.e(TAG, "onDisconnectFromRoom SkylinkEvent = null")

        Log.e(TAG, "onDisconnectFromRoom String = ${peerId ?: "NULL"} ")


        baseVideoCallViewModel.hideShowLoadingView(
            false,
            viewDataBinding?.rvVideoView,
            viewDataBinding?.layoutLoading
        )
        peerIdName.clear()
        attendeesList?.removeAll { it -> true }
        refreshView()
    }

    override fun onReceiveWarning(error: SkylinkError?, info: HashMap<String, Any?>?) {
        Log.d(TAG, "onReceiveWarning")
    }

    /*
    * get callback for onreceEror/
    */
    override fun onReceiveError(skylinkError: SkylinkError?, info: HashMap<String, Any?>?) {
        // Only ROOM_REDIRECT_LOCKED is acted on: the fragment disconnects and shows the lock
        // dialog with the SDK's description. Other errors are only logged.
        Log.d(TAG, "onReceiveError")
        if (skylinkError != null) {
            Log.e(
                TAG,
                "onReceiveError skylinkError = " + skylinkError.code + " + " + skylinkError.description
            )
            if (skylinkError.code == SkylinkError.ROOM_REDIRECT_LOCKED.code) {
                disconnectFromRoom()
                showDialogLockRoom(skylinkError.description)
            }
        } else Log.e(TAG, "onReceiveError skylinkError = null")
    }

    override fun onReceiveInfo(info: SkylinkInfo?, extra: HashMap<String, Any?>?) {
        Log.d(TAG, "onReceiveInfo -> p0: ")
    }

    /*
    * call the adatper to add the local view//
    * */
    private fun addLocalView(localVideoView: SurfaceViewRenderer?) {
        // The local entry always takes index 0. For example, [A] becomes [local] and an empty list
        // becomes [local]. In the grid, the entry is appended instead, and the later sort decides
        // its position.
        val localVideos = baseVideoCallViewModel.addLocalPeer(
            AppSharedPrefs.getInstance(
                context
            )
                .getString(AppSharedPrefs.PREF_KEY.USERNAME, ""), skylinkConnection, localVideoView,
            isAudioMute, isVideoMute
        )

        if (videoViewList.size > 0) {
            videoViewList.removeAt(0)
            videoViewList.add(0, localVideos)
        } else {
            videoViewList.add(localVideos)
        }

        gridVideoList.add(localVideos)
        listener.sendDataToActivity(attendeesList?.size.toString())
        refreshView()
    }


    /*
    * notify adatepr and recyclerview to call about its changes and modification//
    * */
    private fun refreshView(isUpdateStatus: Boolean = false) {
        // Sorts the grid, then rebuilds the audio list from videoViewList, then notifies. With
        // isUpdateStatus true, only the items at the two stored indices are rebound, which keeps
        // the other renderers in place. The audio grid is always fully rebound.
        baseVideoCallViewModel.sortGridVideoList(gridVideoList)
        baseVideoCallViewModel.getAudioAttendeesList(
            audioAttendeesList,
            videoViewList,
            isFullView,
            viewDataBinding
        )
        if (isUpdateStatus) {
            conferenceVideoCallAdapter.notifyItemChanged(gridVideoListIndex)
            attendeesVideoAdapter.notifyItemChanged(smallVideoViewListIndex)
        } else {
            conferenceVideoCallAdapter.notifyDataSetChanged()
            attendeesVideoAdapter.notifyDataSetChanged()
        }
        attendeesAudioAdapter.notifyDataSetChanged()

    }


    /**
     * Only logged.
     */
    override fun onObtainSentVideoResolution(width: Int, height: Int, fps: Int, mediaId: String?, peerId: String?) {
        Log.d(TAG, "onObtainSentVideoResolution")
    }

    /*
  * this function provide the media info about the media when the state get updated of local
  * peer and the remote peer//
  */
    override fun onChangeRemoteMedia(media: SkylinkMedia?, peerId: String?) {
        // All remote state changes (mute, unmute, screen share ended, media gone) go through
        // updateAudioAndVideo.
        Log.d(TAG, "onChangeRemoteMedia")
        updateAudioAndVideo(media, peerId)
    }

    /**
     * Only logged. Tile shapes follow onObtainReceivedVideoResolution instead.
     */
    override fun onChangeVideoSize(size: Point?, media: SkylinkMedia?, peerId: String?) {
        Log.d(TAG, "onChangeVideoSize");
    }

    /*
    * this function provide the media info about the media when the local media the create//
    * */
    override fun onCreateLocalMedia(media: SkylinkMedia?) {
        // Audio media is stored and its state copied onto the local tile: muted, stopped or
        // unavailable all count as muted. Camera media is stored, and before the local entry
        // exists only the renderer is kept for addLocalView. Afterwards the entry's renderer is
        // replaced. With more than 4 grid entries, for example five, local video is destroyed and
        // the limit dialog is shown.
        Log.d(TAG, "onCreateLocalMedia")

        media ?: return
        if (media.mediaType == SkylinkMedia.MediaType.AUDIO || media.mediaType == SkylinkMedia.MediaType.AUDIO_MIC) {

            NorretoConfig.setLocalAudio(media)

            if (media.mediaState == SkylinkMedia.MediaState.MUTED ||
                media.mediaState == SkylinkMedia.MediaState.STOPPED ||
                media.mediaState == SkylinkMedia.MediaState.UNAVAILABLE
            ) {
                muteAudiCall(true)
            } else
                muteAudiCall(false)
        } else if (media.mediaType == SkylinkMedia.MediaType.VIDEO
            || media.mediaType == SkylinkMedia.MediaType.VIDEO_CAMERA
        ) {
            NorretoConfig.setLocalVideo(media)

            localVideoView = media.videoView
            val isBreakRule = videoViewList.any { it.isLocalPeer }
            if (isBreakRule) {
                baseVideoCallViewModel.updateLocalVideo(
                    localVideoView, videoViewList, gridVideoList,
                    smallVideoViewList
                )

                if (gridVideoList.size > 4) {
                    baseVideoCallViewModel.destroyLocalVideo(
                        videoViewList,
                        gridVideoList,
                        smallVideoViewList
                    )
                    val message = resources.getString(R.string.video_limit_message)
                    DialogUtils.showDialog(
                        message = message,
                        context = context!!,
                        dialogClick = object : DialogClick {
                            override fun onPositiveClick() {
                            }

                            override fun onNegativeClick() {
                            }
                        }
                    )
                } else {
                    // If the local tile is the one enlarged, the full view is rebuilt from the
                    // fresh local entry so it shows the new renderer.
                    if (isFullView && singleViewModel.isLocalPeer) {
                        val localModel = videoViewList.first { it.isLocalPeer }
                        processSingleView(localModel)
                    } else {
                        refreshView()
                    }
                }
            }

        }
    }

    /*
    * this function is call when the media to state to state receive change//
    * */
    override fun onReceiveRemoteMedia(media: SkylinkMedia?, peerId: String?) {
        // A video media with a renderer either refreshes the open single view and returns early,
        // skipping the limit check and refresh below, or is added to both lists and starts speed
        // polling. A screen-share renderer on the new entry opens it in share mode at once. Audio
        // media records the peer's mute state, re-applies the speaker and adds an entry. Video
        // media without a renderer falls through to the limit check.
        Log.d(TAG, "onReceiveRemoteMedia mediaType: ${media?.mediaType}")

        media ?: return
        if (media.isVideo) {
            if (media.videoView != null) {

                if (this::singleViewModel.isInitialized &&
                    baseVideoCallViewModel.isUpdateSingleView(
                        peerId,
                        media,
                        singleViewModel,
                        isFullView
                    )
                ) {
                    processSingleView(singleViewModel)
                    return
                } else {
                    val remoteAttendees = addRemoteView(media, peerId, audioMuteByPeer)

                    val mediaId = media.mediaId
                    startCheckTransferSpeed(mediaId)
                    if (remoteAttendees.shareScreenView != null) {
                        Log.d(TAG, "onReceiveRemoteMedia - processSingleView")
                        processSingleView(remoteAttendees, true)
                    }
                    Log.d(TAG, "isNeedToMuteLocalVideo: $peerId name: ${remoteAttendees.name} - Video")
                }
            }
        } else {
            val isMute = media.mediaState == MUTED || media.mediaState == STOPPED || media.mediaState == UNAVAILABLE

            if (peerId != null) {
                // The per-peer mute state is recorded before the tile is built, so addRemoteView
                // can pass it to addAttendess as audioMuteByPeer.
                audioMuteByPeer[peerId] = isMute
            }
            // With the speaker chosen, listed models turn it on after 3000 ms and again after 3500
            // ms. Other models turn it on at once and again after 500 ms. Each Handler here is a
            // new one, separate from timerHandler.
            var delayTime = 500L
            if (isSpeaker) {
                if (AudioRouter.unsupportedHWAECList.contains(Build.MODEL)) {
                    delayTime = 3500L
                    Handler().postDelayed({
                        AudioRouter.turnOnSpeaker()
                        Log.d(TAG, "onReceiveRemoteMedia turn speaker on after delay 3s.")
                    }, 3000)
                } else {
                    AudioRouter.turnOnSpeaker()
                    Log.d(TAG, "onReceiveRemoteMedia turn speaker on immediately.")
                }
                Handler().postDelayed({ AudioRouter.turnOnSpeaker() }, delayTime)
            }

            val remoteAttendees = addRemoteView(media, peerId, audioMuteByPeer)

            Log.d(TAG, "isNeedToMuteLocalVideo: $peerId name: ${remoteAttendees.name} - Audio")
        }

        // Runs for audio and video alike. It may destroy local video when the peer's stored
        // timestamp and the list sizes call for it.
        if (baseVideoCallViewModel.isNeedToDestroyLocalVideo(
                peerId,
                timestampMap, videoViewList, gridVideoList, smallVideoViewList
            )
        ) {
            val message = resources.getString(R.string.video_limit_message)
            DialogUtils.showDialog(
                message = message,
                positiveText = "OK",
                context = context!!,
                dialogClick = object : DialogClick {
                    override fun onPositiveClick() {
                    }

                    override fun onNegativeClick() {
                    }
                }
            )
        }

        refreshView()
    }

    /**
     * Only logged. The input resolution does not affect the tiles.
     */
    override fun onObtainInputVideoResolution(
        width: Int,
        height: Int,
        fps: Int,
        captureFormat: SkylinkCaptureFormat?,
        peerId: String?
    ) {
        Log.e(TAG, "[SA][VideoResInput] The current video input has width x height, fps: $width x $height, $fps fps.\r\n")
    }

    /**
     * The ratio is width divided by height, for example 1280 x 720 gives about 1.78. The first
     * report for a grid entry only stores the ratio. A later, different ratio rebinds the grid
     * item and any strip item for the same peer. Entries are matched by peer id, so the first grid
     * entry of that peer receives it.
     */
    override fun onObtainReceivedVideoResolution(width: Int, height: Int, fps: Int, mediaId: String?, peerID: String?) {
        Log.e(
            TAG,
            "[onObtainReceivedVideoResolution] videofrom Peer $peerID has width x height, fps: $width x $height, $fps fps.    $mediaId / $peerID\r\n "
        )

        val indexMatch = gridVideoList.map { it.peerId }.indexOf(peerID)
        if (indexMatch >= 0) {
            val newRatio = width * 1f / height
            gridVideoList[indexMatch].let {
                when {
                    it.ratio == 0f -> it.ratio = newRatio
                    it.ratio != newRatio -> {
                        Log.e(
                            TAG,
                            " ===> onObtainReceivedVideoResolution update item name ${it.name} update from ratio ${it.ratio} " +
                                    "to new Ratio =  $newRatio"
                        )
                        // The rebind happens on a later layout pass, after the new ratio has been
                        // assigned below, so the adapter sees the updated value.
                        conferenceVideoCallAdapter.notifyItemChanged(indexMatch)
                        val indexSmallMatch = smallVideoViewList.map { it.peerId }.indexOf(peerID)
                        if (indexSmallMatch >= 0) {
                            Log.e(
                                TAG,
                                " ===> onObtainReceivedVideoResolution update small item name ${it.name} update from ratio ${it.ratio} " +
                                        "to new Ratio =  $newRatio"
                            )
                            attendeesVideoAdapter.notifyItemChanged(indexSmallMatch)
                        }
                        it.ratio = newRatio
                    }
                }
            }
        }

    }

    /**
     * Only the stored local media reference is cleared. The local tile is not touched here.
     */
    override fun onDestroyLocalMedia(media: SkylinkMedia?) {
        Log.d(TAG, "onDestroyLocalMedia")
        media ?: return
        if (media.mediaType == SkylinkMedia.MediaType.AUDIO ||
            media.mediaType == SkylinkMedia.MediaType.AUDIO_MIC
        ) {
            NorretoConfig.setLocalAudio(null)
        } else if (media.mediaType == SkylinkMedia.MediaType.VIDEO || media.mediaType == SkylinkMedia.MediaType.VIDEO_CAMERA) {
            NorretoConfig.setLocalVideo(null)
        }
    }

    /*
    * this function provide the media info about the media when the local media the change//
    * */
    override fun onChangeLocalMedia(media: SkylinkMedia?) {
        // Only the stored media is replaced. Tiles change through the other media callbacks.
        Log.d(TAG, "onChangeLocalMedia")

        media ?: return
        if (media.mediaType == SkylinkMedia.MediaType.AUDIO ||
            media.mediaType == SkylinkMedia.MediaType.AUDIO_MIC
        ) {
            NorretoConfig.setLocalAudio(media)
        } else if (media.mediaType == SkylinkMedia.MediaType.VIDEO || media.mediaType == SkylinkMedia.MediaType.VIDEO_CAMERA) {
            NorretoConfig.setLocalVideo(media)
        }
    }

    /**
     * When screen share becomes unavailable, polling stops for the peer's current media id, the
     * share view is removed, and polling restarts for whatever entry the peer has afterwards. An
     * open full view is then rebuilt without share mode. Camera video updates mute or removal, the
     * slot dialog and the camera button, and then forces a full rebind. Audio only changes mute
     * marks, so just the peer's items are rebound.
     */
    private fun updateAudioAndVideo(media: SkylinkMedia?, peerId: String?) {
        media ?: return
        var isOnlyUpdateStatus = true

        // video
        if (media.isVideo) {

            if (media.mediaType == SkylinkMedia.MediaType.VIDEO_SCREEN) {
                if (media.mediaState == SkylinkMedia.MediaState.UNAVAILABLE) {
                    val mediaId = videoViewList.firstOrNull { it.peerId == peerId }?.mediaId ?: ""
                    stopCheckSpeed(mediaId)
                    baseVideoCallViewModel.removeShareScreenView(
                        peerId,
                        smallVideoViewList,
                        videoViewList,
                        gridVideoList
                    )
                    val mediaIdNew = videoViewList.firstOrNull { it.peerId == peerId }?.mediaId
                    startCheckTransferSpeed(mediaIdNew.orEmpty())
                    if (isFullView) {
                        // Reached only while a full view is open, so singleViewModel is set.
                        processSingleView(singleViewModel, false)
                    }
                }
            } else {
                // Muted and stopped count as a mute. Unavailable is handled separately, because it
                // also removes the tile.
                val isMute =
                    media.mediaState == MUTED || media.mediaState == STOPPED
                val isUnavailable = media.mediaState == UNAVAILABLE
                if (isFullView) {
                    baseVideoCallViewModel.updateFullViewToggle(
                        singleViewModel,
                        smallVideoViewList,
                        videoViewList,
                        gridVideoList,
                        viewDataBinding,
                        peerId,
                        isMute
                    )
                } else {
                    baseVideoCallViewModel.updateRemoteVideoToggle(
                        peerId,
                        videoViewList,
                        gridVideoList,
                        isMute
                    )
                }
                // The media id is read before removeRemoteView, because afterwards the peer's
                // entry may no longer be found.
                if (isUnavailable) {
                    val mediaId = videoViewList.firstOrNull { it.peerId == peerId }?.mediaId ?: ""
                    stopCheckSpeed(mediaId)
                    baseVideoCallViewModel.removeRemoteView(
                        peerId,
                        videoViewList,
                        smallVideoViewList,
                        gridVideoList
                    )
                }

                // Checked after either a mute or a removal, since both can free a video slot in
                // the grid.
                if (isMute || isUnavailable) {
                    // show a message when a video slot becomes available
                    baseVideoCallViewModel.isVideoSlotAvailable(gridVideoList) { isAvailable ->
                        if (isAvailable) {
                            val message = resources.getString(R.string.video_available_message)
                            DialogUtils.showDialog(
                                message = message,
                                positiveText = "OK",
                                context = context!!
                            )
                        }
                    }
                }

                // enable or disable the camera button
                baseVideoCallViewModel.isEnableVideoButton(gridVideoList) {
                    listener.enableCameraButton(it)
                }

                isOnlyUpdateStatus = false
            }
        } else {
            // audio
            val isMute = media.mediaState == MUTED || media.mediaState == STOPPED || media.mediaState == UNAVAILABLE
            // The enlarged tile shows its own mute mark, which is updated separately from the
            // lists.
            if (isFullView)
                baseVideoCallViewModel.updateMuteState(peerId, singleViewModel, isMute, viewDataBinding)
            baseVideoCallViewModel.updateRemoteAudio(
                peerId,
                videoViewList,
                gridVideoList,
                isMute,
                smallVideoViewList
            )
        }

        // Recorded after the list updates, so the indices match the lists that will be rebound. A
        // peer missing from a list gives -1.
        gridVideoListIndex = gridVideoList.indexOfFirst { it.peerId == peerId }
        smallVideoViewListIndex = smallVideoViewList.indexOfFirst { it.peerId == peerId }

        refreshView(isOnlyUpdateStatus)
    }

    /**
     * The same peer and media are added twice, once to the main list and once to the strip, each
     * with its own entry. Only the main-list entry is returned. The audioMuteByPeer parameter
     * hides the field of the same name.
     */
    private fun addRemoteView(
        media: SkylinkMedia,
        peerId: String?,
        audioMuteByPeer: HashMap<String, Boolean>
    ): VideoAttendeesModel {
        Log.d(TAG, "addRemoteView peerId = $peerId")

        val remoteAttendees = baseVideoCallViewModel.addAttendess(
            videoViewList,
            audioMuteByPeer,
            skylinkConnection?.getUserInfo(peerId), media,
            peerId, skylinkConnection
        )

        baseVideoCallViewModel.addAttendess(
            smallVideoViewList,
            audioMuteByPeer,
            skylinkConnection?.getUserInfo(peerId), media,
            peerId, skylinkConnection
        )
        return remoteAttendees
    }

    /**
     * Adds the local user to the attendees list and notifies the adapter//
     */
    private fun setUpAttendessList() {

        // The stored username marks the local user in attendeesList. Only the strip adapter is
        // rebound, and the new size goes to the host.
        baseVideoCallViewModel.addLocalUser(
            AppSharedPrefs.getInstance(
                context
            )
                .getString(AppSharedPrefs.PREF_KEY.USERNAME, ""),
            skylinkConnection, true, attendeesList
        )

        attendeesVideoAdapter.notifyDataSetChanged()
        listener.sendDataToActivity(attendeesList?.size.toString())
    }


    /*
    * this function provide the permission info at the time when the lack of the one or multiple permission//
    * */
    override fun onRequirePermission(intent: Intent?, id: Int, info: SkylinkInfo?) {
        // Only logged. The array-based overload handles permission requests.
        Log.d(TAG, "onRequirePermission1");
    }

    override fun onRequirePermission(permissions: Array<out String>?, id: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onRequirePermission");
        // Permission prompts and follow-ups are delegated to Utils together with the connection.
        Utils.onPermissionRequiredHandler(permissions, id, info, TAG, context, this, skylinkConnection);

    }

    /**
     * Only logged. The array-based overload handles grants.
     */
    override fun onGrantPermission(intent: Intent?, id: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onGrantPermission1");
    }

    override fun onGrantPermission(permissions: Array<out String>?, id: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onGrantPermission");
        Utils.onPermissionGrantedHandler(permissions, id, TAG);
    }

    override fun onDenyPermission(intent: Intent?, id: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onDenyPermission")
    }

    /**
     * A missing info object is passed on with code 0.
     */
    override fun onDenyPermission(permissions: Array<out String>?, id: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onDenyPermission");
        Utils.onPermissionDeniedHandler(info?.code ?: 0, context, TAG, info)

    }

    /**
     * Only logged, like the data-connection and refresh callbacks below. None of them change tiles
     * or lists.
     */
    override fun onReceiveRemotePeerUserData(userData: Any?, peerId: String?) {
        Log.d(TAG, "onReceiveRemotePeerUserData")
    }

    override fun onOpenRemotePeerDataConnection(peerId: String?) {
        Log.d(TAG, "onOpenRemotePeerDataConnection")
    }

    override fun onRefreshRemotePeerConnection(
        peerId: String?,
        userInfo: UserInfo?,
        hasDataChannel: Boolean,
        isIceRestarted: Boolean
    ) {
        Log.d(TAG, "onRefreshRemotePeerConnection")
    }

    override fun onConnectWithRemotePeer(peerId: String?, userInfo: UserInfo?, hasDataChannel: Boolean) {
        Log.d(TAG, "ROOM onConnectWithRemotePeer")
    }

    /**
     * Only peers whose userData is a JSONObject are processed. Any other join is ignored
     * completely, and peerId!! throws when the id is null. After the toast, the peer receives this
     * device's timestamp message, its id is remembered and it is added to the lists. The count
     * sent to the host here is videoViewList's size.
     */
    override fun onReceiveRemotePeerJoinRoom(peerId: String?, userInfo: UserInfo?) {
        Log.d(TAG, "ROOM onReceiveRemotePeerJoinRoom")
        if (userInfo?.userData is JSONObject) {
            AppUtils.showCustomToast(
                context,
                String.format(
                    getString(R.string.peer_joined_message),
                    (userInfo.userData as JSONObject).optString("userName")
                )
            )

            // Sent before addRemotePeer, so the message is built from the list as it was before
            // the newcomer was added.
            sendConnectedTimestampRequestMsg(peerId!!, getConnectedTimeStamp())

            peerId.let {
                if (it.isNotEmpty())
                    peerIdName.add(it)
            }

            baseVideoCallViewModel.addRemotePeer(
                peerId,
                userInfo.userData as JSONObject,
                skylinkConnection,
                attendeesList,
                videoViewList, smallVideoViewList
            )

            val size = attendeesList?.size ?: 0

            listener.sendDataToActivity(videoViewList.size.toString())
            Log.e(TAG, "onReceiveRemotePeerJoinRoom size $size")
            // The room lock is re-evaluated from the attendee count after every join.
            setLockRoom(size, this)
            refreshView()
        }
    }


    override fun onReceiveRemotePeerLeaveRoom(
        peerID: String?,
        skylinkInfo: SkylinkInfo?,
        userInfo: UserInfo?
    ) {
        // Handles a leave, stops polling for the peer's first media id and re-evaluates the room
        // lock. On listed models with the speaker chosen, the speaker is turned off once one
        // attendee remains, for example when only the local user is left.
        Log.e(TAG, "ROOM onReceiveRemotePeerLeaveRoomc peerID = $peerID")
        // The media id is read before handleRemotePeerLeave removes the peer's entry.
        val mediaId = videoViewList.firstOrNull { it.peerId == peerID }?.mediaId ?: ""
        handleRemotePeerLeave(peerID, null, userInfo)


        stopCheckSpeed(mediaId)

        val size = attendeesList?.size ?: 0
        Log.e(TAG, "onReceiveRemotePeerLeaveRoom size $size")
        setLockRoom(size, this)

        if (AudioRouter.unsupportedHWAECList.contains(Build.MODEL) && isSpeaker) {
            if (attendeesList?.size == 1) {
                AudioRouter.turnOffSpeaker()
            }
        }
    }

    /**
     * Only logged. No tile is removed.
     */
    override fun onErrorForRemotePeerConnection(error: SkylinkError?, details: HashMap<String, Any?>?) {
        Log.e(TAG, "ROOM onErrorForRemotePeerConnection -> p0: $error, p1: $details")
    }

    override fun onDisconnectWithRemotePeer(
        peerID: String?,
        userInfo: UserInfo?,
        hasDataChannel: Boolean
    ) {
        // Goes through the same removal as a leave, using the SDK's user info for the toast.
        Log.e(TAG, "ROOM onDisconnectWithRemotePeer -> p0: $peerID, p1: $userInfo")
        handleRemotePeerLeave(peerID, null, userInfo)
    }

    /**
     * Does nothing while the fragment is detached. The dialog is built once and shown again on
     * each later call.
     */
    override fun onMaxVolumeReached() {
        if (activity == null) {
            return
        }
        if (volumeWarningDialog == null) {
            val builder =
                AlertDialog.Builder(context!!)
            builder.setMessage(R.string.confirmation_max_volume)
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            volumeWarningDialog = builder.create()
        }
        volumeWarningDialog!!.show()
    }

    /**
     * Dismisses the warning if it was ever built.
     */
    override fun onVolumeDecreased() {
        volumeWarningDialog?.dismiss()
    }

    /**
     * Creates the local media, starts audio routing and connects to the room.
     */
    private fun connectToRoom() {
        // The loading view stays up until onConnectToRoomSucessful or onConnectToRoomFailed hides
        // it.
        Log.d(TAG, "connectToRoom TEST")
        baseVideoCallViewModel.hideShowLoadingView(
            true,
            viewDataBinding?.rvVideoView,
            viewDataBinding?.layoutLoading
        )
        context?.let {
            // Local camera and microphone media are requested before joining; the camera only when
            // the call was not joined with video off. The room connection only happens while a
            // context is attached.
            if (!isVideoMute) skylinkConnection?.createLocalMedia(
                SkylinkConfig.VideoDevice.CAMERA_FRONT,
                null, this
            )
            skylinkConnection?.createLocalMedia(
                SkylinkConfig.AudioDevice.MICROPHONE,
                null, this
            )

            // Audio routing starts before the connection, with this fragment as its callback, and
            // then the audio mode is initialized.
            AudioRouter.startAudioRouting(context, activity as? BaseMeetingActivity, this);
            AudioRouter.initAudioMode();

            // Joins with self info built from the stored username. Results arrive through the
            // lifecycle callbacks.
            AppUtils.connectToRoom(
                it, skylinkConnection,
                baseVideoCallViewModel.addSelfInfo(
                    AppSharedPrefs.getInstance(activity)
                        .getString(AppSharedPrefs.PREF_KEY.USERNAME, ""),
                    true
                ), this
            )
        }
    }

    /**
     * Requests audio and video in both directions and registers this fragment as listener right
     * away. context!! throws if the fragment is detached.
     */
    private fun initializeSkylinkConnection() {
        Log.e(TAG, "TEST initializeSkylinkConnection TEST")
        skylinkConnection = NorretoConfig.getInstance(context).initConfig(
            context!!, SkylinkConfig.AudioVideoConfig.AUDIO_AND_VIDEO,
            SkylinkConfig.AudioVideoConfig.AUDIO_AND_VIDEO, 8, this
        )
        setListeners()
    }

    /**
     * All five listeners are removed before clearInstance, so no further callback reaches this
     * fragment.
     */
    private fun clearSkylinkConnection() {
        if (skylinkConnection != null) {
            Log.e(TAG, "TEST clearSkylinkConnection TEST")
            skylinkConnection!!.setLifeCycleListener(null)
            skylinkConnection!!.setMediaListener(null)
            skylinkConnection!!.setOsListener(null)
            skylinkConnection!!.setRemotePeerListener(null)
            skylinkConnection!!.setMessagesListener(null)
            skylinkConnection!!.clearInstance()
        }
    }

    /**
     * Registers this fragment for all five listener types and always returns true.
     */
    override fun setListeners(): Boolean {
        skylinkConnection?.setLifeCycleListener(this)
        skylinkConnection?.setMediaListener(this)
        skylinkConnection?.setOsListener(this)
        skylinkConnection?.setRemotePeerListener(this)
        skylinkConnection?.setMessagesListener(this)
        return true
    }

    /**
     * Builds a separate fragment carrying the two mute flags that its startCallSession reads. The
     * receiver instance is not changed.
     */
    fun newInstance(audioMute: Boolean, videoMute: Boolean, isSpeaker: Boolean): Fragment {
        val args = Bundle()
        val fragment = VideoCallFragment()
        args.putBoolean(AppConstants.isAudioMute, audioMute)
        args.putBoolean(AppConstants.isVideoMute, videoMute)
        fragment.arguments = args
        return fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
    }

    /**
     * Leaving the host ends the call. Cleanup happens here, not in onDestroyView.
     */
    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach")
        disconnectFromRoom()
    }

    /**
     * Disconnects with this fragment as callback, stops audio routing, resets the call timer and
     * unregisters the connection. Every speed runnable in the map is then removed from
     * timerHandler.
     */
    fun disconnectFromRoom() {
        Log.e(TAG, "TEST disconnectFromRoom");

        if (skylinkConnection != null) skylinkConnection?.disconnectFromRoom(this)
        AudioRouter.stopAudioRouting(context);
        baseVideoCallViewModel.resetTimer()
        clearSkylinkConnection()
        mapsRunnable.forEach {
            timerHandler.removeCallbacks(it.value)
        }
    }

    /*
    ** Method to toggle(audio mute/ unmute)//
    */
    fun muteAudiCall(isAudioMute: Boolean) {
        // Has no effect before the connection object exists. Otherwise the SDK mute and the local
        // peer's entries are updated together, followed by a full rebind.
        if (skylinkConnection != null) {
            muteLocalAudio(isAudioMute)
            val peerId = skylinkConnection?.localPeerId
            baseVideoCallViewModel.updateRemoteAudio(
                peerId,
                videoViewList,
                gridVideoList,
                isAudioMute,
                smallVideoViewList
            )
            refreshView()
        }
    }

    /**
     * Only turning video off while a tile is enlarged goes through the full-view update. Turning
     * it on, or any change without a full view, updates the local entry in the grid lists.
     */
    fun stopVideo(videoOff: Boolean) {
        Log.d(TAG, "TEST stopVideo")
        if (skylinkConnection != null) {
            muteLocalVideo(videoOff)
            if (isFullView && videoOff) {
                baseVideoCallViewModel.updateFullViewToggle(
                    singleViewModel,
                    smallVideoViewList,
                    videoViewList,
                    gridVideoList,
                    viewDataBinding,
                    skylinkConnection?.localPeerId, videoOff
                )
                attendeesVideoAdapter.notifyDataSetChanged()
            } else {
                baseVideoCallViewModel.updateRemoteVideoToggle(
                    skylinkConnection?.localPeerId,
                    videoViewList,
                    gridVideoList,
                    videoOff
                )
                refreshView()
            }
        }
    }

    /**
     * Removes the local entry from the main and grid lists and rebinds.
     */
    fun removeLocalVideoFromGrid() {
        baseVideoCallViewModel.removeLocalView(videoViewList, gridVideoList)
        refreshView()
    }

    /**
     * Other hosts leave listener unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach")

        if (context is EventDataListener) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    /**
     * Treated like a peer leaving, with the toast taken from the SDK user info.
     */
    override fun onHandleDisconnectFromGroupChat(peerID: String?, info: SkylinkInfo?, userInfo: UserInfo?) {

        Log.e(TAG, "onHandleDisconnectFromGroupChat");
        handleRemotePeerLeave(peerID, null, userInfo)
    }

    /**
     * Only stores the values. updateScreenView later uses userInfoChat.
     */
    fun handleData(peerID: String?, info: SkylinkInfo?, userInfo: UserInfo?) {
        Log.d(TAG, "handleData")
        peerIDChat = peerID
        userInfoChat = userInfo
        Log.e(TAG, peerID)
    }

    /**
     * KEY_USERINFO is parsed before KEY_DATA is checked, so malformed JSON is only logged and
     * nothing is removed. When KEY_DATA holds a peer id, that peer is removed, the toast uses
     * userName from the stored JSON, and KEY_DATA is cleared so the same removal cannot run twice.
     */
    fun updateScreenView() {
        Log.d(TAG, "updateScreenView")

        val KEY_DATA = AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.KEY_DATA, "")
        val KEY_USER_INFO =
            AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.KEY_USERINFO, "")
        try {
            val userInfoJson = JSONObject(KEY_USER_INFO)
            if (!KEY_DATA.isNullOrEmpty()) {
                handleRemotePeerLeave(KEY_DATA, userInfoJson, userInfoChat)
                AppSharedPrefs.getInstance(context).putString(AppSharedPrefs.PREF_KEY.KEY_DATA, "")
                AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.KEY_USERINFO, "")
            }

            Log.d("My App", userInfoJson.toString())
        } catch (t: Throwable) {
            Log.e("My App", "Could not parse malformed JSON: \"$KEY_USER_INFO\"")
        }
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    /**
     * Removes the peer from all lists, its timestamp and the attendee list. With 3 or fewer grid
     * entries left, for example 4 minus 1, a video slot is marked free and the camera button is
     * enabled. An open full view closes when the strip is empty. If the enlarged peer left, the
     * view switches to the local entry, or to the last strip entry when there is no local one.
     */
    private fun handleRemotePeerLeave(peerID: String?, info: JSONObject?, userInfo: UserInfo?) {
        Log.e(TAG, "onHandleDisconnectFromGroupChat");

        baseVideoCallViewModel.removeRemotePeer(
            peerID,
            videoViewList,
            gridVideoList,
            smallVideoViewList,
            timestampMap,
            attendeesList
        )

        if (gridVideoList.size <= 3) {
            Config.videoSlotAvailable = true
            baseVideoCallViewModel.isVideoSlotAvailable(gridVideoList) { isAvailable ->
                if (isAvailable) {
                    val message = resources.getString(R.string.video_available_message)
                    DialogUtils.showDialog(
                        message = message,
                        positiveText = "OK",
                        context = context!!
                    )
                }
            }
            listener.enableCameraButton(true)
        }

        if (isFullView) {
            if (smallVideoViewList.size < 1) {
                baseVideoCallViewModel.closeSingleView()
            } else {
                if (singleViewModel.peerId == peerID) {
                    val localModel = baseVideoCallViewModel.getLocalModel(smallVideoViewList)
                    if (localModel == null)
                        processSingleView(smallVideoViewList[smallVideoViewList.size - 1])
                    else processSingleView(localModel)
                }
            }
        }

        // The JSON from updateScreenView takes precedence for the name. Otherwise the SDK user
        // info is used, and no toast appears while the fragment is not added.
        if (info != null) {
            if (isAdded)
                AppUtils.showCustomToast(
                    context,
                    String.format(getString(R.string.peer_leave_message), info.optString("userName"))
                )
        } else if (userInfo?.userData is JSONObject) {
            if (isAdded)
                AppUtils.showCustomToast(
                    context,
                    String.format(
                        getString(R.string.peer_leave_message),
                        (userInfo.userData as JSONObject).optString("userName")
                    )
                )
        }

        if (!peerID.isNullOrEmpty()) {
            peerIdName.remove(peerID)
        }

        refreshView()
        listener.sendDataToActivity(attendeesList?.size.toString())
    }

    /**
     * Returns early when this id is already polled or when no entry with this media id has a name.
     * The first check runs immediately, and each run re-posts itself every TIME_DELAY_CHECK_SPEED
     * ms until stopCheckSpeed or disconnectFromRoom removes it.
     */
    private fun startCheckTransferSpeed(mediaId: String) {
        if (mapsRunnable[mediaId] != null) {
            return
        }

        if (videoViewList.firstOrNull { it.mediaId == mediaId }?.name.isNullOrBlank()) return

        Log.d(
            TAG,
            "startCheckTransferSpeed name ${(videoViewList.firstOrNull { it.mediaId == mediaId }?.name)} of media $mediaId"
        )

        val runnable: Runnable = object : Runnable {
            override fun run() {
                startCheckSpeed(mediaId)
                timerHandler.postDelayed(this, TIME_DELAY_CHECK_SPEED)
            }
        }

        mapsRunnable[mediaId] = runnable
        timerHandler.postDelayed(runnable, 0)
    }

    private fun stopCheckSpeed(mediaId: String) {
        Log.d(TAG, "stopCheckSpeed mediaId $mediaId")
        if (mediaId.isBlank()) return

        // An id that startCheckTransferSpeed never registered (a participant without a name) has
        // nothing to stop. Blank ids are filtered out just above. The entry is removed, so a later
        // startCheckTransferSpeed for the same id starts polling again.
        val runnable = mapsRunnable.remove(mediaId) ?: return
        timerHandler.removeCallbacks(runnable)
    }

    /**
     * Asks the SDK only while a matching entry exists. The result arrives asynchronously, so the
     * entry is looked up again when it comes in.
     */
    private fun startCheckSpeed(mediaId: String) {
        videoViewList.firstOrNull { it.mediaId == mediaId }?.let {
            Log.v(TAG, "startCheckSpeed name ${(it.name)} of media $mediaId")
            skylinkConnection?.getReceivedTransferSpeed(mediaId, object : SkylinkCallback.TransferSpeed {
                override fun onReceiveTransferSpeed(speed: Double) {
                    Log.v(TAG, "onReceiveTransferSpeed $mediaId speed = $speed");

                    // tranferSpeeds is kept newest-first and capped at STEPS_CHECK_SPEED entries.
                    // Example: [a, b, c] plus a new d becomes [d, a, b, c], and dropping index 3
                    // leaves [d, a, b].
                    videoViewList.firstOrNull { it.mediaId == mediaId }?.let { item ->
                        item.tranferSpeeds.add(0, speed)
                        if (item.tranferSpeeds.size > STEPS_CHECK_SPEED) {
                            item.tranferSpeeds.removeAt(STEPS_CHECK_SPEED)
                        }

                        refreshViewItem(item)
                    }

                    // A grid entry that is not the same object gets the same newest-first,
                    // three-sample update, but no refresh is triggered from this path.
                    gridVideoList.firstOrNull { it.mediaId == mediaId && it !in videoViewList }?.let { item ->
                        item.tranferSpeeds.add(0, speed)
                        if (item.tranferSpeeds.size > STEPS_CHECK_SPEED) {
                            item.tranferSpeeds.removeAt(STEPS_CHECK_SPEED)
                        }
                    }
                }
            })
        }
    }

    /**
     * Judges the connection only once STEPS_CHECK_SPEED samples exist. If all three are at or
     * below 80, the tile is poor. If all three are above 80, it is good. Mixed results keep the
     * current state. For example, [40, 60, 80] marks it poor, [90, 85, 120] marks it good, and
     * [50, 90, 70] changes nothing. Adapters and the full view are notified only when the state
     * flips.
     */
    private fun refreshViewItem(item: VideoAttendeesModel) {
        if (item.tranferSpeeds.size >= STEPS_CHECK_SPEED) {
            val filtered = item.tranferSpeeds.filter { it > MIN_VIDEO_CONNECTION_SPEED }

            val check = when (filtered.size) {
                0 -> true
                STEPS_CHECK_SPEED -> false
                else -> null
            }

            check?.let {
                if (check != item.isPoorNetwork) {
                    item.isPoorNetwork = check

                    val indexMatch = gridVideoList.map { it.mediaId }.indexOf(item.mediaId)
                    if (indexMatch >= 0) {
                        Log.e(
                            TAG,
                            " ===> refreshViewItem name ${item.name} have item.tranferSpeeds = ${item.tranferSpeeds} " +
                                    "of media ${item.mediaId}"
                        )
                        conferenceVideoCallAdapter.notifyItemChanged(indexMatch)
                    }

                    val indexSmallMatch = smallVideoViewList.map { it.mediaId }.indexOf(item.mediaId)
                    if (indexSmallMatch >= 0) {
                        attendeesVideoAdapter.notifyItemChanged(indexSmallMatch)
                    }

                    if (isFullView) {
                        baseVideoCallViewModel.updateFullViewPoorConnection(
                            item.peerId, singleViewModel,
                            check, viewDataBinding
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores the choice so later remote audio follows it, then switches the route at once.
     */
    fun changeSpeaker(isSpeakerOn: Boolean) {
        this.isSpeaker = isSpeakerOn
        if (isSpeakerOn) {
            AudioRouter.turnOnSpeaker()
        } else {
            AudioRouter.turnOffSpeaker()
        }
    }

    /**
     * The view model builds the message from the current videoViewList.
     */
    fun getConnectedTimeStamp(): String {
        return baseVideoCallViewModel.getConnectedTimestampMessage(videoViewList)
    }

    /**
     * Blank ids are skipped. The message is relayed by the server to this one peer, and an error
     * shows a toast with the SDK's description.
     */
    private fun sendConnectedTimestampRequestMsg(peerId: String, msg: String) {
        if (peerId.isNotBlank()) {
            Log.d(TAG, "Send timestamp to: $peerId")
            skylinkConnection.sendServerMessage(msg, peerId, object : SkylinkCallback {
                override fun onError(error: SkylinkError?, info: HashMap<String, Any?>?) {
                    AppUtils.showToast(
                        activity,
                        "Send request error " + error?.description
                    )
                    print(error)
                }
            });
        }
    }

    /**
     * Applies the same fixed insets to every item, whatever its position. The grid here creates it
     * with all four set to zero.
     */
    class SpaceItemDecorator : RecyclerView.ItemDecoration {

        val top: Int
        val left: Int
        val bottom: Int
        val right: Int

        constructor(left: Int, top: Int, right: Int, bottom: Int) {
            this.left = left
            this.top = top
            this.right = right
            this.bottom = bottom
        }

        /**
         * Copies the four edges of the rectangle. Later changes to the rectangle are not seen.
         */
        constructor(rect: Rect) {
            left = rect.left
            top = rect.top
            right = rect.right
            bottom = rect.bottom
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Overwrites all four offsets, so any value already in outRect is replaced.
            outRect.left = left
            outRect.top = top
            outRect.right = right
            outRect.bottom = bottom
        }

    }
}
