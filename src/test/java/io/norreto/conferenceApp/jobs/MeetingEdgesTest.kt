/*
 * Covers three edge cases of a meeting. A failed connection is retried from the error layout. The
 * proximity sensor switches a wake lock. A room locked by another peer ends the meeting through an
 * error dialog. Each test grants media, saves names and starts a meeting; where the call is meant
 * to connect, answerSpeaker declines the speaker first.
 */
package io.norreto.conferenceApp.jobs

import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import io.norreto.conferenceApp.views.EndCallActivity
import io.norreto.conferenceApp.views.fragments.VideoCallFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPowerManager
import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback

/** Retry, proximity and the locked room. */
@RunWith(RobolectricTestRunner::class)
class MeetingEdgesTest {
    /** AudioRouter outlives the test's Application: a call left routing would break the next test's call. */
    @After
    fun stopAudioRouting() = AudioRouter.stopAudioRouting(app())

    /**
     * Depth-first search for the first Button in a view tree, or null if there is none.
     */
    private fun button(v: View): Button? = v as? Button
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { button(g.getChildAt(it)) } }

    /** Answers the speaker question with "No"; the call then connects. */
    private fun answerSpeaker() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(500)
    }

    @Test
    fun retryAfterAFailedConnection() {
        // An empty room name gives a connection string the room server rejects.
        grantMedia(); saveNames("Ann", "")
        val a = startMeeting(1).get()
        answerSpeaker()
        // A failed connection keeps the single VideoCallFragment and shows its error layout, with
        // the message and Retry as its only texts.
        val error = (a.supportFragmentManager.fragments.single() as VideoCallFragment).viewDataBinding.layoutError
        assertEquals(View.VISIBLE, error.clErrorLayout.visibility)
        assertEquals(listOf("Could not connect to the room.", "Retry"), texts(error.root))

        val bob = Peer("Bob").join("td-retry")
        // The test relies on Retry reading the saved room name again. Saving a valid name before
        // pressing it is what lets the second attempt reach Bob's room.
        saveNames("Ann", "td-retry")
        button(error.root)!!.performClick(); idle(500)
        assertEquals(View.GONE, error.clErrorLayout.visibility)
        assertEquals("Attendees: 2", a.viewDataBinding!!.tvAttendeesCount.text.toString())
        assertEquals(2, bob.connection.peerIdList.size)
    }

    @Test
    fun proximityTurnsTheScreenOffAndOn() {
        // With a maximum range of 5, a reading of 5 cm counts as far and 0 cm counts as near.
        val proximity = SensorBuilder.newBuilder().setType(Sensor.TYPE_PROXIMITY).setMaximumRange(5f).build()
        shadowOf(app().getSystemService(SensorManager::class.java)).addSensor(proximity)
        grantMedia(); saveNames("Ann", "td-proximity")
        // The controller is kept, not only the activity, so that the test can drive pause, stop
        // and destroy itself later.
        val meeting = startMeeting(2)
        val sensors = meeting.get().getSystemService(SensorManager::class.java)!!
        fun reading(cm: Float) =
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, floatArrayOf(cm)).build())

        reading(0f)
        // A near reading holds the wake lock, and a far reading releases it.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
        reading(5f)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        // A meeting that ends near the ear releases the lock.
        reading(0f)
        // Destroying the meeting while the lock is held must release the lock and unregister the
        // activity as a sensor listener.
        meeting.pause().stop().destroy()
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertFalse(shadowOf(sensors).hasListener(meeting.get()))
    }

    @Test
    fun joiningALockedRoomEndsTheMeeting() {
        grantMedia(); saveNames("Ann", "td-locked")
        val bob = Peer("Bob").join("td-locked")
        // Bob locks the room before Ann starts. The empty object relies on SkylinkCallback's
        // default method bodies.
        bob.connection.lockRoom(object : SkylinkCallback {}); idle()
        val a = startMeeting(2).get()
        answerSpeaker()
        // This is the framework android.app.AlertDialog, not the AppCompat one, so its title and
        // message are read through its shadow.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Error", shadowOf(dialog).title.toString())
        assertEquals("The room is locked, so no one else can join it.", shadowOf(dialog).message.toString())
        // Bob's list stays at one, so Ann never entered the locked room.
        assertEquals(1, bob.connection.peerIdList.size)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // Acknowledging the error opens the end screen and finishes the meeting.
        assertEquals(EndCallActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }
}
