/*
 * Checks the meeting's video call fragment with other people in the room. Each person is a Peer
 * that joins, adds camera and microphone, and sends the connected timestamp through stamp. Tests
 * start the meeting through join, or by hand in the first test, then answer the speaker question.
 * They read the grid tiles, the small attendee strips and the single view from the fragment's
 * binding. Media registers as a peer's media listener, so a test can see what that peer receives
 * from Ann and which of its own media ids to change or destroy. The meeting controller and the
 * transfer-speed property live for one test and are cleared in leave.
 */
package io.norreto.conferenceApp.jobs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.adapters.AttendeesAudioAdapter
import io.norreto.conferenceApp.adapters.AttendeesVideoAdapter
import io.norreto.conferenceApp.adapters.ConferenceVideoCallAdapter
import io.norreto.conferenceApp.sdkUtils.NorretoConfig
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.webrtc.SurfaceViewRenderer
import sg.com.norreto.skylink.sdk.listener.MediaListener
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkCaptureFormat
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia.MediaState.*
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia.MediaType.*

/** The video call, opened as the video preview's Join opens it, with others in the room. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {
    // The controller of the current test's meeting, kept so that leave can tear it down. It stays
    // null if a test fails before starting one.
    private var meeting: ActivityController<BaseMeetingActivity>? = null

    @After
    fun leave() {
        // The transfer-speed setting is a JVM-wide system property. It is cleared first so that a
        // later test in the same JVM does not start with it.
        System.clearProperty("skylink.stub.transferSpeed")
        meeting?.pause()?.stop()?.destroy()
        // Idling after destroy lets the teardown's queued work finish inside this test.
        idle()
    }

    @Test
    fun tilesNamesHeaderTimerAndToasts() {
        grantMedia(); saveNames("Ann", "vc-tiles")
        val bob = Peer("Bob").join("vc-tiles").withCameraAndMic()
        meeting = startMeeting(1)
        val a = meeting!!.get()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to use the speaker?", message(question))
        question.onBackPressed() // only an answer starts the call
        assertTrue(question.isShowing)
        // Bob still sees only himself, so Ann has not joined while the question is open.
        assertEquals(1, bob.connection.peerIdList.size)
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val f = a.supportFragmentManager.fragments.single() as VideoCallFragment
        // Bob answers Ann's join with a connected time one minute in the past.
        bob.stamp(-60_000)
        val b = a.viewDataBinding!!
        assertEquals(2, bob.connection.peerIdList.size)
        assertEquals(listOf("Ann video", "Bob video"), tiles(f))
        assertEquals("Attendees: 2", b.tvAttendeesCount.text.toString())
        assertEquals("Room: vc-tiles", b.tvAttendeesRoomName.text.toString())
        assertTrue(ShadowToast.showedToast("Bob joined the room"))
        assertEquals(View.VISIBLE, b.tvDurationLabel.visibility)
        Thread.sleep(1100) // the timer counts wall-clock time
        // Idling after the real sleep lets the timer post its updated text.
        idle(1000)
        assertNotEquals("00:00", b.tvCallDuration.text.toString())

        // Carl stamps now, after Bob, and takes the third tile.
        val carl = Peer("Carl").join("vc-tiles").withCameraAndMic()
        carl.stamp(0)
        assertTrue(ShadowToast.showedToast("Carl joined the room"))
        assertEquals("Attendees: 3", b.tvAttendeesCount.text.toString())
        assertEquals(listOf("Ann video", "Bob video", "Carl video"), tiles(f))
        // The left toast, the count and the smaller grid appear only after the settle.
        carl.leave(); settle()
        assertEquals("Carl left the room", ShadowToast.getTextOfLatestToast())
        assertEquals("Attendees: 2", b.tvAttendeesCount.text.toString())
        assertEquals(listOf("Ann video", "Bob video"), tiles(f))
    }

    @Test
    fun muteVideoFlipAndSpeaker() {
        grantMedia(); saveNames("Ann", "vc-controls")
        val bob = Peer("Bob").join("vc-controls")
        // Media is registered before Bob adds his devices, so own records the camera and mic ids
        // as they are created.
        val bobSees = Media(bob)
        bob.withCameraAndMic()
        // Joins muted, with video off and the speaker declined, as the preview would pass these
        // choices.
        val (a, f) = join(audioMute = true, videoMute = true, speaker = false)
        bob.stamp(-60_000)
        val b = a.viewDataBinding!!
        // Joined as the preview chose: the others get a muted mic and no camera.
        assertEquals("Unmute", b.tvMute.text.toString())
        assertEquals(R.drawable.ic_audio_icon_selected, shadowOf(b.ivAudioMute.background).createdFromResId)
        assertEquals("Start video", b.tvCutVideo.text.toString())
        assertEquals(listOf(MUTED), bobSees.states(AUDIO_MIC))
        // No camera state reached Bob at all, not even a muted one.
        assertEquals(emptyList<SkylinkMedia.MediaState>(), bobSees.states(VIDEO_CAMERA))
        assertEquals(listOf("Bob video"), tiles(f))
        // With her camera off, Ann is not a grid tile but a name in the audio-only list.
        assertEquals(listOf("Ann"), audioOnly(f))

        b.llMute.performClick(); settle()
        assertEquals("Mute", b.tvMute.text.toString())
        assertEquals(R.drawable.ic_audio_unmute, shadowOf(b.ivAudioMute.background).createdFromResId)
        assertEquals(listOf(ACTIVE), bobSees.states(AUDIO_MIC))
        assertEquals(View.GONE, smallTileMuteMark(f, "Bob"))
        // Bob mutes his own mic by its media id, and Ann's small tile for him must then show the
        // mute mark.
        bob.connection.changeLocalMediaState(bobSees.own.getValue(AUDIO_MIC).mediaId, MUTED, object : SkylinkCallback {})
        settle()
        assertEquals(View.VISIBLE, smallTileMuteMark(f, "Bob"))

        b.llCutVideo.performClick(); settle()
        assertEquals("Stop video", b.tvCutVideo.text.toString())
        assertEquals(R.drawable.ic_video_unmute, shadowOf(b.ivVideo.background).createdFromResId)
        assertEquals(listOf(ACTIVE), bobSees.states(VIDEO_CAMERA))
        assertEquals(listOf("Ann video", "Bob video"), tiles(f))
        f.viewDataBinding.flFlipLayout.performClick(); settle()
        // Flip moves to the back camera, read from the text of NorretoConfig.localVideo.
        assertTrue(NorretoConfig.localVideo.toString().endsWith("(Back camera)"))
        b.llCutVideo.performClick(); settle()
        assertEquals("Start video", b.tvCutVideo.text.toString())
        // Stopping video sends UNAVAILABLE rather than MUTED, and Ann's tile leaves the grid.
        assertEquals(listOf(UNAVAILABLE), bobSees.states(VIDEO_CAMERA))
        assertEquals(listOf("Bob video"), tiles(f))

        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The speaker was declined, so the call starts on Handset. Each tap of the settings
        // control then toggles the speakerphone.
        assertEquals("Handset", b.tvSetting.text.toString())
        b.llSettings.performClick(); settle()
        assertEquals("Speaker", b.tvSetting.text.toString())
        assertEquals(R.drawable.ic_speaker_white, shadowOf(b.ivSpeaker.background).createdFromResId)
        assertTrue(audio.isSpeakerphoneOn)
        b.llSettings.performClick(); settle()
        assertEquals(R.drawable.ic_phone_select, shadowOf(b.ivSpeaker.background).createdFromResId)
        assertFalse(audio.isSpeakerphoneOn)
    }

    @Test
    fun singleViewPoorNetworkAndScreenShare() {
        grantMedia(); saveNames("Ann", "vc-single")
        val bob = Peer("Bob").join("vc-single")
        val bobSees = Media(bob)
        bob.withCameraAndMic()
        val (a, f) = join()
        bob.stamp(-60_000)
        val b = a.viewDataBinding!!
        val v = f.viewDataBinding
        // Bob's renderer is taken from grid position 1, since Ann is at 0, to prove later that the
        // single view reuses that same view.
        val bobVideo = tile(f, 1).flVideoContainerVideo.getChildAt(0)
        // Tapping Bob's tile opens his single view and hides the grid. The logo becomes a grid
        // icon, and tapping it goes back.
        v.rvVideoView.getChildAt(1).performClick(); settle()
        assertEquals(View.VISIBLE, v.flSingleViewContainer.visibility)
        assertEquals(View.GONE, v.rvVideoView.visibility)
        assertEquals("Bob", v.tvAttendessName.text.toString())
        assertEquals(listOf(bobVideo), singleView(f))
        assertEquals(R.drawable.view_grid, shadowOf(b.ivLogo.drawable).createdFromResId)
        bob.connection.changeLocalMediaState(bobSees.own.getValue(AUDIO_MIC).mediaId, MUTED, object : SkylinkCallback {})
        settle()
        assertEquals(R.drawable.ic_audio_red, shadowOf(v.ivMic.background).createdFromResId)
        // With the speed property set to 40, the poor-network banner must show once the samples
        // are taken.
        System.setProperty("skylink.stub.transferSpeed", "40")
        idle(2700) // three speed samples
        assertEquals(View.VISIBLE, v.rlNetworkPoor.visibility)

        b.ivLogo.performClick(); settle()
        assertEquals(View.GONE, v.flSingleViewContainer.visibility)
        assertEquals(R.drawable.sixg_talk_room_ic, shadowOf(b.ivLogo.drawable).createdFromResId)
        assertEquals(listOf("Ann video", "Bob video"), tiles(f))

        // Bob's screen share takes over the single view with a new renderer. It makes the attendee
        // strip INVISIBLE, which keeps the strip's space in the layout.
        bob.addMedia(SkylinkConfig.VideoDevice.SCREEN); settle()
        assertEquals(View.VISIBLE, v.flSingleViewContainer.visibility)
        assertEquals("Bob", v.tvAttendessName.text.toString())
        val share = singleView(f).single()
        assertTrue(share is SurfaceViewRenderer && share !== bobVideo)
        assertEquals(View.INVISIBLE, v.rvAttendees.visibility)
        // Ending the share brings back Bob's camera renderer and shows the strip again.
        bob.connection.destroyLocalMedia(bobSees.own.getValue(VIDEO_SCREEN).mediaId, object : SkylinkCallback {})
        settle()
        assertEquals(listOf(bobVideo), singleView(f))
        assertEquals(View.VISIBLE, v.rvAttendees.visibility)

        // With Bob gone, the single view falls back to Ann and still holds exactly one view.
        bob.leave(); settle()
        assertEquals("Bob left the room", ShadowToast.getTextOfLatestToast())
        assertEquals("Attendees: 1", b.tvAttendeesCount.text.toString())
        assertEquals("Ann", v.tvAttendessName.text.toString())
        assertEquals(1, singleView(f).size)
    }

    @Test
    fun fourVideoLimitDialogsAndRoomLock() {
        grantMedia(); saveNames("Ann", "vc-limit")
        // Four peers with cameras fill the video limit before Ann joins.
        val first = (1..4).map { Peer("P$it").join("vc-limit").withCameraAndMic() }
        val (a, f) = join()
        // Stamps go one minute back and one millisecond apart, so the connected times are distinct
        // and in join order, with P1 earliest.
        first.forEachIndexed { i, p -> p.stamp(i - 60_000L) }
        val b = a.viewDataBinding!!
        // At the limit Ann gets the limit dialog, her video stays off and its control is disabled.
        assertEquals(a.getString(R.string.video_limit_message), message(ShadowDialog.getLatestDialog() as AlertDialog))
        assertEquals(listOf("P1 video", "P2 video", "P3 video", "P4 video"), tiles(f))
        assertEquals("Start video", b.tvCutVideo.text.toString())
        assertFalse(b.llCutVideo.isEnabled)

        // P4 leaving frees a slot, so the available dialog shows and the control is enabled.
        // Starting video then puts Ann first in the grid.
        first[3].leave(); settle()
        assertEquals(a.getString(R.string.video_available_message), message(ShadowDialog.getLatestDialog() as AlertDialog))
        assertTrue(b.llCutVideo.isEnabled)
        b.llCutVideo.performClick(); settle()
        assertEquals(listOf("Ann video", "P1 video", "P2 video", "P3 video"), tiles(f))

        // Four peers without media bring the room to eight: Ann, P1 to P3, and M1 to M4.
        val more = (1..4).map { Peer("M$it").join("vc-limit") }
        assertEquals("Attendees: 8", b.tvAttendeesCount.text.toString())
        // A ninth join is refused, which shows as a null local peer id. After M1 leaves, a tenth
        // gets in.
        assertNull(Peer("Ninth").join("vc-limit").connection.localPeerId)
        more[0].leave(); settle()
        assertNotNull(Peer("Tenth").join("vc-limit").connection.localPeerId)
    }

    /** What a peer's own device makes and receives. */
    private class Media(peer: Peer) : MediaListener {
        /**
         * Keyed by media type, so a newer media of a type replaces the older one. Tests take
         * camera, mic and screen ids from here.
         */
        val own = linkedMapOf<SkylinkMedia.MediaType, SkylinkMedia>()
        /**
         * Every remote media the peer receives, in arrival order. states filters this list by
         * type.
         */
        private val received = mutableListOf<SkylinkMedia>()

        /**
         * Registering in init makes the listener live before the peer adds any media.
         */
        init {
            peer.connection.setMediaListener(this)
        }

        fun states(type: SkylinkMedia.MediaType) = received.filter { it.mediaType == type }.map { it.mediaState }
        override fun onCreateLocalMedia(localMedia: SkylinkMedia) { own[localMedia.mediaType] = localMedia }
        override fun onReceiveRemoteMedia(remoteMedia: SkylinkMedia, remotePeerId: String?) { received.add(remoteMedia) }
        /**
         * The remaining callbacks are not needed by the tests and do nothing.
         */
        override fun onChangeLocalMedia(localMedia: SkylinkMedia?) {}
        override fun onDestroyLocalMedia(localMedia: SkylinkMedia?) {}
        override fun onChangeRemoteMedia(remoteMedia: SkylinkMedia?, remotePeerId: String?) {}
        override fun onChangeVideoSize(size: Point?, media: SkylinkMedia?, peerId: String?) {}
        override fun onObtainInputVideoResolution(w: Int, h: Int, fps: Int, f: SkylinkCaptureFormat?, peerId: String?) {}
        override fun onObtainSentVideoResolution(w: Int, h: Int, fps: Int, mediaId: String?, peerId: String?) {}
        override fun onObtainReceivedVideoResolution(w: Int, h: Int, fps: Int, mediaId: String?, peerId: String?) {}
    }

    // Adds the front camera and then the microphone, and returns the peer so the call can chain
    // after join.
    private fun Peer.withCameraAndMic() = apply {
        addMedia(SkylinkConfig.VideoDevice.CAMERA_FRONT)
        addMedia(SkylinkConfig.AudioDevice.MICROPHONE)
    }

    /** The answer a peer's video call gives the app's join: the time it connected (now + offset). */
    private fun Peer.stamp(offset: Long) {
        // The message is the fixed prefix, the sender's own peer id and a millisecond time shifted
        // by offset. For example, -60_000 dates it one minute back.
        send("6GTALK_CONNECTED_TIMESTAMP_${connection.localPeerId}_${System.currentTimeMillis() + offset}")
        settle()
    }

    // Every action in these tests is followed by the same 100 ms idle.
    private fun settle() = idle(100)

    // Starts the meeting with the preview's mute choices and answers the speaker question,
    // positive for speaker and negative otherwise. After settling, it returns the activity with
    // its only fragment, the video call.
    private fun join(audioMute: Boolean = false, videoMute: Boolean = false, speaker: Boolean = true): Pair<BaseMeetingActivity, VideoCallFragment> {
        meeting = startMeeting(1, audioMute, videoMute)
        val a = meeting!!.get()
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(if (speaker) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        return a to a.supportFragmentManager.fragments.single() as VideoCallFragment
    }

    private fun message(dialog: AlertDialog): String {
        // A dialog that is already dismissed fails here, instead of still having its message read.
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    // Only laid-out positions have view holders. A position that is not on screen gives null, and
    // the cast fails the test.
    private fun tile(f: VideoCallFragment, position: Int) =
        (f.viewDataBinding.rvVideoView.findViewHolderForAdapterPosition(position)
                as ConferenceVideoCallAdapter.ConferenceVideoCallViewHolder).itemPeopleBinding!!

    /** The grid's tiles in order: "<name> video" for a tile showing exactly one video. */
    private fun tiles(f: VideoCallFragment) = (0 until f.viewDataBinding.rvVideoView.adapter!!.itemCount).map {
        val t = tile(f, it)
        val videos = t.flVideoContainerVideo.childCount
        // A tile with its no-video layer visible reads "name off", and one renderer reads "name
        // video". Anything else reports the child count, so extra or missing views show up in the
        // failure message.
        t.tvAttendessName.text.toString() + when {
            t.rlNoVideo.visibility == View.VISIBLE -> " off"
            videos == 1 && t.flVideoContainerVideo.getChildAt(0) is SurfaceViewRenderer -> " video"
            else -> " with $videos videos"
        }
    }

    // The single view's children in order, so a test can see which renderer it holds.
    private fun singleView(f: VideoCallFragment) = f.viewDataBinding.flSingleView.let { s -> (0 until s.childCount).map { s.getChildAt(it) } }

    // Searches only the laid-out small tiles for the one with this name and returns its mute
    // mark's visibility. single fails the test if no tile or more than one matches.
    private fun smallTileMuteMark(f: VideoCallFragment, name: String): Int {
        val rv = f.viewDataBinding.rvAttendees
        return (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as AttendeesVideoAdapter.VideoAttendeesViewHolder).itemPeopleBinding }
            .single { it.tvPeerName.text.toString() == name }.ivAudioMute.visibility
    }

    // Asserts that the audio-only list is visible, then returns the names of its laid-out rows in
    // order.
    private fun audioOnly(f: VideoCallFragment): List<String> {
        val rv = f.viewDataBinding.rvAudioAttender
        assertEquals(View.VISIBLE, rv.visibility)
        return (0 until rv.childCount).map { (rv.getChildViewHolder(rv.getChildAt(it)) as AttendeesAudioAdapter.AudioAttendeesViewHolder).itemAudioBinding.tvSmallAttendees.text.toString() }
    }
}
