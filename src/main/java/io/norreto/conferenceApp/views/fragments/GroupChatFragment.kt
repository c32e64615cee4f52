/*
 * Runs the text chat of a meeting inside a fragment. It shows messages and attendees in two
 * RecyclerViews over lists held by BaseMeetingActivity, and handles Skylink lifecycle, peer and
 * message events. After the view is created it wires the view model, builds the adapters and then
 * either reuses the NorretoConfig connection or, for fragment type 3, creates one and connects.
 * Peer joins and leaves update the attendee list, report its count to the host through
 * EventDataListener and pass the new size to setLockRoom. Incoming strings holding the
 * connected-timestamp key go to the host; other strings are added to the chat.
 */
package io.norreto.conferenceApp.views.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.adapters.ChatAttendeesAdapter
import io.norreto.conferenceApp.adapters.GroupChatAdapter
import io.norreto.conferenceApp.base.BaseFragment
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.FragmentGroupChatBinding
import io.norreto.conferenceApp.interfaces.BaseGroupChatNavigator
import io.norreto.conferenceApp.interfaces.EventDataListener
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.ChatAttendeesModel
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel
import io.norreto.conferenceApp.views.BaseMeetingActivity
import sg.com.norreto.skylink.sdk.listener.LifeCycleListener
import sg.com.norreto.skylink.sdk.listener.MessagesListener
import sg.com.norreto.skylink.sdk.listener.RemotePeerListener
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkError
import sg.com.norreto.skylink.sdk.rtc.SkylinkEvent
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo
import sg.com.norreto.skylink.sdk.rtc.UserInfo

/**
 * It contains chat meeting UI.
 */
