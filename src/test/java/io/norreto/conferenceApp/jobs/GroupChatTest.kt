/*
 * Drives the meeting activity under Robolectric with Bob, a Peer who joins the room first, and
 * checks the group chat from both sides. One test covers a chat-only meeting, where the call
 * controls are disabled and Ann sends no audio. The other opens the chat over an audio call and
 * then goes back to the call. Each test grants media, saves the names, joins Bob, starts the
 * meeting and then reads the chat fragment's binding. Sends go through the UI with type, and Bob's
 * view is checked through his connection and received messages.
 */
package io.norreto.conferenceApp.jobs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.databinding.FragmentGroupChatBinding
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.fragments.AudioCallFragment
import io.norreto.conferenceApp.views.fragments.GroupChatFragment
import io.norreto.conferenceApp.sdkUtils.AudioRouter
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat-only meeting, and chat opened over a call. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    /** AudioRouter outlives the test's Application: a call left routing would break the next test's call. */
    @After
    fun stopAudioRouting() = AudioRouter.stopAudioRouting(app())

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. It returns null when nothing matches, so a caller's !! fails the test if the label
     * is missing.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * Sends as a user would: fill the input, then press the view labelled with the send string.
     * The idle afterwards lets the send and the list update run before any assertion reads them.
     */
    private fun type(chat: FragmentGroupChatBinding, message: String) {
        chat.etInputMessage.setText(message)
        find(chat.root, app().getString(R.string.send_label))!!.performClick()
        idle()
    }

    /**
     * The chat fragment is taken as the last fragment, because over a call it sits on top of the
     * call fragment. The cast fails the test if something else is on top.
     */
    private fun chatOf(a: BaseMeetingActivity) = (a.supportFragmentManager.fragments.last() as GroupChatFragment).viewDataBinding

    /** The colour given to a chat row's avatar (a local row's fl_user_image, a remote row's flUserContainer). */
    private fun avatarColour(row: View) =
        shadowOf((row.findViewById(R.id.fl_user_image) ?: row.findViewById<View>(R.id.flUserContainer)).background as GradientDrawable).lastSetColor

    @Test
    fun chatOnlyMeeting() {
        grantMedia(); saveNames("Ann", "td-chat-only")
        val bob = Peer("Bob").join("td-chat-only")
        val a = startMeeting(3).get()
        idle(500)
        val b = a.viewDataBinding!!
        val chat = chatOf(a)
        // No call controls in a chat-only meeting, and the others hear nothing from this device.
        assertFalse(b.llMute.isEnabled)
        assertEquals(R.drawable.ic_audio_icon_deselect, shadowOf(b.ivAudioMute.background).createdFromResId)
        // From Bob's side, Ann's id is the one peer id that is not his own. With two in the room
        // there is exactly one such id.
        val annId = bob.connection.peerIdList.first { it != bob.connection.localPeerId }
        assertFalse(bob.connection.getUserInfo(annId).hasAudioSend())
        assertEquals("Attendees: 2", b.tvAttendeesCount.text.toString())
        // Each attendee row yields its initial and then its name, so two attendees give four texts
        // in row order.
        assertEquals(listOf("A", "Ann", "B", "Bob"), texts(chat.rvAttendees))

        type(chat, "Hello Bob")
        // A message of only spaces must be dropped: Bob's messages and the chat list hold just the
        // first message.
        type(chat, "   ")
        bob.send("Hi Ann")
        assertEquals(listOf("Hello Bob"), bob.messages)
        assertEquals(listOf("A", "Hello Bob", "B", "Hi Ann"), texts(chat.rvChat))
        // Avatar colours come from the colors array in row order: Ann's row gets index 0 and Bob's
        // row gets index 1.
        val colours = app().resources.getStringArray(R.array.colors).map { Color.parseColor(it) }
        assertEquals(colours[0], avatarColour(chat.rvChat.getChildAt(0)))
        assertEquals(colours[1], avatarColour(chat.rvChat.getChildAt(1)))
    }

    @Test
    fun chatOverACall() {
        grantMedia(); saveNames("Ann", "td-chat-call")
        val bob = Peer("Bob").join("td-chat-call")
        val a = startMeeting(2).get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The speaker question was answered No just above, and idle(1000) lets the call connect
        // before Bob sends.
        idle(1000)
        val b = a.viewDataBinding!!
        bob.send("one")
        // A message that arrives while the chat is closed shows the bubble with an unread count of
        // 1.
        assertEquals(View.VISIBLE, b.flChatBubble.visibility)
        assertEquals("1", b.tvChatCount.text.toString())

        b.llChat.performClick(); idle()
        val chat = chatOf(a)
        // Opening the chat clears the unread state: the bubble hides and the chat icon switches to
        // its selected drawable.
        assertEquals(View.GONE, b.flChatBubble.visibility)
        assertEquals(R.drawable.ic_chat_selected, shadowOf(b.ivChat.background).createdFromResId)
        assertEquals(listOf("A", "Ann", "B", "Bob"), texts(chat.rvAttendees))
        // The message that arrived while the chat was closed is already listed, so the chat keeps
        // messages while hidden.
        assertEquals(listOf("B", "one"), texts(chat.rvChat))
        type(chat, "two")
        assertEquals(listOf("two"), bob.messages)

        // Back closes only the chat fragment, and the call goes on. Bob still sees two peers, and
        // the next message counts from 1 again, not 2.
        a.onBackPressed(); idle()
        assertTrue(a.supportFragmentManager.fragments.single() is AudioCallFragment)
        assertEquals(R.drawable.ic_chat, shadowOf(b.ivChat.background).createdFromResId)
        assertEquals(2, bob.connection.peerIdList.size)
        bob.send("three")
        assertEquals(View.VISIBLE, b.flChatBubble.visibility)
        assertEquals("1", b.tvChatCount.text.toString())
    }
}
