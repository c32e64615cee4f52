/*
 * Runs a meeting screen that swaps audio-call, video-call and group-chat fragments in one
 * container and keeps the bottom-bar mute, camera and speaker buttons in step with them. In
 * onCreate, intent extras set the starting mode and mute flags, and the view model inflates the
 * first fragment. The view model then calls back through navigator methods such as
 * switchAudioCallFragment and onStopVideoClick. The fields currentFragment and previousFragment
 * record which fragment is shown and which call a chat covers, while isAudioOff, isVideoOff and
 * isSpeaker are the shared state the toggling helpers push into the view model and into new
 * fragments. A proximity sensor listener holds or releases a screen-off wake lock while the
 * activity lives.
 */
package io.norreto.conferenceApp.views

import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.base.BaseFragment
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.ActivityBaseMeetingBinding
import io.norreto.conferenceApp.interfaces.BaseMeetingNavigator
import io.norreto.conferenceApp.interfaces.EventDataListener
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.ChatAttendeesModel
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import io.norreto.conferenceApp.viewModels.BaseMeetingViewModel
import io.norreto.conferenceApp.views.fragments.AudioCallFragment
import io.norreto.conferenceApp.views.fragments.GroupChatFragment
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

/**
 * Receives navigator callbacks from the view model, event callbacks through EventDataListener and
 * proximity readings as a SensorEventListener, and routes each to the current fragment or the
 * bottom bar.
 */
class BaseMeetingActivity : BaseActivity<ActivityBaseMeetingBinding, BaseMeetingViewModel>(), BaseMeetingNavigator, EventDataListener, SensorEventListener {

    /**
     * onCreate reads this right after super.onCreate, so getViewModel must have run by then or the
     * lateinit access throws.
     */
    private lateinit var baseMeetingViewModel: BaseMeetingViewModel
    private var isAudioOff: Boolean = false
    private var isVideoOff: Boolean = false
    private var isSpeaker: Boolean = false
    var chatAttendessList = ArrayList<AttendeesModel>()
    private var currentFragment: Fragment? = null
    var previousFragment: Fragment? = null
    /**
     * Starts from the intent extra and becomes 1 once openVideoFragment runs; it is passed to
     * GroupChatFragment and to addReplaceFragment.
     */
    private var type: Int = 0
    /**
     * True while a video fragment shows a single full view; it decides the logo image and whether
     * back closes that view or asks to exit.
     */
    private var isSingleView: Boolean = false
    private var sm: SensorManager? = null
    private var proximitySensor: Sensor? = null
    /**
     * Assigned only in handleProximitySensorBehavior; if setup fails earlier, later accesses throw
     * and are caught by the try blocks in onDestroy and onSensorChanged.
     */
    private lateinit var mProximityWakeLock: PowerManager.WakeLock
    /**
     * Grows with each String message passed to sendMessageData and is not cleared here.
     */
    val chatMessageCollection = ArrayList<ChatAttendeesModel>()

    companion object {
        const val TAG: String = "BaseMeetingActivity"
    }

    /**
     * Builds a fresh view model on each call and stores it, so the field holds whichever instance
     * was returned last.
     */
    override fun getViewModel(): BaseMeetingViewModel {
        baseMeetingViewModel = BaseMeetingViewModel()
        return baseMeetingViewModel
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_meeting
    }

