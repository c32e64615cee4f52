/*
 * Checks two audio-call flows. Inviting needs a network and then offers the room's link through a
 * share chooser. Leaving asks for confirmation and then either opens the end screen with the
 * duration and the user, or, when left with Back, simply finishes. Every meeting is built through
 * joinAudioCall, which answers the speaker question with No and records the controller in
 * meetings. The @After hook destroys those controllers in start order. Bob, a Peer already in the
 * room, shows from the outside that Ann has left.
 */
package io.norreto.conferenceApp.jobs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.FragmentAudioCallBinding
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.EndCallActivity
import io.norreto.conferenceApp.views.RoomNameActivity
import io.norreto.conferenceApp.views.fragments.AudioCallFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Inviting from an audio call, and ending a meeting. The call timer needs the looper's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.norreto.conferenceApp.viewModels"])
class InviteAndEndTest {
    /**
     * Every controller started by joinAudioCall, in start order. It is filled only through
     * joinAudioCall, so a meeting started any other way would not be torn down.
     */
    private val meetings = mutableListOf<ActivityController<BaseMeetingActivity>>()

    /** Closes the meetings, so that no call's audio routing outlives its test. */
    @After
    fun closeMeetings() = meetings.forEach { it.pause().stop().destroy() }

    @Test
    fun invite() {
        val meeting = joinAudioCall("Ann", "tc team room")
        val fragment = meeting.supportFragmentManager.fragments.single() as AudioCallFragment
        // The invite control is taken by position as the first child of the bottom bar. Reordering
        // that bar would make the test press something else.
        val invite = (fragment.viewDataBinding as FragmentAudioCallBinding).bottomBarLayout.getChildAt(0)

        // No network: a toast, and nothing is shared.
        val connectivity = shadowOf(app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network is how the test makes the device look offline to the app.
        connectivity.setActiveNetworkInfo(null)
        invite.performClick(); idle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // No activity was started, so no chooser or share intent left the meeting.
        assertNull(shadowOf(meeting).nextStartedActivity)

        // Back on Wi-Fi: the room's link in a "Share room" chooser.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        invite.performClick(); idle()
        val chooser = shadowOf(meeting).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share room", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        val link = Uri.parse(share.getStringExtra(Intent.EXTRA_TEXT))
        // The shared text is a link on the DYNAMIC_LINK_URL host, with the app id in apn and the
        // deep link in link. Parsing the deep link decodes its ROOM_ID, so the room name comes
        // back with its spaces.
        assertEquals(Uri.parse(AppConstants.DYNAMIC_LINK_URL).host, link.host)
        assertEquals(BuildConfig.APPLICATION_ID, link.getQueryParameter("apn"))
        val deepLink = link.getQueryParameter("link")!!
        assertTrue(deepLink.startsWith(AppConstants.DEEP_LINK_URL))
        assertEquals("tc team room", Uri.parse(deepLink).getQueryParameter(AppConstants.ROOM_ID))
    }

    @Test
    fun end() {
        // Bob joins first so someone can watch Ann leave. Afterwards his own id is the only one
        // left in his list.
        val bob = Peer("Bob").join("tc end room")
        val meeting = joinAudioCall("ann", "tc end room")
        // 5500 ms of clock. The half second is dropped, so the end screen must show 00:05.
        idle(5_500)
        meeting.viewDataBinding!!.llExit.performClick(); idle()
        confirmExit()
        assertTrue(meeting.isFinishing)
        assertEquals(listOf(bob.connection.localPeerId), bob.connection.peerIdList)

        val endIntent = shadowOf(meeting).nextStartedActivity
        assertEquals(EndCallActivity::class.java.name, endIntent.component!!.className)
        // The end screen is built from the intent the meeting started, as the system would launch
        // it.
        val end = Robolectric.buildActivity(EndCallActivity::class.java, endIntent).setup().get()
        val e = end.viewDataBinding!!
        assertEquals(View.VISIBLE, e.tvCallDuration.visibility)
        assertEquals("Call duration 00:05", e.tvCallDuration.text.toString())
        // The greeting keeps the name as typed, in lower case, while the avatar letter is
        // upper-cased: ann gives A.
        assertEquals("Hello ann", e.tvUsername.text.toString())
        assertEquals("A", e.tvUserFirstLetter.text.toString())
        val root = e.root as ViewGroup
        // Return home is found by position as the root's last child.
        val returnHome = root.getChildAt(root.childCount - 1) as TextView
        assertEquals("Return home", returnHome.text.toString())
        returnHome.performClick()
        assertEquals(RoomNameActivity::class.java.name, shadowOf(end).nextStartedActivity.component!!.className)
        assertTrue(end.isFinishing)

        // Back in a meeting asks to exit, then leaves the room without the end screen.
        val again = joinAudioCall("ann", "tc end room")
        // Back arrives as a key down and up pair through dispatchKeyEvent, as a hardware key press
        // would, not through a direct onBackPressed call.
        again.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        again.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        confirmExit()
        assertTrue(again.isFinishing)
        // Leaving with Back starts no end screen, yet Bob still sees Ann gone.
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals(listOf(bob.connection.localPeerId), bob.connection.peerIdList)
    }

    /**
     * Grants media and saves the names. It then starts the meeting, records the controller for
     * teardown, declines the speaker and idles. Callers expect the audio call fragment to be in
     * place on return.
     */
    private fun joinAudioCall(user: String, room: String): BaseMeetingActivity {
        grantMedia(); saveNames(user, room)
        val meeting = startMeeting(2).also { meetings.add(it) }.get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        return meeting
    }

    /**
     * The caller must already have raised the exit. This checks that the latest dialog is the
     * leave question, confirms it with the positive button and idles so the exit completes.
     */
    private fun confirmExit() {
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to leave the meeting?", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
}