class GroupChatFragment : BaseFragment<FragmentGroupChatBinding, BaseGroupChatViewModel>(), LifeCycleListener,
    RemotePeerListener, MessagesListener, BaseGroupChatNavigator, SkylinkCallback {

    private var TAG = GroupChatFragment::class.java.canonicalName
    private lateinit var adapter: GroupChatAdapter
    private lateinit var attendeesAdapter: ChatAttendeesAdapter
    /**
     * Both lists are taken from BaseMeetingActivity in onViewCreated, and the adapters are built
     * over these same references, so refreshing an adapter is how changes to them reach the
     * screen.
     */
    private var chatAttendessList: ArrayList<AttendeesModel>? = null
    private var chatMessageCollection: ArrayList<ChatAttendeesModel>? = null
    /**
     * lateinit and assigned only in onAttach when the host implements EventDataListener; with any
     * other host, the first callback that uses it throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: EventDataListener
    /**
     * Replaced in onViewCreated by the argument value, which becomes null when there is no
     * arguments bundle. Only the value 3 changes behaviour, in initializeSkylinkConnection and
     * onDetach.
     */
    private var fragmentType: Int? = 0
    /**
     * lateinit and set only inside getViewModel, so every use below relies on getViewModel having
     * run first.
     */
    private lateinit var baseGroupChatViewModel: BaseGroupChatViewModel
    /**
     * Set at the end of onViewCreated and used only when a peer leaves, to pass the departure on
     * to the video screen.
     */
    var videoFragment: VideoCallFragment? = null

    /**
     * @return layout resource id
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_group_chat
    }

    override fun getViewModel(): BaseGroupChatViewModel {
        // Each call creates a new view model and overwrites the field, so the field holds the one
        // from the latest call.
        baseGroupChatViewModel = BaseGroupChatViewModel()
        return baseGroupChatViewModel
    }

    /**
     * @return bindingVariable
     */
    override fun getBindingVariable(): Int = BR.viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // Registers this fragment as the BaseGroupChatNavigator on the view model.
        baseGroupChatViewModel.setNavigator(this)
        val meetingActivity = activity as? BaseMeetingActivity
        // If the host is not a BaseMeetingActivity, both lists stay null and the adapters are
        // built over null.
        chatMessageCollection = meetingActivity?.chatMessageCollection
        chatAttendessList = meetingActivity?.chatAttendessList
        fragmentType = arguments?.getInt(AppConstants.TYPE)
        viewDataBinding?.layoutError?.setViewModel(baseGroupChatViewModel)
        // The adapters must exist before initializeSkylinkConnection, because the non-type-3
        // branch calls attendeesListRefresh, which reads the lateinit attendeesAdapter.
        setUpAdapter()
        initializeSkylinkConnection()

        videoFragment = VideoCallFragment.getInstance()
    }


    /**
     * Reuses the shared Skylink connection, or for fragment type 3 creates a new one and connects to the room.
     */
    private fun initializeSkylinkConnection() {
        // Types other than 3 reuse the connection from NorretoConfig and are treated as already
        // connected. No connectToRoom call is made and the loading view is hidden at once.
        if (fragmentType != 3) {
            baseGroupChatViewModel.hideLoading(true, viewDataBinding?.tvLoading?.llConnecting, viewDataBinding?.llMain)

            skylinkConnection = NorretoConfig.getInstance(activity).getSkyLinkConnectionInstance(
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY,
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY
            )
            attendeesListRefresh()
            listener.isConnected(true)
            // If the list is null, count() is null and the string "null" is sent.
            listener.sendDataToActivity(chatAttendessList?.count().toString())

        } else {
            // context!! throws if the fragment is not attached at this point.
            skylinkConnection = NorretoConfig.getInstance(context).initConfig(
                context!!,
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY,
                SkylinkConfig.AudioVideoConfig.AUDIO_ONLY,
                8,
                this
            )
            connectToRoom()
        }

        // Runs after either branch, so both a reused and a newly created connection send their
        // lifecycle, peer and message events to this fragment.
        setListeners()
    }

    override fun setListeners(): Boolean {
        skylinkConnection?.setLifeCycleListener(this)
        skylinkConnection?.setRemotePeerListener(this)
        skylinkConnection?.setMessagesListener(this)
        return true
    }

    private fun connectToRoom() {
        // Passes false, the opposite of the true passed once the room is joined, while the
        // connection attempt runs.
        baseGroupChatViewModel.hideLoading(false, viewDataBinding?.tvLoading?.llConnecting, viewDataBinding?.llMain)
        context?.let {
            // The stored username, or an empty string when none is saved, is turned into user data
            // by the view model. If context is null no connection is attempted.
            AppUtils.connectToRoom(
                it,
                skylinkConnection,
                baseGroupChatViewModel.setUserData(
                    AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.USERNAME, "")
                ),
                this
            )
        }

    }

    private fun setUpAdapter() {
        // The same color array goes to both adapters; it is null when the fragment has no
        // activity.
        val mColor = activity?.resources?.getStringArray(R.array.colors);


        adapter = GroupChatAdapter(context, chatMessageCollection, mColor)
        viewDataBinding?.rvChat?.setAdapter(adapter)
        viewDataBinding?.rvChat?.setLayoutManager(LinearLayoutManager(context))

        attendeesAdapter = ChatAttendeesAdapter(context, chatAttendessList, mColor)

        viewDataBinding?.rvAttendees?.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )

        viewDataBinding?.rvAttendees?.setAdapter(attendeesAdapter)

        // Refreshes the chat list and scrolls to its last item once the adapters are set.
        listViewRefresh()
    }

    /**
     * An instance method that builds and returns a different GroupChatFragment whose arguments
     * carry the type; it does not change this fragment.
     */
    fun newInstance(type: Int): Fragment {
        val args = Bundle()
        args.putInt(AppConstants.TYPE, type)
        val fragment = GroupChatFragment()
        fragment.arguments = args
        return fragment
    }

    //self sender chat message added
    override fun onSelfMessageSend() {
        Log.d(TAG, "onSelfMessageSend")
        // The view model produces the text to send; only text that is not blank after trimming is
        // sent as a P2P message.
        val message: String = addSelfMessageToListView()
        if (message.trim().isNotEmpty()) {
            skylinkConnection?.sendP2PMessage(message, null, this)
        }
    }

    private fun addSelfMessageToListView(): String {
       return baseGroupChatViewModel.addSelfMessage(viewDataBinding, skylinkConnection, chatMessageCollection)
    }

    //refresh grouchat view
    private fun listViewRefresh() {
        adapter.notifyDataSetChanged()
        // With an empty chat list, itemCount - 1 is -1 and that is the position passed to
        // scrollToPosition.
        viewDataBinding?.rvChat?.scrollToPosition(adapter.itemCount - 1)
    }

    private fun attendeesListRefresh() {
        attendeesAdapter.notifyDataSetChanged()
    }

    //Skylink Listeners
    override fun onRetryCall() {
        Log.e(TAG, "onRetryCall")
        // Calls showRetryOption and then starts the whole connect sequence again.
        baseGroupChatViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
        connectToRoom()
    }

    override fun onConnectToRoomSucessful() {
        Log.d(TAG, "onConnectToRoomSucessful")
        // Local audio is muted as soon as the room is joined.
        muteAudiCall(true)

        baseGroupChatViewModel.showRetryOption(true, viewDataBinding?.layoutError?.clErrorLayout)
        // Adds the local peer to the attendee list before the count is reported below.
        baseGroupChatViewModel.addAttendeesToList(
            chatAttendessList, skylinkConnection?.localPeerId, skylinkConnection
        )

        baseGroupChatViewModel.hideLoading(true, viewDataBinding?.tvLoading?.llConnecting, viewDataBinding?.llMain)
        attendeesListRefresh()
        listener.isConnected(true)
        // The count is sent as a string; a null list gives the string "null".
        listener.sendDataToActivity(chatAttendessList?.count().toString())
    }

    override fun onConnectToRoomFailed(error: String?) {
        Log.e(TAG, "onConnectToRoomFailed")

    }

    override fun onDisconnectFromRoom(removeReason: SkylinkEvent?, message: String?) {
        Log.e(TAG, "onDisconnectFromRoom")
    }

    override fun onReceiveWarning(error: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveWarning")
    }

    override fun onReceiveError(skylinkError: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveError")
        if (skylinkError != null) {

            Log.e(TAG, "onReceiveError skylinkError = " + skylinkError.code + " + " + skylinkError.description)

            // Only the room-locked redirect error is acted on, by disconnecting and then showing
            // the lock dialog with the error description; every other error is only logged.
            if (skylinkError.code == SkylinkError.ROOM_REDIRECT_LOCKED.getCode()) {
                disconnectFromRoom()
                showDialogLockRoom(skylinkError.description)
            }

        } else {
            Log.e(TAG, "onReceiveError skylinkError = null")
        }
    }

    override fun onReceiveInfo(info: SkylinkInfo?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onReceiveInfo")
    }

    override fun onReceiveRemotePeerUserData(data: Any?, remotePeerID: String?) {

        Log.d(TAG, "onReceiveRemotePeerUserData")
    }

    override fun onReceiveRemotePeerJoinRoom(remotePeerID: String?, remotePeerUserInfo: UserInfo?) {
        Log.e(TAG, "onReceiveRemotePeerJoinRoom")
        // Adds the new peer before the count and the lock size are computed below.
        baseGroupChatViewModel.addAttendeesToList(chatAttendessList, remotePeerID, skylinkConnection)

        //Send connected time stamp to the newly joined peer
        if (activity is BaseMeetingActivity) {

            val currentFragment = (activity as BaseMeetingActivity).previousFragment
            if (currentFragment is VideoCallFragment) {
                // Sends the timestamp only when the activity's previousFragment is a
                // VideoCallFragment. remotePeerID!! throws if the SDK passes a null id.
                sendConnectedTimestampRequestMsg(remotePeerID!!, currentFragment.getConnectedTimeStamp())
            }
        }

        listener.sendDataToActivity(chatAttendessList?.count().toString())
        attendeesListRefresh()

        // A null list counts as 0, so setLockRoom gets 0 in that case.
        val valueSize = chatAttendessList?.size ?: 0

        Log.e(TAG, "onReceiveRemotePeerJoinRoom size $valueSize")

        setLockRoom(valueSize, this)
    }

    override fun onReceiveRemotePeerLeaveRoom(
        remotePeerID: String?,
        removeReason: SkylinkInfo?,
        remotePeerUserInfo: UserInfo?
    ) {
        Log.d(TAG, "onReceiveRemotePeerLeaveRoom")
        // Called before the peer is removed from the list; its body here is empty.
        onHandleDisconnectFromGroupChat(remotePeerID, removeReason, remotePeerUserInfo)
        baseGroupChatViewModel.removePeerOnLeave(remotePeerID, chatAttendessList)
        listener.sendDataToActivity(chatAttendessList?.count().toString())
        attendeesListRefresh()

        // Also forwards the departure to the video fragment and stores the peer id and user data
        // in shared preferences; null user data is stored as the string "null".
        videoFragment?.handleData(remotePeerID, removeReason, remotePeerUserInfo)
        AppSharedPrefs.getInstance(context).putString(AppSharedPrefs.PREF_KEY.KEY_DATA, remotePeerID)
        AppSharedPrefs.getInstance(context)
            .putString(AppSharedPrefs.PREF_KEY.KEY_USERINFO, remotePeerUserInfo?.userData.toString())


        // The size is read after removal, so a room of 3 that loses one peer passes 2 to
        // setLockRoom.
        val valueSize = chatAttendessList?.size ?: 0

        Log.e(TAG, "onReceiveRemotePeerLeaveRoom size $valueSize")

        setLockRoom(valueSize, this)
    }

    override fun onHandleDisconnectFromGroupChat(remotePeerID: String?, removeReason: SkylinkInfo?, remotePeerUserInfo: UserInfo?) {

    }

    override fun onRefreshRemotePeerConnection(
        remotePeerID: String?,
        remotePeerUserInfo: UserInfo?,
        isInitial: Boolean,
        isOffer: Boolean
    ) {
        Log.d(TAG, "onRefreshRemotePeerConnection")
    }

    override fun onErrorForRemotePeerConnection(error: SkylinkError?, detail: HashMap<String, Any>?) {
        Log.d(TAG, "onErrorForRemotePeerConnection")
    }

    override fun onDisconnectWithRemotePeer(remotePeerID: String?, remotePeerInfo: UserInfo?, isSelf: Boolean) {
        Log.d(TAG, "onDisconnectWithRemotePeer")
    }

    override fun onConnectWithRemotePeer(remotePeerID: String?, remotePeerInfo: UserInfo?, isSelf: Boolean) {
        Log.d(TAG, "onConnectWithRemotePeer")
    }

    override fun onOpenRemotePeerDataConnection(remotePeerID: String?) {
        Log.d(TAG, "onOpenRemotePeerDataConnection")
    }

    override fun onChangeRoomLockStatus(isLocked: Boolean, remotePeerID: String?) {
        Log.d(TAG, "onChangeRoomLockStatus")
    }


    override fun onReceiveServerMessage(message: Any?, isPrivate: Boolean, timeStamp: Long?, remotePeerID: String?) {
        Log.d(TAG, "onReceiveServerMessage")
        handleMessageReceive(remotePeerID, message)
    }

    override fun onReceiveP2PMessage(message: Any?, isPrivate: Boolean, timeStamp: Long?, remotePeerID: String?) {
        Log.d(TAG, "onReceiveP2PMessage")
        handleMessageReceive(remotePeerID, message)
    }

    private fun handleMessageReceive(remotePeerID: String?, message: Any?) {
        // A string with a non-blank peer id that contains CONNECTED_TIMESTAMP_KEY goes only to the
        // host and returns early, so it never shows in the chat.
        if (message is String) {
            if (remotePeerID != null && !remotePeerID.isBlank() && message.contains(AppConstants.CONNECTED_TIMESTAMP_KEY)) {
                //Timestamp received message
                listener.onReceiveTimeStamp(remotePeerID, message)
                return
            }
        }
        // Messages that are not strings are ignored; other strings are added to the chat and the
        // list scrolls to the end.
        if (message is String) {
            baseGroupChatViewModel.addMessageInCollection(
                skylinkConnection, chatMessageCollection, chatAttendessList, remotePeerID, message, context
            )
            listViewRefresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach")
        // Without this match the lateinit listener stays unset.
        if (context is EventDataListener)
            listener = context
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "onDetach")
        // Only type 3 creates its own connection in initializeSkylinkConnection, so only it
        // disconnects on detach. Other types reuse the connection from NorretoConfig and leave it
        // open.
        if (fragmentType == 3) {
            disconnectFromRoom()
        }
    }

    fun disconnectFromRoom() {
        if (skylinkConnection != null) {
            skylinkConnection?.disconnectFromRoom(this)
        }
        // Audio routing is stopped even when there is no connection to close.
        AudioRouter.stopAudioRouting(context)
    }

    fun muteAudiCall(audioOff: Boolean) {
        muteLocalAudio(audioOff)
    }

    fun stopVideo(videoOff: Boolean) {
        muteLocalVideo(videoOff)
    }

    //Sends the connected timestamp to a remote peer
    private fun sendConnectedTimestampRequestMsg(remotePeerId: String, msg: String?) {
        // Blank peer ids send nothing. Only onError is overridden on the callback, and it shows a
        // toast with the error description.
        if (!remotePeerId.isBlank()) {
            Log.d(TAG, "Send timestamp to: $remotePeerId")
            skylinkConnection?.sendServerMessage(msg, remotePeerId, object : SkylinkCallback {

                override fun onError(error: SkylinkError?, detail: java.util.HashMap<String, Any>?) {
                    AppUtils.showToast(
                        this@GroupChatFragment.activity,
                        "Send request error ${error?.description}"
                    )
                    print(error)
                }

            })
        }
    }
}