    /**
     * Type 1 comes from openCallEndActivity and leads to EndCallActivity; any other type, 0 from
     * onBackPressed, runs the superclass back handling and skips the overridden onBackPressed.
     */
    override fun onAlertOkClick(type: Int) {
        if (type == 1) {
            val intent = Intent(this@BaseMeetingActivity, EndCallActivity::class.java)
            if (currentFragment is GroupChatFragment) {
                if (AppSharedPrefs.getInstance(this@BaseMeetingActivity).getBoolean(AppSharedPrefs.PREF_KEY.ISVIDEO, false))
                    // When leaving from chat, IS_FROM is empty if the ISVIDEO preference is set
                    // and VALUE_CHAT otherwise, and the chat fragment leaves the room.
                    intent.putExtra(AppConstants.IS_FROM, "")
                else
                    intent.putExtra(AppConstants.IS_FROM, AppConstants.VALUE_CHAT)
                (currentFragment as GroupChatFragment).disconnectFromRoom()
            }
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
        // Runs after either branch, even after finish(), so a shown audio or video call always
        // leaves its room once an alert is confirmed.
        if (currentFragment is AudioCallFragment) {
            (currentFragment as AudioCallFragment).disconnectFromRoom()
        } else if (currentFragment is VideoCallFragment) {
            (currentFragment as VideoCallFragment).disconnectFromRoom()
        }
    }

    override fun onAlertCancelClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseMeetingViewModel.setNavigator(this@BaseMeetingActivity)
        // Each meeting start resets the stored duration to "00:00".
        AppSharedPrefs.getInstance(this@BaseMeetingActivity).putString(AppSharedPrefs.PREF_KEY.CALL_DURATION, "00:00")
        type = intent.getIntExtra(AppConstants.TYPE, 0)
        isAudioOff = intent.getBooleanExtra(AppConstants.isAudioMute, false)
        isVideoOff = intent.getBooleanExtra(AppConstants.isVideoMute, false)
        // The checks below see currentFragment set only if this inflation has already called back
        // into one of the switch methods.
        baseMeetingViewModel.checkFragmentInflation(type, getViewDataBinding())

        Config.loadSelectedAppKey(this@BaseMeetingActivity)
        if (currentFragment != null) {
            // The bottom tab starts disabled; isConnected(true) enables it later.
            baseMeetingViewModel.enableBottomTab(getViewDataBinding(), false, currentFragment as Fragment)
        }
        // Both call fragments get the same three refreshes, while a chat-first start skips them.
        if (currentFragment is VideoCallFragment) {
            setVideoToggling()
            setAudioToggling()
            setSpeakerToggling()
        } else if (currentFragment is AudioCallFragment) {
            setVideoToggling()
            setAudioToggling()
            setSpeakerToggling()
        }
        // Sensor or wake lock setup failures are only logged, so the meeting still opens without
        // proximity handling.
        try {
            handleProximitySensorBehavior()
            Log.d(TAG, "cancel handleProximitySensorBehavior success")
        } catch (e: Exception) {
            Log.e(TAG, "handleProximitySensorBehavior fail, e: $e")
        }
        setRoomName()
        resetChatNotifyCount()
    }

    private fun setRoomName() {
        // Uses the ROOMNAME preference, defaulting to empty, as the argument of the
        // attendees_room_name format string.
        var roomNameText =
            getString(
                R.string.attendees_room_name,
                AppSharedPrefs.getInstance(this@BaseMeetingActivity).getString(
                    AppSharedPrefs.PREF_KEY.ROOMNAME,
                    ""
                )
            )
        baseMeetingViewModel.setRoomName(getViewDataBinding(), roomNameText)
    }

