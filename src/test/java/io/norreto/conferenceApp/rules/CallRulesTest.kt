/*
 * Robolectric tests for the rules behind audio calls, chat over a call, the end screen and audio
 * routing. Pure helpers such as the duration text, the connection string and the config copy are
 * checked directly. The meeting tests drive a real BaseMeetingActivity through small helpers:
 * fromHome clicks a home button and captures the intent it sends, meeting starts that intent and
 * records the controller, and answeredAudioCall presses the negative button of the dialog a new
 * meeting opens. Every meeting must be started through meeting() so that closeMeetings can tear it
 * down after each test. The headset flag is global state on Config and is reset there as well.
 */
package io.norreto.conferenceApp.rules

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.Peer
import io.norreto.conferenceApp.app
import io.norreto.conferenceApp.grantMedia
import io.norreto.conferenceApp.idle
import io.norreto.conferenceApp.saveNames
import io.norreto.conferenceApp.sdkUtils.AudioRouterCallBack
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.sdkUtils.SettingContentsObserver
import io.norreto.conferenceApp.startMeeting
import io.norreto.conferenceApp.utils.AppUtils
import io.norreto.conferenceApp.utils.Config
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.EndCallActivity
import io.norreto.conferenceApp.views.HomeActivity
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia
import java.net.URLEncoder
import java.time.Instant
import java.util.Base64
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The rules under the audio call, invite, end and audio routing: the duration text, the room credentials, the volume warning, chat counting, the end screen. */
@RunWith(RobolectricTestRunner::class)
class CallRulesTest {
    /**
     * Controllers of every meeting started through meeting(), so closeMeetings can run each one
     * through pause, stop and destroy.
     */
    private val meetings = mutableListOf<ActivityController<BaseMeetingActivity>>()

    @After
    fun closeMeetings() {
        // Takes each meeting through the same lifecycle a real exit would, so no activity stays
        // alive into the next test.
        meetings.forEach { it.pause().stop().destroy() }
        // The headset flag lives on Config and the volume test sets it to true, so it is cleared
        // after every test whatever the outcome.
        Config.setUsingHeadset(false)
    }

    @Test
    fun aCopiedConfigKeepsTheSettingsButNotTheMapsOfItsOriginal() {
        // Hardware acceleration is turned off on the original so the copy can show that it keeps a
        // non-default setting.
        val original = SkylinkConfig().apply { setEnableVideoHwAcceleration(false) }
        val copy = SkylinkConfig(original)
        assertFalse(copy.isEnableVideoHwAcceleration)
        // The timeout is changed on the copy and then read on the original, which still has 60000
        // ms, so the copy has a timeout map of its own.
        copy.setTimeout(SkylinkConfig.SkylinkAction.FILE_SEND_REQUEST, 5000)
        assertEquals(5000, copy.getTimeout(SkylinkConfig.SkylinkAction.FILE_SEND_REQUEST))
        assertEquals(60000, original.getTimeout(SkylinkConfig.SkylinkAction.FILE_SEND_REQUEST))
    }

    @Test
    fun durationShowsHoursOnlyFromTheFirstFullHour() {
        // Seconds are truncated, not rounded: 999 ms still gives 00:00.
        assertEquals("00:00", AppUtils.getDuration(999))
        assertEquals("00:59", AppUtils.getDuration(59_999))
        assertEquals("01:00", AppUtils.getDuration(60_000))
        assertEquals("59:59", AppUtils.getDuration(3_599_999))
        // The hour field appears only from 3 600 000 ms, and it is not zero-padded, while minutes
        // and seconds always take two digits.
        assertEquals("1:00:00", AppUtils.getDuration(3_600_000))
        // 36 061 000 ms is 10 h, 1 min and 1 s.
        assertEquals("10:01:01", AppUtils.getDuration(36_061_000))
        // Hours do not roll over into days: 90 000 000 ms is 25 hours.
        assertEquals("25:00:00", AppUtils.getDuration(90_000_000))
    }

