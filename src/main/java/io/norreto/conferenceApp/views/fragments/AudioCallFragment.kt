/*
 * Runs an audio-only conference call screen. After the user answers a speaker question, it builds
 * a Skylink connection, registers itself for lifecycle, media, OS, remote peer and message events,
 * creates microphone media and joins the room. Peer and room callbacks change an attendees list
 * taken from the hosting BaseMeetingActivity, refresh the adapter, and report the attendee count,
 * call duration and incoming messages to the host through EventDataListener. Media callbacks keep
 * NorretoConfig's stored local audio and video in step, and they drive AudioRouter's speaker and
 * volume handling. Detaching the fragment disconnects from the room, stops audio routing and stops
 * the call timer.
 */
package io.norreto.conferenceApp.views.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.adapters.AttendeesAdapter
import io.norreto.conferenceApp.base.BaseFragment
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.FragmentAudioCallBinding
import io.norreto.conferenceApp.interfaces.AudioCallNavigator
import io.norreto.conferenceApp.interfaces.EventDataListener
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import io.norreto.conferenceApp.sdkUtils.AudioRouterCallBack
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.sdkUtils.Utils
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.DynamicLinkUtils
import io.norreto.conferenceApp.utils.ShareRoomUtils
import io.norreto.conferenceApp.viewModels.AudioCallViewModel
import io.norreto.conferenceApp.views.BaseMeetingActivity
import org.json.JSONObject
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
import sg.com.norreto.skylink.sdk.rtc.UserInfo

/**
 * Acts as its own listener for every SDK and AudioRouter callback. Each handler works on the same
 * attendeesList, adapter, audioCallViewModel and listener fields, so those must be set up by
 * startCallSession before the connection that delivers events exists.
 */