    private fun resetChatNotifyCount() {
        AppSharedPrefs.getInstance(this@BaseMeetingActivity).putInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0)
    }

    /**
     * sm is null if the service is not a SensorManager, and proximitySensor is null if the device
     * has none. The PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while held and the sensor
     * reports near.
     */
    private fun handleProximitySensorBehavior() {
        sm = getSystemService(SENSOR_SERVICE) as? SensorManager
        proximitySensor = sm?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        mProximityWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)
        sm?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    /**
     * Unregisters and releases before super.onDestroy; the try covers a wake lock that was never
     * initialised.
     */
    override fun onDestroy() {
        try {
            sm?.unregisterListener(this, proximitySensor)
            if (mProximityWakeLock.isHeld) mProximityWakeLock.release()
            Log.d(TAG, "cancel handleProximitySensorBehavior success")
        } catch (e: Exception) {
            Log.e(TAG, "cancel handleProximitySensorBehavior fail, e: $e")
        }
        super.onDestroy()
    }

    override fun switchAudioCallFragment() {
        // The new fragment is seeded with the current mute and speaker flags, so state carries
        // over between modes.
        currentFragment = AudioCallFragment().newInstance(isAudioOff, isVideoOff, isSpeaker)
        AppUtils.replaceFragment(R.id.fl_container, (currentFragment as AudioCallFragment), AudioCallFragment().tag, supportFragmentManager)
    }

    override fun switchVideoCallFragment() {
        openVideoFragment()
    }

    private fun openVideoFragment() {
        // Marking type 1 lets a chat opened later know it covers a video call; the logo is reset
        // to the grid-off image.
        type = 1
        getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.sixg_talk_room_ic)
        currentFragment = VideoCallFragment().newInstance(isAudioOff, isVideoOff, isSpeaker)
        AppUtils.replaceFragment(R.id.fl_container, (currentFragment as VideoCallFragment), VideoCallFragment().tag, supportFragmentManager)
    }

    /**
     * Over a call fragment, remembers it in previousFragment, zeroes the unread count, hides the
     * bubble and lets the view model add the chat. A second tap while chat is shown does nothing.
     * With no fragment yet, the chat replaces the container and previousFragment stays null.
     */
    override fun switchChatFragment() {
        if (currentFragment != null) {
            if (currentFragment !is GroupChatFragment) {
                previousFragment = currentFragment
                currentFragment = (GroupChatFragment()).newInstance(type)
                AppSharedPrefs.getInstance(this@BaseMeetingActivity).putInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0)
                baseMeetingViewModel.showHideChatBubble(getViewDataBinding(), (currentFragment as Fragment), AppSharedPrefs.getInstance(this@BaseMeetingActivity).getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0), false)
                baseMeetingViewModel.addReplaceFragment(R.id.fl_container, (currentFragment as Fragment), GroupChatFragment().tag, supportFragmentManager, type, getViewDataBinding())
            }
        } else {
            currentFragment = (GroupChatFragment()).newInstance(type)
            AppUtils.replaceFragment(R.id.fl_container, (currentFragment as GroupChatFragment), GroupChatFragment().tag, supportFragmentManager)
        }
    }

    /**
     * Only the flag and button change here, unlike onSpeakClick, which also informs the fragment.
     */
    override fun onMuteClick() {
        isAudioOff = !isAudioOff
        setAudioToggling()
    }

    /**
     * In chat, only the button changes, because neither call-fragment branch matches.
     */
    override fun onSpeakClick() {
        isSpeaker = !isSpeaker
        setSpeakerToggling()
        if (currentFragment is AudioCallFragment) {
            (currentFragment as AudioCallFragment).changeSpeaker(isSpeaker)
        } else if (currentFragment is VideoCallFragment) {
            (currentFragment as VideoCallFragment).changeSpeaker(isSpeaker)
        }
    }

    /**
     * In the audio case the flip happens before the dialog. For example, isVideoOff true becomes
     * false, and choosing cancel flips it back to true.
     */
    override fun onStopVideoClick() {
        if (currentFragment is AudioCallFragment) {
            isVideoOff = !isVideoOff
            setVideoToggling()
            showDialogSwitchVideoConfirm()
        } else if (currentFragment is GroupChatFragment) {
            isVideoOff = !isVideoOff
            if (isVideoOff) {
                // While chat is on top, the video fragment underneath is found among the manager's
                // fragments so the local video can still be removed.
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is VideoCallFragment) {
                        fragment.removeLocalVideoFromGrid()
                    }
                }
            }
            setVideoToggling()
            // A switch is offered only when the chat covers an audio call.
            if (previousFragment is AudioCallFragment) {
                showDialogSwitchVideoConfirm()
            }
        } else if (currentFragment is VideoCallFragment) {
            // Turning video back on here only updates the button; only turning it off touches the
            // grid.
            isVideoOff = !isVideoOff
            if (isVideoOff) {
                (currentFragment as VideoCallFragment).removeLocalVideoFromGrid()
            }
            setVideoToggling()
        }
    }

    private fun showDialogSwitchVideoConfirm() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.title_switch_video)
        builder.setMessage(R.string.mesage_switch_video)
        builder.setPositiveButton(R.string.btn_switch, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                // Pops the chat through the superclass handling, skipping the overridden
                // onBackPressed and its fragment restore, then updates chat mode before opening
                // video.
                if (currentFragment is GroupChatFragment) {
                    super@BaseMeetingActivity.onBackPressed()
                    baseMeetingViewModel.updateChatMode(getViewDataBinding())
                }
                openVideoFragment()
            }
        })
        builder.setNegativeButton(R.string.btn_cancel, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, which: Int) {
                // Reverts the flip made in onStopVideoClick, so cancelling leaves the camera state
                // unchanged.
                isVideoOff = !isVideoOff
                setVideoToggling()
                di.dismiss()
            }
        })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * In chat the logo acts as back; otherwise it leaves single view.
     */
    override fun onLogoClick() {
        AppUtils.hideKeyboard(this@BaseMeetingActivity)
        if (currentFragment is GroupChatFragment) {
            onBackPressed()
        } else {
            isSingleView = false
            if (currentFragment is VideoCallFragment) {
                (currentFragment as VideoCallFragment).onSingleViewClose()
            }
        }
    }

    /**
     * shows the attendees count
     *
     * @param data attendees count */
    override fun sendDataToActivity(data: String) {
        // The count is formatted into attendees_count. Only the exact string "1" clears
        // isSingleView, so a later back press goes to the exit alert instead of closing single
        // view.
        baseMeetingViewModel.setAttendeesCount(getString(R.string.attendees_count).format(data), getViewDataBinding()?.tvAttendeesCount)
        if (data == "1") {
            isSingleView = false
        }
    }

    override fun updateMessageCount(msgCnt: Int) {
        if (currentFragment != null)
            // msgCnt is ignored; the count comes from the NOTIFICAION_COUNT preference, and the
            // last argument is true here but false in switchChatFragment.
            baseMeetingViewModel.showHideChatBubble(getViewDataBinding(), currentFragment as Fragment, AppSharedPrefs.getInstance(this@BaseMeetingActivity).getInt(AppSharedPrefs.PREF_KEY.NOTIFICAION_COUNT, 0), true)
    }

    override fun openCallEndActivity() {
        // Type 1 selects the end-call path in onAlertOkClick.
        baseMeetingViewModel.showExitAlert(this@BaseMeetingActivity, 1)
    }

    /**
     * A false value changes nothing; the tab is not disabled again here.
     */
    override fun isConnected(isConnect: Boolean) {
        if (isConnect) {
            if (currentFragment != null) {
                baseMeetingViewModel.enableBottomTab(getViewDataBinding(), isConnect, currentFragment as Fragment)
                baseMeetingViewModel.setRoomConnected(getViewDataBinding())
            }
        }
    }

    /**
     * adds a received chat message to the collection
     *
     * @param peerId sender id
     * @param message message data
     * @param peerIdName
     * @param skylinkConnection */
    override fun sendMessageData(peerId: String?, message: Any?, peerIdName: HashSet<String>, skylinkConnection: SkylinkConnection?) {
        // Non-String payloads are dropped.
        if (message is String) {
            baseMeetingViewModel.addMessageToCollection(peerId, skylinkConnection, message, peerIdName, chatMessageCollection)
        }
    }

    override fun onReceiveTimeStamp(peerId: String, message: String) {
        // Timestamps are forwarded only while chat covers a video call; with the video fragment
        // current, nothing happens.
        if (previousFragment is VideoCallFragment) {
            (previousFragment as VideoCallFragment).handleTimeStampMessage(peerId, message)
        }
    }

    /***
     * call duration time
     * ***/
    override fun callDurationTime(time: String) {
        // The label becomes visible on the first update and stays visible.
        getViewDataBinding()?.tvDurationLabel?.visibility = View.VISIBLE
        getViewDataBinding()?.tvCallDuration?.text = time
    }

    override fun changeCameraButtonStatus(isMute: Boolean) {
        // Sets the flag directly instead of toggling it, matching the state the caller reports.
        isVideoOff = isMute
        setVideoToggling()
    }

    override fun enableCameraButton(isEnable: Boolean) {
        baseMeetingViewModel.enableCameraButton(getViewDataBinding()?.llCutVideo, isEnable)
    }

    override fun onSingleFullView() {
        isSingleView = true
        if (currentFragment is VideoCallFragment) {
            getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.view_grid)
        }
    }

    override fun onBackPressed() {
        val fragmentList: List<Fragment> = supportFragmentManager.fragments
        // More than one fragment means chat is shown over a call. The list is captured before the
        // pop, so element 0 is taken as the call fragment underneath, then its listeners and all
        // three buttons are restored.
        if (fragmentList.size > 1) {
            super.onBackPressed()
            currentFragment = fragmentList[0]
            (currentFragment as? BaseFragment<*, *>)?.setListeners()
            (currentFragment as? VideoCallFragment)?.updateScreenView()
            setVideoToggling()
            setAudioToggling()
            setSpeakerToggling()
            baseMeetingViewModel.updateChatMode(getViewDataBinding())
            if (isSingleView) {
                getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.view_grid)
            } else {
                getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.sixg_talk_room_ic)
            }
        } else {
            // With one fragment, back first leaves single view, and only then shows the exit alert
            // of type 0.
            if (isSingleView) {
                isSingleView = false
                (currentFragment as? VideoCallFragment)?.onSingleViewClose()
                getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.sixg_talk_room_ic)
            } else {
                baseMeetingViewModel.showExitAlert(this@BaseMeetingActivity, 0)
            }
        }
    }

    /**
     * Each toggling helper does nothing until a fragment exists, because the view model needs it.
     */
    private fun setAudioToggling() {
        if (currentFragment != null) {
            baseMeetingViewModel.setAudioMute(currentFragment as Fragment, isAudioOff, getViewDataBinding()?.ivAudioMute, getViewDataBinding()?.tvMute)
        }
    }

    private fun setVideoToggling() {
        if (currentFragment != null) {
            baseMeetingViewModel.setVideoOff(currentFragment as Fragment, getViewDataBinding()?.ivVideo, isVideoOff, getViewDataBinding()?.tvCutVideo, getViewDataBinding()?.llCutVideo)
        }
    }

    /**
     * isHeadsetAvailable is true only when updateSpeakerState passes it; other callers get false.
     */
    fun setSpeakerToggling(isHeadsetAvailable: Boolean = false) {
        if (currentFragment != null) {
            baseMeetingViewModel.setSpeakerOff(currentFragment as Fragment, getViewDataBinding()?.ivSpeaker, isSpeaker, getViewDataBinding()?.tvSetting, getViewDataBinding()?.llSettings, isHeadsetAvailable)
        }
    }

    fun changeToDefaultLogo() {
        getViewDataBinding()?.ivLogo?.setImageResource(R.drawable.sixg_talk_room_ic)
    }

    /**
     * Changes the flag and button without calling changeSpeaker on the fragment, unlike
     * onSpeakClick.
     */
    fun toggleSpeaker(isSpeakerOn: Boolean) {
        isSpeaker = isSpeakerOn
        setSpeakerToggling()
    }

    /**
     * Unplugging delays setUsingHeadset(false) by 500 ms, while plugging in applies it at once;
     * the button refresh runs immediately in both cases.
     */
    fun updateSpeakerState(isHeadsetAvailable: Boolean) {
        if (!isHeadsetAvailable) {
            Handler().postDelayed({
                Config.setUsingHeadset(isHeadsetAvailable)
            }, 500L)
        } else {
            Config.setUsingHeadset(isHeadsetAvailable)
        }
        setSpeakerToggling(isHeadsetAvailable)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d(TAG, "onAccuracyChanged, accuracy: $accuracy")
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        try {
            val sensor = event.sensor
            if (sensor != null && sensor.type == Sensor.TYPE_PROXIMITY) {
                // The reading is truncated to an int, so 0.5 becomes 0 and counts as near, while
                // 5.0 counts as far. The lock is acquired only if not held and the activity is not
                // finishing, and released once the reading is far.
                if (event.values[0].toInt() <= 1) {
                    // near
                    Log.d(TAG, "onSensorChanged, true")
                    if (!mProximityWakeLock.isHeld && !isFinishing) {
                        Log.d(TAG, "onSensorChanged: acquiring...")
                        mProximityWakeLock.acquire()
                    } else {
                        Log.d(TAG, "onSensorChanged: lock already held.")
                    }
                } else {
                    // far
                    Log.d(TAG, "onSensorChanged, false")
                    if (mProximityWakeLock.isHeld) {
                        Log.d(TAG, "onSensorChanged: releasing...")
                        mProximityWakeLock.release()
                    } else {
                        Log.d(TAG, "onSensorChanged: lock already released.")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onSensorChanged, e: $e")
        }
    }
}
