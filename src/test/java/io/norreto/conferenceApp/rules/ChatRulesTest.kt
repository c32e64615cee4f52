/*
 * Robolectric tests for the group chat rules. Most tests call BaseGroupChatViewModel and
 * BaseMeetingViewModel directly, with Peer connections joined to a test room. A full chat-only
 * meeting is started only where the screen itself matters. Each test uses its own room name, so
 * attendees from one test never appear in another. The attendee avatar colour is checked against
 * the app's colors string array.
 */
package io.norreto.conferenceApp.rules

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.adapters.GroupChatAdapter
import io.norreto.conferenceApp.databinding.FragmentGroupChatBinding
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.ChatAttendeesModel
import io.norreto.conferenceApp.viewModels.BaseGroupChatViewModel
import io.norreto.conferenceApp.viewModels.BaseMeetingViewModel
import io.norreto.conferenceApp.views.BaseMeetingActivity
import io.norreto.conferenceApp.views.fragments.GroupChatFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the group chat rests on: message colours, blank input, the room lock at 8, the attendee list. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    /**
     * A getter, so the array is read from the current resources each time it is used.
     */
    private val colours get() = app().resources.getStringArray(R.array.colors)

    /** Ann opens a chat-only meeting in room. */
    private fun openChat(room: String): BaseMeetingActivity {
        grantMedia(); saveNames("Ann", room)
        // The 500 ms idle lets Ann finish joining before any peers are added.
        return startMeeting(3).get().also { idle(500) }
    }

    @Test
    fun messageColoursFollowTheSendersPlace() {
        // Eight peers share one room, with P0 first. P0's connection serves as the local side in
        // every call below.
        val peers = (0..7).map { Peer("P$it").join("td-colours") }
        val own = peers[0].connection
        val ids = peers.map { it.connection.localPeerId }
        val chat = BaseGroupChatViewModel()
        val attendees = ArrayList<AttendeesModel>()
        // Every id, P0's own included, goes through addAttendeesToList against P0's connection.
        ids.forEach { chat.addAttendeesToList(attendees, it, own) }
        val messages = ArrayList<ChatAttendeesModel>()
        chat.addMessageInCollection(own, messages, attendees, ids[1], "a", app())
        chat.addMessageInCollection(own, messages, attendees, ids[7], "b", app())
        // A last message whose sender has left before it is shown (no user info any more).
        peers[7].leave()
        chat.addMessageInCollection(own, messages, attendees, ids[7], "bye", app())
        // The colour is the sender's place among the attendees: P1 gets 1 and P7 gets 7. A message
        // from P7 after it has left keeps colour 7 but has an empty name.
        assertEquals(listOf(1, 7, 7), messages.map { it.mColor })
        assertEquals(listOf("P1", "P7", ""), messages.map { it.name })
        assertTrue(messages.all { it.isRemote })

        // On the call screen: the sender's place among the remote peers + 1; an unknown sender 0.
        val onCall = ArrayList<ChatAttendeesModel>()
        // On the call screen the colour is the sender's place in the remote-peer set plus one.
        // ids[1] is first, so it gets 1; ids[2] is not in the set, so it gets 0.
        BaseMeetingViewModel().addMessageToCollection(ids[1], own, "c", hashSetOf(ids[1]), onCall)
        BaseMeetingViewModel().addMessageToCollection(ids[2], own, "d", hashSetOf(ids[1]), onCall)
        assertEquals(listOf(1, 0), onCall.map { it.mColor })
    }

    @Test
    fun blankInputIsNeitherListedNorCleared() {
        val ann = Peer("Ann").join("td-blank")
        val binding = FragmentGroupChatBinding.inflate(LayoutInflater.from(app()))
        val messages = ArrayList<ChatAttendeesModel>()
        binding.rvChat.adapter = GroupChatAdapter(app(), messages, colours)
        val chat = BaseGroupChatViewModel()
        // The empty string and whitespace-only text are both returned as typed, stay in the field
        // and are never added.
        for (blank in listOf("", " \t\n ")) {
            binding.etInputMessage.setText(blank)
            assertEquals(blank, chat.addSelfMessage(binding, ann.connection, messages))
            assertEquals(blank, binding.etInputMessage.text.toString())
        }
        assertTrue(messages.isEmpty())

        binding.etInputMessage.setText("  hi ")
        // Non-blank text keeps its spaces, clears the input and is added as a local message under
        // the sender's name.
        assertEquals("  hi ", chat.addSelfMessage(binding, ann.connection, messages))
        assertEquals("", binding.etInputMessage.text.toString())
        assertEquals(listOf("  hi "), messages.map { it.message })
        assertEquals("Ann", messages[0].name)
        assertFalse(messages[0].isRemote)
    }

    @Test
    fun roomLocksAtEightAttendeesAndOpensBelow() {
        val a = openChat("td-lock8")
        // Ann plus seven peers fills the room to eight.
        val peers = (1..7).map { Peer("P$it").join("td-lock8") }
        assertEquals("Attendees: 8", a.viewDataBinding!!.tvAttendeesCount.text.toString())
        val late = Peer("Late").join("td-lock8")
        // A ninth join is refused, so the late peer never gets a local peer id.
        assertNull(late.connection.localPeerId)

        peers[6].leave()
        assertEquals("Attendees: 7", a.viewDataBinding!!.tvAttendeesCount.text.toString())
        // Once one peer leaves, the room reopens and the late peer gets in. The next join is
        // refused again at eight.
        late.join("td-lock8")
        assertNotNull(late.connection.localPeerId)
        assertNull(Peer("Later").join("td-lock8").connection.localPeerId)
    }

    @Test
    fun chatAttendeeListFollowsJoinsAndLeaves() {
        // Bob joins before Ann opens the chat and Carol joins after, so both ways into the
        // attendee list are used.
        val bob = Peer("Bob").join("td-joins")
        val a = openChat("td-joins")
        val chat = (a.supportFragmentManager.fragments.single() as GroupChatFragment).viewDataBinding
        val carol = Peer("Carol").join("td-joins")
        // Each row contributes its initial and then its name, so three attendees give six texts.
        assertEquals(listOf("A", "Ann", "B", "Bob", "C", "Carol"), texts(chat.rvAttendees))
        assertEquals("Attendees: 3", a.viewDataBinding!!.tvAttendeesCount.text.toString())

        bob.leave()
        assertEquals(listOf("A", "Ann", "C", "Carol"), texts(chat.rvAttendees))
        assertEquals("Attendees: 2", a.viewDataBinding!!.tvAttendeesCount.text.toString())
        // After Bob leaves, Carol's row at position 1 takes colour 1, so avatar colours follow the
        // current places.
        val carolAvatar = chat.rvAttendees.getChildAt(1).findViewById<View>(R.id.fl_user_image)!!.background
        assertEquals(Color.parseColor(colours[1]), shadowOf(carolAvatar as GradientDrawable).lastSetColor)
        // A second join event for someone already listed adds no one.
        BaseGroupChatViewModel().addAttendeesToList(a.chatAttendessList, carol.connection.localPeerId, carol.connection)
        assertEquals(2, a.chatAttendessList.size)
    }
}
