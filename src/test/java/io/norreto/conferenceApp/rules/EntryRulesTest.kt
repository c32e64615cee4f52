/*
 * Robolectric tests for the entry screens. The splash and name/room view models are driven with
 * inline navigators that count their calls. The preview screen runs as a real
 * VideoPreviewActivity, and its camera is read through the camera helper after a surface is
 * created. idle(ms) steps time, so delays can be checked to the millisecond.
 */
package io.norreto.conferenceApp.rules

import android.Manifest
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.app
import io.norreto.conferenceApp.camera
import io.norreto.conferenceApp.createSurface
import io.norreto.conferenceApp.grantMedia
import io.norreto.conferenceApp.idle
import io.norreto.conferenceApp.interfaces.RoomNameNavigator
import io.norreto.conferenceApp.interfaces.SplashNavigator
import io.norreto.conferenceApp.viewModels.NameRoomViewModel
import io.norreto.conferenceApp.viewModels.SplashViewModel
import io.norreto.conferenceApp.views.RoomNameActivity
import io.norreto.conferenceApp.views.VideoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules under the entry screens: the splash delay, the name/room validation and the preview toggles. */
@RunWith(RobolectricTestRunner::class)
class EntryRulesTest {

    @Test
    fun splashOpensRoomNameOnlyAfterThreeSeconds() {
        var opened = 0
        val navigator = object : SplashNavigator { override fun openRoomNameActivity() { opened++ } }
        // startSeeding schedules the move to the room name screen.
        SplashViewModel().apply { setNavigator(navigator) }.startSeeding()
        // Nothing has opened at 2999 ms. One more millisecond, 3000 in all, opens it exactly once.
        idle(2999)
        assertEquals(0, opened)
        idle(1)
        assertEquals(1, opened)
    }

    @Test
    fun nameRoomValidationRejectsBlankAndMarksEachField() {
        var moved = 0
        val navigator = object : RoomNameNavigator {
            override fun onContinueClick() {}
            override fun openNextActivity() { moved++ }
        }
        val viewModel = NameRoomViewModel().apply { setNavigator(navigator) }
        // Empty and whitespace-only input fails both checks, while text with surrounding spaces
        // still passes.
        for (blank in listOf("", " ", "\t \n")) {
            assertFalse(viewModel.isUserNameEnter(blank))
            assertFalse(viewModel.isRoomNameEnter(blank))
        }
        assertTrue(viewModel.isUserNameEnter(" a "))
        assertTrue(viewModel.isRoomNameEnter("r"))

        val field = AppCompatEditText(app())
        // A null field is accepted without failing. With a field, the message becomes that field's
        // error.
        viewModel.showError(null, "unseen")
        viewModel.showError(field, "Please enter your name")
        assertEquals("Please enter your name", field.error.toString())
        // openNewActivty with null arguments still calls the navigator once.
        viewModel.openNewActivty(null, null)
        assertEquals(1, moved)
    }

    @Test
    fun previewTogglesBackAndCameraFollowsVideoAndPause() {
        grantMedia()
        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java).setup()
        val preview = controller.get()
        val b = preview.viewDataBinding!!
        // Gives the surface view a surface for the camera preview.
        createSurface(b.svCamera)
        val first = camera(preview)
        // Two clicks on each toggle bring back the "on" drawables, so each click flips the state.
        b.ivAudio.performClick(); b.ivAudio.performClick()
        assertEquals(R.drawable.ic_audio, shadowOf(b.ivAudio.background).createdFromResId)
        b.ivVideo.performClick(); b.ivVideo.performClick()
        assertEquals(R.drawable.ic_video, shadowOf(b.ivVideo.background).createdFromResId)
        assertEquals(View.GONE, b.rlNoVideo.visibility)
        // Turning video off and on again opens a new camera, and that camera is previewing.
        val second = camera(preview)!!
        assertNotSame(first, second)
        assertTrue(shadowOf(second).isPreviewing)

        // Pausing releases the camera and leaves none held.
        controller.pause()
        assertTrue(shadowOf(second).isReleased)
        assertNull(camera(preview))
    }

    @Test
    fun previewWithoutCameraPermissionAsksAndStartsOnceGranted() {
        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java).setup()
        val preview = controller.get()
        createSurface(preview.viewDataBinding!!.svCamera)
        // Without permission, the preview asks for CAMERA alone and opens no camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(preview).lastRequestedPermission.requestedPermissions.single())
        assertNull(camera(preview))

        grantMedia()
        // After the grant, a pause and a resume are enough to start the preview.
        controller.pause().resume()
        assertTrue(shadowOf(camera(preview)).isPreviewing)
    }
}
