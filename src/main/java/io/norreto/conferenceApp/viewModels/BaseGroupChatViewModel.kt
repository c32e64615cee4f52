/*
 * Backs the group chat screen by maintaining caller-owned lists of attendees and messages,
 * building the local user's data and posting typed text. A remote peer is added once, with its
 * name taken from its userData and a color index taken from its position in the connection's peer
 * id list. A remote message takes its name from userData, which may be a JSONObject or a plain
 * String, and its color from the sender's position in the attendee list. Sending reads the input
 * field and appends the text only if it is not blank, then clears the field and scrolls the
 * RecyclerView to the end; it returns the raw text either way.
 */
package io.norreto.conferenceApp.viewModels

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.databinding.FragmentGroupChatBinding
import io.norreto.conferenceApp.interfaces.BaseGroupChatNavigator
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.models.ChatAttendeesModel
import org.json.JSONObject
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

class BaseGroupChatViewModel : BaseViewModel<BaseGroupChatNavigator>() {

    fun onSendButtonClick() = navigator.onSelfMessageSend()

    /**
     * add remote peer to attendees list if not already present.
     */
    fun addAttendeesToList(
        chatAttendessList: ArrayList<AttendeesModel>?,
        peerId: String?,
        skylinkConnection: SkylinkConnection?
    ) {
        // This guard keeps each peer id in the list once.
        if (containsAttended(chatAttendessList, peerId)) {
            return
        }
        val attendeesObject = AttendeesModel()
        val userData = skylinkConnection?.getUserInfo(peerId)?.userData
        // userData can be of any type here; only a JSONObject yields a name, and otherwise the
        // name keeps its default.
        if (userData is JSONObject) {
            attendeesObject.name = userData.optString("userName")
        }
        // color is picked by the peer's position in the room
        val colorIndex = skylinkConnection?.peerIdList?.indexOf(peerId)
        if (colorIndex != null) {
            // indexOf gives -1 for an id that is not in the list, and that value is stored; the
            // index is left unset only when the connection or its id list is null.
            attendeesObject.colorIndex = colorIndex
        }
        // For a null peerId, toString gives the text "null".
        attendeesObject.peerId = peerId.toString()
        chatAttendessList?.add(attendeesObject)
    }

    private fun containsAttended(chatAttendessList: ArrayList<AttendeesModel>?, peerId: String?): Boolean {
        chatAttendessList?.forEach {
            if (it.peerId == peerId) {
                return true
            }
        }
        return false
    }

    /**
     * remove Peer on remote leave
     */
    fun removePeerOnLeave(remotePeerId: String?, attendeesList: ArrayList<AttendeesModel>?) {
        val iter = attendeesList?.iterator()
        // The list must be non-null, because iter!! throws on null; removing through the iterator
        // lets entries be deleted during the traversal without a ConcurrentModificationException.
        while (iter!!.hasNext()) {
            if (iter.next().peerId == remotePeerId) {
                iter.remove()
            }
        }
    }

    /**
     * show hide loading view
     */
    fun hideLoading(
        isHide: Boolean,
        tvLoading: View?,
        llMain: LinearLayout?
    ) {
        if (isHide) {
            tvLoading?.visibility = View.GONE
            llMain?.visibility = View.VISIBLE
        } else {
            tvLoading?.visibility = View.VISIBLE
            llMain?.visibility = View.GONE
        }
    }

    /**
     * set user data for remote join.
     */
    fun setUserData(name: String?): JSONObject {
        val mUserData = JSONObject()
        mUserData.put("userName", name)
        return mUserData
    }


    /**
     * add self message to listView.
     */
    fun addSelfMessage(
        viewDataBinding: FragmentGroupChatBinding?,
        skylinkConnection: SkylinkConnection?,
        chatMessageCollection: ArrayList<ChatAttendeesModel>?
    ): String {
        val messageBody = viewDataBinding?.etInputMessage?.text.toString()
        val chatAttendeesObject = ChatAttendeesModel()
        chatAttendeesObject.message = messageBody
        chatAttendeesObject.isRemote = false
        // The local name is read from the local peer's own user data, which is the JSON built by
        // setUserData.
        val userData = skylinkConnection?.getUserInfo(skylinkConnection.localPeerId)?.userData
        if (userData is JSONObject) {
            chatAttendeesObject.name = userData.optString("userName")
        }
        // A blank message is neither stored nor cleared, but it is still returned, so the caller
        // decides what to do with it.
        if (messageBody.trim().isNotEmpty()) {
            chatMessageCollection?.add(chatAttendeesObject)
            viewDataBinding?.etInputMessage?.setText("")
            listViewRefresh(viewDataBinding?.rvChat, viewDataBinding?.rvChat?.adapter)
        }
        return messageBody
    }


    /**
     * listView notifier with scrolling.
     */
    private fun listViewRefresh(
        listView: RecyclerView?,
        adaptor: RecyclerView.Adapter<*>?
    ) {
        adaptor?.notifyDataSetChanged()
        // Scrolls to the last item; the adapter must be non-null for itemCount!!.
        listView?.scrollToPosition(adaptor?.itemCount!! - 1)
    }


    /**
     * Add message within chat message collection.
     */
    fun addMessageInCollection(
        skylinkConnection: SkylinkConnection?,
        chatMessageCollection: ArrayList<ChatAttendeesModel>?,
        chatAttendessList: ArrayList<AttendeesModel>?,
        peerId: String?,
        message: String,
        context: Context?
    ) {
        val chatAttendeesObject = ChatAttendeesModel()
        chatAttendeesObject.message = message
        chatAttendeesObject.isRemote = true
        val userData = skylinkConnection?.getUserInfo(peerId)?.userData

        val colorsList: Array<String>? = context?.resources?.getStringArray(R.array.colors)

        // get color from list for each remote peer:
        if (chatAttendessList?.isNotEmpty() == true) {
            // The color index is the attendee's position in this list, set only when the colors
            // array is longer than the list: with 3 attendees and 8 colors, the peer at position 2
            // gets mColor 2; with 3 colors, mColor is left unset.
            for ((index, userObj) in chatAttendessList.iterator().withIndex()) {
                if (colorsList != null && colorsList.isNotEmpty() && colorsList.size > chatAttendessList.size) {
                    if (userObj.peerId == peerId) {
                        chatAttendeesObject.mColor = index
                    }
                }
            }
        }

        chatAttendeesObject.peerId = peerId.toString()
        if (userData is JSONObject) {
            chatAttendeesObject.name = userData.optString("userName")
        } else if (userData is String) {
            chatAttendeesObject.name = userData
        }
        chatMessageCollection?.add(chatAttendeesObject)
    }


}
