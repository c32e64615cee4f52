/*
 * Holds helpers shared by the Robolectric tests: looper idling, camera and mic grants, text and
 * private-field reads, saved names, and a clean start of BaseMeetingActivity. Peer drives a second
 * SkylinkConnection in the same process. A test can then watch a remote participant join, publish
 * media, message and leave, as the app would see one.
 */
package io.norreto.conferenceApp

import android.Manifest
import android.app.Application
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.VideoPreviewActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sg.com.norreto.skylink.sdk.listener.MessagesListener
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import java.time.Duration
import java.util.Date

/** Shared by the tests: the main looper, the saved names, the meeting's start, and a second participant. */
fun app(): Application = RuntimeEnvironment.getApplication()

/**
 * Runs the tasks due within millis of looper time and advances the clock. The default of 0 only
 * drains tasks already due.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun grantMedia() = shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

/** Every text that a view shows, its children's included. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Plays the platform's surface creation, which Robolectric's surface holder never reports. */
fun createSurface(view: SurfaceView) =
    shadowOf(view).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(view.holder) }

/** The camera the video preview has open, or null. */
fun camera(preview: VideoPreviewActivity) =
    VideoPreviewActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(preview) as Camera?

/** The names that RoomNameActivity saves. */
fun saveNames(user: String, room: String) {
    // Writes the same keys that RoomNameActivity.onContinueClick writes, so a test can start at
    // Home or in a meeting.
    AppSharedPrefs.getInstance(app()).putString(AppSharedPrefs.PREF_KEY.USERNAME, user)
    AppSharedPrefs.getInstance(app()).putString(AppSharedPrefs.PREF_KEY.ROOMNAME, room)
}

/** Opens the meeting with the extras that Home and the video preview send; the app's statics start afresh. */
fun startMeeting(type: Int, isAudioMute: Boolean = false, isVideoMute: Boolean = false): ActivityController<BaseMeetingActivity> {
    // Resets process-wide singletons that survive from one test to the next in the same JVM, so
    // each meeting connects as if on first launch.
    NorretoConfig.sInstance = null
    SkylinkConnection.getInstance().clearInstance()
    Config.videoSlotAvailable = true
    // AudioRouter outlives each test's Application: forget what an earlier test's call registered there.
    for (name in listOf("volumeObserver", "headsetReceiver", "audioManager")) {
        // set(null, null) writes a static field. If any of these fields is renamed in AudioRouter,
        // getDeclaredField throws.
        AudioRouter::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    // The literal keys must equal the AppConstants keys the app writes. AudioCallTest reads Home's
    // intent with these same literals.
    val intent = Intent(app(), BaseMeetingActivity::class.java).putExtra("type", type)
        .putExtra("isAudioMute", isAudioMute).putExtra("isVideoMute", isVideoMute)
    // setup drives the activity through create, start, post-create, resume and visible. idle then
    // runs posted work, such as showing the speaker question.
    return Robolectric.buildActivity(BaseMeetingActivity::class.java, intent).setup().also { idle() }
}

/** Another participant on a device of its own, in the same rooms of the room stand-in. */
class Peer(val name: String) : MessagesListener {
    /**
     * A separate instance rather than getInstance(), so it acts as a distinct participant.
     */
    val connection = SkylinkConnection()
    /**
     * Collects server and peer-to-peer messages alike, as strings in arrival order.
     */
    val messages = mutableListOf<String>()

    init {
        connection.init(SkylinkConfig(), app(), object : SkylinkCallback {})
        connection.setMessagesListener(this)
    }

    fun join(room: String): Peer {
        // Loads the selected app key into Config before the room's connection string is built.
        Config.loadSelectedAppKey(app())
        val userData = JSONObject().put("userName", name)
        // The name goes under "userName"; AudioCallTest expects this peer's row to show it.
        connection.connectToRoom(AppUtils.getSkylinkConnectionString(room, Date(), 24), userData, object : SkylinkCallback {})
        idle()
        return this
    }

    fun addMedia(device: SkylinkConfig.MediaDevice) = connection.createLocalMedia(device, null, object : SkylinkCallback {}).also { idle() }

    fun send(message: String) = connection.sendP2PMessage(message, null, object : SkylinkCallback {}).also { idle() }

    fun leave() = connection.disconnectFromRoom(object : SkylinkCallback {}).also { idle() }

    override fun onReceiveServerMessage(message: Any?, isPrivate: Boolean, timestamp: Long?, remotePeerId: String?) {
        messages.add(message.toString())
    }

    override fun onReceiveP2PMessage(message: Any?, isPrivate: Boolean, timestamp: Long?, remotePeerId: String?) {
        messages.add(message.toString())
    }
}
