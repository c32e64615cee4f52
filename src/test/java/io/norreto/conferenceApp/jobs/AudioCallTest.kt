/*
 * Drives a full audio call: Home's Audio call button, the speaker question, and the attendee list
 * with a second participant. It then covers the timer, muting on both sides, the speaker toggle,
 * the peer leaving, and the switch to video and back. Each step acts through the UI or through
 * Peer, then checks texts, drawables, toasts and AudioManager. The meeting is built from the
 * extras read back from Home's intent, so the test also covers what Home sends.
 */
package io.norreto.conferenceApp.jobs

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.databinding.FragmentAudioCallBinding
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.HomeActivity
import io.norreto.conferenceApp.views.fragments.AudioCallFragment
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sg.com.norreto.skylink.sdk.listener.MediaListener
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia
import java.lang.reflect.Proxy

/**
 * An audio call (type 2) with a second participant. The call timer reads System.currentTimeMillis, which
 * follows the looper's clock only in instrumented packages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.norreto.conferenceApp.viewModels"])
class AudioCallTest {
    private var controller: ActivityController<BaseMeetingActivity>? = null

    @After
    fun closeMeeting() {
        // Walks the lifecycle through to destroy, so the activity's teardown runs before the next
        // test.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun audioCall() {
        // Bob joins before Ann's meeting opens, so he is already in the room when she connects.
        grantMedia(); saveNames("Ann", "tc audio call")
        val bob = Peer("Bob").join("tc audio call")
        // Publishes Bob's microphone and keeps its media, whose id is used for his later mute.
        val bobMic = bob.mic()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val views = ArrayList<View>()
        // The button is found by its text because Home's binding keeps that view private.
        home.window.decorView.findViewsWithText(views, "Audio call", View.FIND_VIEWS_WITH_TEXT)
        views.single { (it as TextView).text.toString() == "Audio call" }.performClick()
        val fromHome = shadowOf(home).nextStartedActivity
        // Building the meeting from Home's own extras checks that Home sends type 2 with video
        // muted.
        controller = startMeeting(fromHome.getIntExtra("type", 0), fromHome.getBooleanExtra("isAudioMute", false),
            fromHome.getBooleanExtra("isVideoMute", false))
        val meeting = controller!!.get()
        val b = meeting.viewDataBinding!!

        // startMeeting has already idled, so the speaker question is the latest dialog.
        val speakerQuestion = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to use the speaker?", speakerQuestion.findViewById<TextView>(android.R.id.message)!!.text.toString())
        speakerQuestion.onBackPressed() // only an answer starts the call
        assertTrue(speakerQuestion.isShowing)
        // The positive answer selects the speaker, which the tvSetting and isSpeakerphoneOn checks
        // below confirm.
        speakerQuestion.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The list: Ann marked "me", Bob with his open mic; the header, the join toast and the speaker.
        assertEquals(listOf("Ann me mic", "Bob - mic"), rows(meeting))
        // The count includes Ann herself.
        assertEquals("Attendees: 2", b.tvAttendeesCount.text.toString())
        assertEquals("Room: tc audio call", b.tvAttendeesRoomName.text.toString())
        assertTrue(ShadowToast.showedToast("Bob joined the room"))
        assertEquals("Speaker", b.tvSetting.text.toString())
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        assertTrue(audio.isSpeakerphoneOn)

        // The timer counts from the connection.
        assertEquals("00:00", b.tvCallDuration.text.toString())
        // 5.5 s of looper time shows 00:05, so a partial second is not rounded up.
        idle(5_500)
        assertEquals("00:05", b.tvCallDuration.text.toString())

        // Bob mutes, then Ann mutes herself.
        bob.connection.changeLocalMediaState(bobMic.mediaId, SkylinkMedia.MediaState.MUTED, object : SkylinkCallback {})
        idle()
        // Ann's row for Bob follows the mute he made on his own connection.
        assertEquals(listOf("Ann me mic", "Bob - muted"), rows(meeting))
        b.llMute.performClick(); idle()
        assertEquals("Unmute", b.tvMute.text.toString())
        assertEquals(R.drawable.ic_audio_icon_selected, shadowOf(b.ivAudioMute.background).createdFromResId)
        assertEquals(listOf("Ann me muted", "Bob - muted"), rows(meeting))
        // From Bob's side, Ann no longer sends audio, so her mute reaches the peer and not only
        // her screen.
        assertFalse(bob.connection.getUserInfo(SkylinkConnection.getInstance().localPeerId)!!.hasAudioSend())

        // The speaker button turns the speakerphone off.
        b.llSettings.performClick(); idle()
        assertEquals("Handset", b.tvSetting.text.toString())
        assertEquals(R.drawable.ic_phone_select, shadowOf(b.ivSpeaker.background).createdFromResId)
        assertFalse(audio.isSpeakerphoneOn)

        // leave idles, so the toast and list changes checked below have already happened.
        bob.leave()
        assertTrue(ShadowToast.showedToast("Bob left the room"))
        assertEquals("Attendees: 1", b.tvAttendeesCount.text.toString())
        assertEquals(listOf("Ann me muted"), rows(meeting))

        // The video button offers the switch: Cancel keeps the audio call, Switch moves it to video, camera on.
        assertEquals("Start video", b.tvCutVideo.text.toString())
        // The click flips the label before the confirm dialog is answered, and Cancel flips it
        // back.
        b.llCutVideo.performClick(); idle()
        assertEquals("Stop video", b.tvCutVideo.text.toString())
        val cancel = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Switch to video", cancel.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        cancel.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        assertEquals("Start video", b.tvCutVideo.text.toString())
        assertTrue(meeting.supportFragmentManager.fragments.single() is AudioCallFragment)
        b.llCutVideo.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertTrue(meeting.supportFragmentManager.fragments.single() is VideoCallFragment)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); idle()
        // After the switch another dialog was showing. A negative answer to it still leaves the
        // label at Stop video and local video ACTIVE.
        assertEquals("Stop video", b.tvCutVideo.text.toString())
        assertEquals(SkylinkMedia.MediaState.ACTIVE, NorretoConfig.localVideo!!.mediaState)
    }

    /** Each row of the attendee list as "name me|- mic|muted". */
    private fun rows(meeting: androidx.fragment.app.FragmentActivity): List<String> {
        // single() fails unless exactly one fragment is attached.
        val fragment = meeting.supportFragmentManager.fragments.single() as AudioCallFragment
        val rv: RecyclerView = (fragment.viewDataBinding as FragmentAudioCallBinding).rvAttendees
        // A RecyclerView creates its row views only after measure and layout. 1080 by 1920 leaves
        // room for every row here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { row ->
            val me = if (row.findViewById<View>(R.id.tv_me).visibility == View.VISIBLE) "me" else "-"
            // The mic state is read from the drawable resource the row's icon was created from:
            // ic_mute_mic means muted.
            val mic = if (shadowOf(row.findViewById<View>(R.id.iv_mic).background).createdFromResId == R.drawable.ic_mute_mic) "muted" else "mic"
            "${row.findViewById<TextView>(R.id.tv_username).text} $me $mic"
        }
    }
}

/** Gives the participant a microphone and returns its media, caught from the participant's own media events. */
private fun Peer.mic(): SkylinkMedia {
    var media: SkylinkMedia? = null
    // A dynamic proxy implements MediaListener without overriding each method. Every call returns
    // null, and only onCreateLocalMedia is captured.
    connection.setMediaListener(Proxy.newProxyInstance(MediaListener::class.java.classLoader, arrayOf(MediaListener::class.java)) { _, method, args ->
        if (method.name == "onCreateLocalMedia") media = args[0] as SkylinkMedia
        null
    } as MediaListener)
    // addMedia idles, so the event has fired and media is set before the !! below.
    addMedia(SkylinkConfig.AudioDevice.MICROPHONE)
    return media!!
}