    @Test
    fun connectionStringEncodesTheRoomAndSignsItsParts() {
        // Loads the selected app key and its secret into Config, where the connection string reads
        // them.
        Config.loadSelectedAppKey(app())
        // A fixed instant lets the expected string be rebuilt exactly. The ISO form, with
        // milliseconds and Z, appears both in the path and in the signed text.
        val iso = "2026-03-04T05:06:07.089Z"
        val connection = AppUtils.getSkylinkConnectionString("tc team room", Date.from(Instant.parse(iso)), 24)

        // The credential is an HmacSHA1 over the raw room name, the duration and the ISO time
        // joined by underscores, keyed with the app key secret.
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(Config.appKeySecret.toByteArray(), "HmacSHA1")) }
        val credential = Base64.getEncoder().encodeToString(mac.doFinal("tc team room_24_$iso".toByteArray()))
        // The room is percent-encoded in the path, so spaces become %20, while the Base64
        // credential is form-encoded as a query value.
        assertEquals("${Config.appKey}/tc%20team%20room/$iso/24?cred=" + URLEncoder.encode(credential, "UTF-8"), connection)
    }

    @Test
    fun volumeWarnsAtTheMaximumAndIgnoresUnchangedLevelsAndTheHeadset() {
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Starts two below the maximum so the loop can rise to the maximum and come back down.
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max - 2, 0)
        val heard = mutableListOf<String>()
        val observer = SettingContentsObserver(null, audio, object : AudioRouterCallBack {
            override fun onVolumeDecreased() { heard.add("decreased") }
            override fun onMaxVolumeReached() { heard.add("max") }
        })
        // The levels are max-2, max, max, max-1. The first repeats the starting level and the
        // third repeats the second, so only the rise to max and the drop to max-1 are reported.
        for (volume in listOf(max - 2, max, max, max - 1)) {
            audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0)
            // onChange is called by hand after each change, as the system would call it after a
            // settings change.
            observer.onChange(false)
        }
        assertEquals(listOf("max", "decreased"), heard)

        // With a headset in use the volume is not watched.
        Config.setUsingHeadset(true)
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max, 0)
        // Reaching the maximum again with the headset flag on adds nothing to heard.
        observer.onChange(false)
        assertEquals(listOf("max", "decreased"), heard)
    }

    @Test
    fun connectedTimestampsFromVideoPeersAreNotCountedAsChat() {
        // Media permissions and the saved user and room names let the meeting start without
        // asking.
        grantMedia(); saveNames("Ann", "tc timestamps")
        val bob = Peer("Bob").join("tc timestamps")
        val meeting = answeredAudioCall()
        val b = meeting.viewDataBinding!!
        val ann = SkylinkConnection.getInstance().localPeerId
        // A connected-timestamp server message sent straight to Ann must not count as chat, so the
        // bubble stays hidden.
        bob.connection.sendServerMessage("6GTALK_CONNECTED_TIMESTAMP_${bob.connection.localPeerId}_1234", ann, object : SkylinkCallback {})
        idle()
        assertEquals(View.GONE, b.flChatBubble.visibility)

        // A plain message makes the bubble visible with a count of 1 and becomes the only entry in
        // the chat collection.
        bob.send("hello")
        assertEquals(View.VISIBLE, b.flChatBubble.visibility)
        assertEquals("1", b.tvChatCount.text.toString())
        assertEquals(listOf("hello"), meeting.chatMessageCollection.map { it.message })
    }

    @Test
    fun switchToVideoIsOfferedFromChatOverAnAudioCall() {
        grantMedia(); saveNames("Ann", "tc chat switch")
        val call = answeredAudioCall(fromHome("Audio call"))
        val b = call.viewDataBinding!!
        // Chat is opened first, so the video button is pressed from the chat screen.
        b.llChat.performClick(); idle()
        b.llCutVideo.performClick(); settle()
        // Over an audio call, the video button asks whether to switch to video instead of toggling
        // a camera.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Switch to video", ask.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Declining leaves no local video, and the button still offers to start one.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); settle()
        assertEquals("Start video", b.tvCutVideo.text.toString())
        assertNull(NorretoConfig.localVideo)

        b.llCutVideo.performClick(); settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        // Accepting replaces the single fragment with VideoCallFragment.
        assertTrue(call.supportFragmentManager.fragments.single() is VideoCallFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); settle()
        // Once the dialog the video fragment opens is answered with its negative button, the
        // button offers to stop video and the local video is active.
        assertEquals("Stop video", b.tvCutVideo.text.toString())
        assertEquals(SkylinkMedia.MediaState.ACTIVE, NorretoConfig.localVideo!!.mediaState)
    }

    @Test
    fun endScreenHidesTheDurationOnlyAfterAChatOnlyMeeting() {
        grantMedia(); saveNames("Ann", "tc chat end")
        // Chat opened over an audio call: the duration is shown.
        val call = answeredAudioCall(fromHome("Audio call"))
        // Chat opened over an audio call still counts as a call, so the end screen shows its
        // duration.
        call.viewDataBinding!!.llChat.performClick(); idle()
        assertEquals(View.VISIBLE, end(call).viewDataBinding!!.tvCallDuration.visibility)

        // A chat-only meeting: no duration.
        val chat = meeting(fromHome("Chat"))
        // Lets the chat-only meeting finish starting before it is ended.
        idle()
        assertEquals(View.GONE, end(chat).viewDataBinding!!.tvCallDuration.visibility)
    }

    /** Clicks a home screen button and returns the intent that it sends. */
    private fun fromHome(button: String): Intent {
        // A fresh HomeActivity for each call, so the captured intent can only come from this
        // click.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val views = ArrayList<View>()
        home.window.decorView.findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText also matches views whose text merely contains the button text, so the
        // exact text is compared. single then fails the test on no match or on several.
        views.single { (it as TextView).text.toString() == button }.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Reads the same extras the home screen sets, defaulting to type 0 and unmuted, and registers
     * the controller for teardown.
     */
    private fun meeting(intent: Intent): BaseMeetingActivity = startMeeting(intent.getIntExtra("type", 0),
        intent.getBooleanExtra("isAudioMute", false), intent.getBooleanExtra("isVideoMute", false)).also { meetings.add(it) }.get()

    /**
     * The default intent carries only type 2. The dialog the new meeting opens is answered with
     * its negative button before the helper returns.
     */
    private fun answeredAudioCall(intent: Intent = Intent().putExtra("type", 2)): BaseMeetingActivity {
        val meeting = meeting(intent)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the posted work so the call has fully started when it is returned.
        idle()
        return meeting
    }

    /** Runs the main looper's due tasks, failing rather than hanging if they keep posting more. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // Stops after at most 1000 tasks, because tasks that keep reposting themselves would never
        // let isIdle become true.
        repeat(1000) { if (looper.isIdle) return; looper.runOneTask() }
        fail("The main looper keeps getting new tasks")
    }

    /** Ends the meeting with the end button and opens the end screen it asks for. */
    private fun end(meeting: BaseMeetingActivity): EndCallActivity {
        // The exit button first asks for confirmation. Its message is checked so that the right
        // dialog is answered.
        meeting.viewDataBinding!!.llExit.performClick(); idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to leave the meeting?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // The end screen is built from the intent the meeting started, so it sees the extras the
        // meeting passed on.
        return Robolectric.buildActivity(EndCallActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
    }
}
