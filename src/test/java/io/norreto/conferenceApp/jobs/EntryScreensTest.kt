/*
 * Covers the screens before a meeting: the launcher chain from splash to the room name form, and
 * the form's checks, saving and invite-link handling. It also covers Home's greeting and its four
 * buttons, and the video preview's camera and toggles. Views without a public binding field are
 * reached through bound, so these tests depend on the generated binding's field numbering.
 */
package io.norreto.conferenceApp.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.app
import io.norreto.conferenceApp.camera
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.createSurface
import io.norreto.conferenceApp.grantMedia
import io.norreto.conferenceApp.idle
import io.norreto.conferenceApp.saveNames
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.HomeActivity
import io.norreto.conferenceApp.views.RoomNameActivity
import io.norreto.conferenceApp.views.SplashActivity
import io.norreto.conferenceApp.views.VideoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash, the name and room screen, home and the video preview. */
@RunWith(RobolectricTestRunner::class)
class EntryScreensTest {

    @Test
    fun startShowsSplashThenRoomName() {
        val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // 3000 ms of looper time is enough for the splash's timed hand-off.
        idle(3000)
        assertEquals(RoomNameActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A splash closed within the 3 s opens nothing.
        val closed = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().pause().stop().destroy().get()
        idle(3000)
        assertNull(shadowOf(closed).nextStartedActivity)
    }

    @Test
    fun nameAndRoomValidatesSavesAndTakesInviteLink() {
        val screen = Robolectric.buildActivity(RoomNameActivity::class.java).setup().get()
        val b = screen.viewDataBinding!!
        // The spaces around the user name are trimmed away, as the saved "Ann" below shows. The
        // spaces-only room counts as blank.
        b.etUsername.setText(" Ann ")
        b.etRoomName.setText("   ")
        bound(b, 1).performClick()
        // Only the blank field gets an error.
        assertNull(b.etUsername.error)
        assertEquals(screen.getString(R.string.room_error_room_name), b.etRoomName.error.toString())
        // Nothing is started while a field is blank.
        assertNull(shadowOf(screen).nextStartedActivity)

        b.etRoomName.setText("blue")
        bound(b, 1).performClick()
        val prefs = AppSharedPrefs.getInstance(app())
        assertEquals("Ann", prefs.getString(AppSharedPrefs.PREF_KEY.USERNAME, null))
        assertEquals("blue", prefs.getString(AppSharedPrefs.PREF_KEY.ROOMNAME, null))
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // The invite link is an ACTION_VIEW on DEEP_LINK_URL plus the encoded room. The manifest
        // must route it to RoomNameActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEEP_LINK_URL + Uri.encode("team room")))
        assertEquals(RoomNameActivity::class.java.name, app().packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val invited = Robolectric.buildActivity(RoomNameActivity::class.java, link).setup().get()
        // Uri.encode gave team%20room, and getQueryParameter decodes it back for the field.
        assertEquals("team room", invited.viewDataBinding!!.etRoomName.text.toString())
    }

    @Test
    fun homeGreetsAndOpensEachMeetingType() {
        saveNames("ada", "blue")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val b = home.viewDataBinding!!
        // The initial is the user name's first letter in upper case, so "ada" gives "A".
        assertEquals("Welcome to blue", b.tvChatRoom.text.toString())
        assertEquals("Hello ada", b.tvUserName.text.toString())
        assertEquals("A", b.tvUserFirstLetter.text.toString())

        // Going by the checks here, binding slot 2 is video, 3 audio, 4 chat and 1 back.
        bound(b, 2).performClick()
        assertEquals(VideoPreviewActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Each pair is a binding slot and its expected TYPE: audio is 2 and chat is 3.
        for ((view, type) in listOf(3 to 2, 4 to 3)) {
            bound(b, view).performClick()
            val meeting = shadowOf(home).nextStartedActivity
            assertEquals(BaseMeetingActivity::class.java.name, meeting.component!!.className)
            assertEquals(type, meeting.getIntExtra(AppConstants.TYPE, 0))
        }
        bound(b, 1).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun videoPreviewShowsCameraTogglesAndJoins() {
        // The permission must be granted before setup; otherwise onCreate requests it and
        // startCamera returns early.
        grantMedia()
        val preview = Robolectric.buildActivity(VideoPreviewActivity::class.java).setup().get()
        val b = preview.viewDataBinding!!
        // Until this call, hasSurface is false and no camera is open.
        createSurface(b.svCamera)
        // The camera is read from the private field and kept for checks after it is released.
        val camera = shadowOf(camera(preview))
        assertTrue(camera.isPreviewing)
        assertSame(b.svCamera.holder, camera.previewDisplay)

        b.ivAudio.performClick()
        assertEquals(R.drawable.ic_mute_audio, shadowOf(b.ivAudio.background).createdFromResId)
        b.ivVideo.performClick()
        assertEquals(R.drawable.ic_disable_video, shadowOf(b.ivVideo.background).createdFromResId)
        assertEquals(View.VISIBLE, b.rlNoVideo.visibility)
        // The video toggle released this same camera object.
        assertTrue(camera.isReleased)

        // Slot 5 is the join button. Both mute flags reach the meeting as extras.
        bound(b, 5).performClick()
        val meeting = shadowOf(preview).nextStartedActivity
        assertEquals(BaseMeetingActivity::class.java.name, meeting.component!!.className)
        assertEquals(1, meeting.getIntExtra(AppConstants.TYPE, 0))
        assertTrue(meeting.getBooleanExtra(AppConstants.isAudioMute, false))
        assertTrue(meeting.getBooleanExtra(AppConstants.isVideoMute, false))
        // ivLogo acts as the back icon, as the isFinishing check shows.
        b.ivLogo.performClick()
        assertTrue(preview.isFinishing)
    }

    /** A bound view that the binding keeps private (mboundViewN, the layout's binding_N). */
    private fun bound(binding: Any, n: Int) =
        binding.javaClass.getDeclaredField("mboundView$n").apply { isAccessible = true }.get(binding) as View

}