class AudioCallFragment : BaseFragment<FragmentAudioCallBinding?, AudioCallViewModel?>(), LifeCycleListener,
        OsListener, RemotePeerListener, MediaListener, MessagesListener, AudioCallNavigator, SkylinkCallback, AudioRouterCallBack {

    private var TAG: String = AudioCallFragment::class.java.canonicalName

    /**
     * Assigned inside getViewModel, which builds a new AudioCallViewModel on every call. This
     * field therefore holds the instance most recently returned to the base class.
     */
    private lateinit var audioCallViewModel: AudioCallViewModel
    private lateinit var adapter: AttendeesAdapter
    /**
     * Set in startCallSession from the host activity, and stays null if the host is not a
     * BaseMeetingActivity. The view model adds and removes entries in this list, and the adapter
     * is built on it. Every change must be followed by notifyDataSetChanged so the change shows on
     * screen.
     */
    private var attendeesList: ArrayList<AttendeesModel>? = null
    /**
     * Built on the first max-volume warning and reused afterwards, so repeated warnings show the
     * same dialog instead of stacking new ones.
     */
    private var volumeWarningDialog: AlertDialog? = null

    /**
     * Both mute flags come from the fragment arguments in startCallSession and default to false
     * when no arguments were set.
     */
    private var isAudioMute = false
    private var isVideoMute = false
    /**
     * Set by the speaker dialog or by changeSpeaker. The remote-media and peer-leave handlers read
     * it to decide whether AudioRouter should switch the speaker.
     */
    private var isSpeaker = false

    /**
     * Ids of remote peers that joined with JSONObject user data. Each incoming message passes this
     * set to the host, and a peer is removed when it leaves. Because it is a HashSet, a repeated
     * join adds nothing.
     */
    private val peerIdName = HashSet<String>()

    /**
     * Assigned only when the hosting context implements EventDataListener. Using it before then
     * throws, because it is lateinit.
     */
    private lateinit var listener: EventDataListener

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_audio_call
    }

    override fun getViewModel(): AudioCallViewModel? {
        audioCallViewModel = AudioCallViewModel()
        return audioCallViewModel
    }

    /**
     * Stores the two mute flags under AppConstants keys in the arguments bundle. startCallSession
     * reads them back and treats a missing key as false.
     */
    fun newInstance(isAudioMute: Boolean, isVideoMute: Boolean, isSpeaker: Boolean): AudioCallFragment {
        val args = Bundle()
        val fragment = AudioCallFragment()
        args.putBoolean(AppConstants.isAudioMute, isAudioMute)
        args.putBoolean(AppConstants.isVideoMute, isVideoMute)
        fragment.arguments = args
        return fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach")
        if (context is EventDataListener) {
            listener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")

        // The call does not start here. Both dialog buttons lead to startCallSession, so
        // connecting waits for the user's answer.
        showDialogSpeakerConfirm()
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach")

        // Leaving the screen always tears the call down. This happens even if the connection was
        // never created, because the connection is reached through a null-safe call.
        disconnectFromRoom()
    }

    /**
     * Updates the list, the adapter, the host's count and the peer set in the same order as
     * onReceiveRemotePeerLeaveRoom. A toast is shown only when the user data is a JSONObject
     * carrying "userName".
     */
    override fun onHandleDisconnectFromGroupChat(peerID: String?, info: SkylinkInfo?, userInfo: UserInfo?) {
        audioCallViewModel.removePeerOnLeave(peerID, attendeesList)
        adapter.notifyDataSetChanged()
        listener.sendDataToActivity(attendeesList?.size.toString())
        peerIdName.remove(peerID)

        if (userInfo?.userData is JSONObject) {
            AppUtils.showCustomToast(context,
                String.format(
                    getString(R.string.peer_leave_message),
                    (userInfo.userData as JSONObject).optString("userName")
                )
            )
        }
    }

    /**
     * Must run after skylinkConnection is assigned. With a null connection nothing is registered,
     * and the method still returns true.
     */
    override fun setListeners(): Boolean {
        skylinkConnection?.setLifeCycleListener(this)
        skylinkConnection?.setMediaListener(this)
        skylinkConnection?.setOsListener(this)
        skylinkConnection?.setRemotePeerListener(this)
        skylinkConnection?.setMessagesListener(this)
        return true
    }

    override fun onConnectToRoomSucessful() {
        Log.d(TAG, "onConnectToRoomSucessful")

        // Initialize the local user data
        setUpAttendessList()
        listener.isConnected(true)
        // Passing false hides the loading view that connectToRoom showed before the join began.
        audioCallViewModel.hideShowLoadingView(
            false,
            viewDataBinding?.rvAttendees,
            viewDataBinding?.layoutLoading
        )

        audioCallViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
    }

    override fun onConnectToRoomFailed(errorMessage: String?) {
        Log.d(TAG, "onConnectToRoomFailed")
    }

    override fun onChangeRoomLockStatus(isLocked: Boolean, peerId: String?) {
        Log.d(TAG, "onChangeRoomLockStatus")
    }

    override fun onDisconnectFromRoom(event: SkylinkEvent?, message: String?) {
        Log.d(TAG, "onDisconnectFromRoom")

        // Shows the SDK's message only when both a context and a message exist, so a detached
        // fragment or a null message skips the toast.
        context?.let { message?.let { it1 -> AppUtils.showToast(it, it1) } }
        // Once we get disconnected from the room, reset the layout.
        audioCallViewModel.hideShowLoadingView(
            false,
            viewDataBinding?.rvAttendees,
            viewDataBinding?.layoutLoading
        )
        audioCallViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
    }

    override fun onReceiveInfo(info: SkylinkInfo?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveInfo")
    }

    override fun onReceiveWarning(warning: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveWarning")
    }

    override fun onReceiveError(skylinkError: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveError")

        if (skylinkError != null) {
            Log.e(TAG, "onReceiveError skylinkError = " + skylinkError.getCode() + " + " + skylinkError.getDescription())
            // Only the locked-room redirect error is acted on; every other error is just logged.
            // The fragment disconnects first and then tells the user why, using the SDK's
            // description.
            if (skylinkError.getCode() == SkylinkError.ROOM_REDIRECT_LOCKED.getCode()) {
                disconnectFromRoom()
                showDialogLockRoom(skylinkError.getDescription())
            }
        } else {
            Log.e(TAG, "onReceiveError skylinkError = null")
        }
    }

    override fun onReceiveRemotePeerJoinRoom(peerId: String?, userInfo: UserInfo?) {
        Log.d(TAG, "onReceiveRemotePeerJoinRoom")
        // Peers without JSONObject user data are ignored entirely. They are not toasted, listed,
        // counted or added to peerIdName.
        if (userInfo?.userData is JSONObject) {
            Log.e(AudioCallFragment::class.java.canonicalName, userInfo?.a(false).toString())
            val remoteUserInfo = skylinkConnection?.getUserInfo(peerId)

            if (remoteUserInfo?.hasAudioSend() == true) Log.e(
                AudioCallFragment::class.java.canonicalName,
                "UnMute"
            ) else Log.e(AudioCallFragment::class.java.canonicalName, "Mute")

            AppUtils.showCustomToast(
                context,
                String.format(
                    getString(R.string.peer_joined_message),
                    (userInfo.userData as JSONObject).optString("userName")
                )
            )

            peerId?.let { peerIdName.add(it) };
            // The view model adds the peer to the shared list. After that, the host gets the new
            // size and the adapter redraws.
            audioCallViewModel.addRemotePeer(
                peerId, userInfo.userData as JSONObject,
                skylinkConnection, attendeesList
            )
            listener.sendDataToActivity(attendeesList?.size.toString())
            adapter.notifyDataSetChanged()

            // A null list is reported as size 0. For example, the local user plus two peers gives
            // 3, which is then passed to setLockRoom.
            var size = 0
            attendeesList?.let {
                size = it.size
            }
            Log.e(TAG, "onReceiveRemotePeerJoinRoom size $size");
            setLockRoom(size, this)
        }
    }

    override fun onConnectWithRemotePeer(peerId: String?, userInfo: UserInfo?, isConnected: Boolean) {
        Log.d(TAG, "onReceiveRemotePeerUserData: " + userInfo?.userData + " + " + userInfo?.a(true))
    }

    override fun onRefreshRemotePeerConnection(peerId: String?, userInfo: UserInfo?, isIceRestart: Boolean, isForced: Boolean) {
        Log.d(TAG, "onPeerConnectionRefresh")
    }

    override fun onReceiveRemotePeerUserData(data: Any?, peerId: String?) {
        Log.d(TAG, "onReceiveRemotePeerUserData: $data")
    }

    override fun onOpenRemotePeerDataConnection(peerId: String?) {
        Log.d(TAG, "onOpenDataConnection")
    }

    override fun onErrorForRemotePeerConnection(error: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onErrorForRemotePeerConnection")
    }

    override fun onDisconnectWithRemotePeer(peerId: String?, userInfo: UserInfo?, isConnected: Boolean) {
        Log.d(TAG, "onDisconnectWithRemotePeer")
    }

    override fun onReceiveRemotePeerLeaveRoom(remotePeerId: String?, info: SkylinkInfo?, userInfo: UserInfo?) {
        Log.d(TAG, "onReceiveRemotePeerLeaveRoom")

        audioCallViewModel.removePeerOnLeave(remotePeerId, attendeesList)
        adapter.notifyDataSetChanged()
        listener.sendDataToActivity(attendeesList?.size.toString())

        peerIdName.remove(remotePeerId);
        if (userInfo?.userData is JSONObject) {
            AppUtils.showCustomToast(
                context,
                String.format(
                    getString(R.string.peer_leave_message),
                    (userInfo.userData as JSONObject).optString("userName")
                )
            )
        }

        // Applies only on models listed in unsupportedHWAECList while the speaker is chosen. When
        // the list drops to one entry, for example 2 attendees before this peer left, the speaker
        // is switched off.
        if (AudioRouter.unsupportedHWAECList.contains(Build.MODEL) && isSpeaker) {
            if (attendeesList?.size == 1) {
                AudioRouter.turnOffSpeaker()
            }
        }

        // Uses the same size rule as the join handler: a null list counts as 0.
        var size = 0
        attendeesList?.let {
            size = it.size
        }
        Log.e(TAG, "onReceiveRemotePeerLeaveRoom size $size");
        setLockRoom(size, this)
    }

    override fun onCreateLocalMedia(localMedia: SkylinkMedia?) {
        Log.d(TAG, "onCreateLocalMedia")
        if (localMedia == null) return
        // Audio and microphone media are stored as local audio, and their state decides the mute
        // shown for the local user. Other media types fall through to the video branch or are
        // ignored.
        if (localMedia.mediaType === SkylinkMedia.MediaType.AUDIO || localMedia.mediaType === SkylinkMedia.MediaType.AUDIO_MIC) {
            NorretoConfig.setLocalAudio(localMedia)
            // MUTED, STOPPED and UNAVAILABLE all count as muted. Any other state unmutes.
            if (localMedia.mediaState === SkylinkMedia.MediaState.MUTED || localMedia.mediaState === SkylinkMedia.MediaState.STOPPED || localMedia.mediaState === SkylinkMedia.MediaState.UNAVAILABLE) {
                muteAudiCall(true)
            } else {
                muteAudiCall(false)
            }
        } else if (localMedia.mediaType === SkylinkMedia.MediaType.VIDEO || localMedia.mediaType === SkylinkMedia.MediaType.VIDEO_CAMERA) {
            NorretoConfig.setLocalVideo(localMedia)
            if (localMedia.mediaState === SkylinkMedia.MediaState.MUTED || localMedia.mediaState === SkylinkMedia.MediaState.STOPPED || localMedia.mediaState === SkylinkMedia.MediaState.UNAVAILABLE) {
                muteLocalVideo(true)
            } else {
                muteLocalVideo(false)
            }
        }
    }

    /**
     * Only refreshes the media stored in NorretoConfig. Unlike onCreateLocalMedia, it does not
     * change the mute state or the attendee view.
     */
    override fun onChangeLocalMedia(localMedia: SkylinkMedia?) {
        Log.d(TAG, "onChangeLocalMedia")
        if (localMedia == null) return
        if (localMedia.mediaType === SkylinkMedia.MediaType.AUDIO || localMedia.mediaType === SkylinkMedia.MediaType.AUDIO_MIC) {
            NorretoConfig.setLocalAudio(localMedia)
        } else if (localMedia.mediaType === SkylinkMedia.MediaType.VIDEO || localMedia.mediaType === SkylinkMedia.MediaType.VIDEO_CAMERA) {
            NorretoConfig.setLocalVideo(localMedia)
        }
    }

    /**
     * Clearing the stored media lets NorretoConfig drop the reference to the destroyed track.
     */
    override fun onDestroyLocalMedia(localMedia: SkylinkMedia?) {
        Log.d(TAG, "onDestroyLocalMedia")

        if (localMedia == null) return
        if (localMedia.mediaType === SkylinkMedia.MediaType.AUDIO || localMedia.mediaType === SkylinkMedia.MediaType.AUDIO_MIC) {
            NorretoConfig.setLocalAudio(null)
        } else if (localMedia.mediaType === SkylinkMedia.MediaType.VIDEO || localMedia.mediaType === SkylinkMedia.MediaType.VIDEO_CAMERA) {
            NorretoConfig.setLocalVideo(null)
        }
    }

    override fun onReceiveRemoteMedia(media: SkylinkMedia?, remotePeerId: String?) {
        Log.d(TAG, "onReceiveRemoteMedia")
        // The same three states count as muted here as in the local media handlers.
        val isMuted =
            media?.mediaState === SkylinkMedia.MediaState.MUTED || media?.mediaState === SkylinkMedia.MediaState.STOPPED || media?.mediaState === SkylinkMedia.MediaState.UNAVAILABLE
        audioCallViewModel.updateMutePeerView(isMuted, attendeesList, remotePeerId)
        adapter.notifyDataSetChanged()

        // Speaker handling runs only for non-video media, and only when the user chose the
        // speaker.
        if (!media!!.isVideo()) {
            if (isSpeaker) {
                // Volume is adjusted 500 ms after the speaker switch. On a listed model, the
                // speaker turns on at 3000 ms and the volume is adjusted at 3500 ms. On other
                // models, the speaker turns on at once and the volume is adjusted at 500 ms.
                val delay = if (AudioRouter.unsupportedHWAECList.contains(Build.MODEL)) 3500L else 500L
                // devices without hardware echo cancellation turn the speaker on later
                if (AudioRouter.unsupportedHWAECList.contains(Build.MODEL)) {
                    Handler().postDelayed({
                        AudioRouter.turnOnSpeaker()
                        Log.d(TAG, "onReceiveRemoteMedia turn speaker on after delay 3s.")
                    }, 3000L)
                } else {
                    AudioRouter.turnOnSpeaker()
                    Log.d(TAG, "onReceiveRemoteMedia turn speaker on immediately.")
                }
                // Adjust volume after the speaker has been switched
                Handler().postDelayed({ AudioRouter.adjustVolume() }, delay)
            }
        }
    }

    override fun onChangeRemoteMedia(media: SkylinkMedia?, peerId: String?) {
        Log.d(TAG, "onChangeRemoteMedia")

        // A null media skips the mute update, but the adapter is still refreshed.
        if (media != null) {
            if (media.mediaState === SkylinkMedia.MediaState.MUTED || media.mediaState === SkylinkMedia.MediaState.STOPPED || media.mediaState === SkylinkMedia.MediaState.UNAVAILABLE) {
                audioCallViewModel.updateMutePeerView(true, attendeesList, peerId)
            } else {
                audioCallViewModel.updateMutePeerView(false, attendeesList, peerId)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onChangeVideoSize(size: Point?, media: SkylinkMedia?, peerId: String?) {
        Log.d(TAG, "onChangeVideoSize")
    }

    override fun onObtainInputVideoResolution(width: Int, height: Int, fps: Int, format: SkylinkCaptureFormat?, peerId: String?) {
        Log.d(TAG, "onObtainInputVideoResolution")
    }

    override fun onObtainSentVideoResolution(width: Int, height: Int, fps: Int, mediaId: String?, peerId: String?) {
        Log.d(TAG, "onObtainSentVideoResolution")
    }

    override fun onObtainReceivedVideoResolution(width: Int, height: Int, fps: Int, mediaId: String?, peerId: String?) {
        Log.d(TAG, "onObtainReceivedVideoResolution")
    }

    override fun onReceiveServerMessage(message: Any?, isPrivate: Boolean, timestamp: Long?, peerId: String?) {
        Log.d(TAG, "onReceiveServerMessage")
        // Server and peer-to-peer messages take the same path into the unread count and the host.
        handleMessageReceive(peerId, message)
    }

    override fun onReceiveP2PMessage(message: Any?, isPrivate: Boolean, timestamp: Long?, peerId: String?) {
        Log.d(TAG, "onReceiveP2PMessage")
        handleMessageReceive(peerId, message)
    }

    /**
     * Counts each delivered message as unread in shared preferences, then hands the message, the
     * known peer ids and the connection to the host. The host receives the updated count as a
     * separate call.
     */
    private fun handleMessageReceive(peerId: String?, data: Any?) {

        // skip connection timestamp messages
        if (data is String && !peerId.isNullOrBlank() && data.contains(AppConstants.CONNECTED_TIMESTAMP_KEY)) {
            return
        }

        // count number of messages not viewed
        val sharedPrefs = AppSharedPrefs.getInstance(context)
        // Read, increment, write: a stored count of 2 becomes 3, and the host is then given the 3
        // read back from preferences.
        var messageCount = sharedPrefs.getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0)
        messageCount += 1
        sharedPrefs.putInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, messageCount)
        listener.sendMessageData(peerId, data, peerIdName, skylinkConnection)
        listener.updateMessageCount(
            sharedPrefs.getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0)
        )
    }

    override fun onRequirePermission(intent: Intent?, requestCode: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onRequirePermission")
    }

    override fun onRequirePermission(permissions: Array<String>?, requestCode: Int, skyinfor: SkylinkInfo?) {
        Log.d(TAG, "onRequirePermission")
        // The handler runs only when the SDK supplies info. A null info skips the permission
        // request.
        skyinfor?.let {
            Utils.onPermissionRequiredHandler(
                permissions, requestCode, skyinfor, TAG, context,
                this, skylinkConnection
            )
        }
    }

    override fun onGrantPermission(intent: Intent?, requestCode: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onGrantPermission")
    }

    override fun onGrantPermission(permissions: Array<String>?, infoCode: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onGrantPermission")
        Utils.onPermissionGrantedHandler(permissions, infoCode, TAG)
    }

    override fun onDenyPermission(intent: Intent?, requestCode: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onDenyPermission")
    }

    override fun onDenyPermission(permissions: Array<String>?, requestCode: Int, info: SkylinkInfo?) {
        Log.d(TAG, "onDenyPermission")
        Utils.onPermissionDeniedHandler(requestCode, context, TAG, info)
    }

    /**
     * Shows nothing once the fragment has no activity, because the builder needs a live context.
     */
    override fun onMaxVolumeReached() {
        if (activity == null) return
        if (volumeWarningDialog == null) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.confirmation_max_volume)
            builder.setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int -> }
            volumeWarningDialog = builder.create()
        }
        // The same dialog instance is shown again on every later warning.
        volumeWarningDialog!!.show()
    }

    override fun onVolumeDecreased() {
        // Lowering the volume hides any open warning; if no warning was ever built, nothing
        // happens.
        volumeWarningDialog?.dismiss()
    }

    override fun onRetryCall() {
        Log.d(TAG, "onRetryCall")

        // Starts a fresh connect attempt, which also shows the loading view and creates local
        // media again.
        audioCallViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
        connectToRoom()
    }

    override fun onClickInvite() {
        // Without an internet connection the user sees a toast, and no link is requested.
        if (!AppUtils.isInternetAvailable(context!!)) {
            AppUtils.showToast(context, getString(R.string.no_internet_connection))
            return
        }

        // Builds a share link for the room name saved in preferences, which falls back to an empty
        // string. The chooser opens only if ShareRoomUtils returns an intent.
        DynamicLinkUtils.getDynamicLink(
                AppSharedPrefs.getInstance(context)
                .getString(AppSharedPrefs.PREF_KEY.ROOMNAME, "")
        ) { dynamicLink ->
            val url = dynamicLink.toString()
            Log.d(TAG, url)
            val shareIntent =
                ShareRoomUtils.createShareIntent(context!!, url)
            shareIntent?.let {
                context!!.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share room"
                    )
                )
            }
        }
    }

    /**
     * The timer's formatted time goes to the host and is also saved, so the last value stays
     * available after the call ends.
     */
    override fun getAudioCallTime(time: String) {
        listener.callDurationTime(time)
        AppSharedPrefs.getInstance(context)
            .putString(AppSharedPrefs.PREF_KEY.CALL_DURATION, time)
    }

    /**
     * Called on detach and on a locked-room error. It disconnects from the room, stops the audio
     * routing begun in connectToRoom, and stops the timer begun in setUpAttendessList.
     */
    fun disconnectFromRoom() {
        skylinkConnection?.disconnectFromRoom(this)
        AudioRouter.stopAudioRouting(context)
        audioCallViewModel.stopTimer()
    }

    /**
     * Does nothing until the connection exists. Otherwise it mutes or unmutes the microphone and
     * mirrors the state on the local user's row, found by the local peer id.
     */
    fun muteAudiCall(isAudioOff: Boolean) {
        if (skylinkConnection != null) {
            muteLocalAudio(isAudioOff)
            audioCallViewModel.updateMutePeerView(
                isAudioOff,
                attendeesList,
                skylinkConnection?.localPeerId
            )
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Records the choice first so later remote-media and leave events follow it, then switches the
     * route straight away.
     */
    fun changeSpeaker(isOnSpeaker: Boolean) {
        isSpeaker = isOnSpeaker
        if (isOnSpeaker) {
            // turn on speaker
            AudioRouter.turnOnSpeaker()
        } else {
            // turn off speaker
            AudioRouter.turnOffSpeaker()
        }
    }

    /**
     * Asks whether to use the speaker. Both answers record isSpeaker and then start the call, so
     * the connection is only set up after an answer.
     */
    private fun showDialogSpeakerConfirm() {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setTitle(R.string.confirmation)
        dialog.setMessage(R.string.confirmation_speaker_msg)
        dialog.setPositiveButton(
            R.string.confirm_yes
        ) { dialogInterface: DialogInterface, _: Int ->
            run {
                (activity as? BaseMeetingActivity)?.toggleSpeaker(true)
                isSpeaker = true
                dialogInterface.dismiss()

                startCallSession()
            }
        }
        dialog.setNegativeButton(
            R.string.confirm_no
        ) { dialogInterface: DialogInterface, _: Int ->
            run {
                isSpeaker = false
                dialogInterface.dismiss()

                startCallSession()
            }
        }
        // Only the buttons start the call, so the question cannot be dismissed without an answer.
        dialog.setCancelable(false)
        dialog.create().show()
    }

    /**
     * The order matters. The navigator and attendee list must be in place before the adapter is
     * built on that list, and the adapter must exist before the connection whose callbacks call
     * notifyDataSetChanged.
     */
    private fun startCallSession() {
        isAudioMute = arguments?.getBoolean(AppConstants.isAudioMute, false) ?: false
        isVideoMute = arguments?.getBoolean(AppConstants.isVideoMute, false) ?: false

        audioCallViewModel.setNavigator(this)

        attendeesList = (activity as? BaseMeetingActivity)?.chatAttendessList

        viewDataBinding?.layoutError?.viewModel = audioCallViewModel
        initAdapter()
        initializeSkylinkConnection()
        connectToRoom()
    }

    /**
     * Requests an audio-only setup for both values passed, with this fragment as the callback.
     * Listener registration follows immediately, so events reach the handlers above.
     */
    private fun initializeSkylinkConnection() {
        skylinkConnection =
            NorretoConfig.getInstance(context).initConfig(
                context!!,
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY,
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY,
                8,
                this
            )
        setListeners()
    }

    /**
     * The adapter wraps the shared attendee list and the colour strings from resources. If the
     * fragment has no activity, null is passed to both.
     */
    private fun initAdapter() {
        val avatarColors = activity?.resources?.getStringArray(R.array.colors)
        adapter = AttendeesAdapter(activity, attendeesList, avatarColors)
        viewDataBinding?.rvAttendees?.adapter = adapter
        viewDataBinding?.rvAttendees?.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Shows the loading view, creates microphone media, starts audio routing and joins the room
     * with the user name saved in preferences. The join is skipped when no context is available.
     */
    private fun connectToRoom() {
        audioCallViewModel.hideShowLoadingView(
            true,
            viewDataBinding?.rvAttendees,
            viewDataBinding?.layoutLoading
        )

        // The created media comes back through onCreateLocalMedia, which stores it and applies its
        // mute state.
        skylinkConnection?.createLocalMedia(
            SkylinkConfig.AudioDevice.MICROPHONE,
            null, this
        )
        // AudioRouter start Routing
        // Audio routing starts with each connect attempt and is stopped in disconnectFromRoom.
        AudioRouter.startAudioRouting(context, activity as? BaseMeetingActivity, this)
        AudioRouter.initAudioMode()
        val userName =
            AppSharedPrefs.getInstance(context)
                .getString(AppSharedPrefs.PREF_KEY.USERNAME, "")
        context?.let {
            AppUtils.connectToRoom(
                it,
                skylinkConnection,
                audioCallViewModel.setLocalUserData(attendeesList, userName),
                this
            )
        }
    }


    /**
     * Runs once the room connection succeeds. It adds the local user under the saved name, tells
     * the host the new count, and starts the call timer.
     */
    private fun setUpAttendessList() {
        val userName =
            AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.USERNAME, "")
        audioCallViewModel.addLocalUser(userName, skylinkConnection, true, attendeesList)
        adapter.notifyDataSetChanged()
        listener.sendDataToActivity(attendeesList?.size.toString())

        // The timer is set up before it is started. Its ticks reach getAudioCallTime through the
        // navigator.
        audioCallViewModel.setupTimer()
        audioCallViewModel.startTimer()
    }
}
