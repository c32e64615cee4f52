/*
 * Shows a group chat as a RecyclerView list, picking a local or remote message layout for each
 * entry from its isRemote flag. onBindViewHolder passes the position to the holder, which reads
 * the same entry from chatMessageCollection and fills in the sender's initial and the message
 * text. The avatar background is tinted from the colorsTxt palette: local messages use the first
 * colour, and remote ones use the entry at the message's mColor index.
 */
package io.norreto.conferenceApp.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewHolder
import io.norreto.conferenceApp.databinding.ItemMessageLocalBinding
import io.norreto.conferenceApp.databinding.ItemMessageRemoteBinding
import io.norreto.conferenceApp.models.ChatAttendeesModel
import io.norreto.conferenceApp.utils.AppUtils

class GroupChatAdapter(private val mContext: Context?,
                       val chatMessageCollection: ArrayList<ChatAttendeesModel>?,
                       val colorsTxt: Array<String>?) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * These view type codes are returned by getItemViewType and switched on in onCreateViewHolder.
     * Any code other than VIEW_TYPE_LOCAL gets the remote layout.
     */
    private var VIEW_TYPE_REMOTE = 0
    private val VIEW_TYPE_LOCAL = 1


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOCAL -> LocalChatViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(mContext),
                            R.layout.item_message_local, viewGroup, false))

            else -> RemoteChatViewHolder(
                    DataBindingUtil.inflate(
                            LayoutInflater.from(mContext),
                            R.layout.item_message_remote, viewGroup, false))
        }
    }

    override fun getItemCount(): Int {
        // The collection must be non-null whenever the list asks for its size, because the !!
        // throws otherwise.
        return chatMessageCollection!!.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.onBind(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // A message with isRemote true maps to VIEW_TYPE_REMOTE. Any other message, such as
            // the user's own, maps to VIEW_TYPE_LOCAL.
            chatMessageCollection?.get(position)?.isRemote!! -> VIEW_TYPE_REMOTE
            else -> VIEW_TYPE_LOCAL
        }
    }

    inner class LocalChatViewHolder(var localBinding: ItemMessageLocalBinding?) : BaseViewHolder(localBinding?.root) {
        override fun onBind(position: Int) {
            val mChatAttendees = chatMessageCollection?.get(position)
            localBinding?.tvUserFirstLetter?.text = AppUtils.getFirstLetter(mChatAttendees?.name)
            localBinding?.tvMsg?.text = mChatAttendees?.message
            val drawable = localBinding?.flUserImage?.background as GradientDrawable
            // Local messages take the first palette colour, e.g. with colorsTxt = ["#FF0000", ...]
            // the avatar is tinted red.
            drawable.setColor(Color.parseColor(colorsTxt?.get(0)))
        }
    }

    inner class RemoteChatViewHolder(private val remoteBinding: ItemMessageRemoteBinding?) : BaseViewHolder(remoteBinding?.root) {
        override fun onBind(position: Int) {
            val mChatAttendees = chatMessageCollection?.get(position)
            val userName = mChatAttendees?.name

            // The initial is the first character of the name, e.g. "Ana" gives "A". A null or
            // empty name leaves the text as it is.
            if (!userName.isNullOrEmpty()) {
                remoteBinding?.tvUserFirstLetter?.text = userName.substring(0, 1)
            }
            remoteBinding?.tvMsg?.text = mChatAttendees?.message
            val drawable = remoteBinding?.flUserContainer?.background as GradientDrawable
            if (!chatMessageCollection.isNullOrEmpty()) {
                val mColor = chatMessageCollection[position].mColor
                // mColor chooses one palette entry per sender. An index at or past the palette
                // size leaves the colour unchanged, e.g. with 5 colours an mColor of 5 is skipped.
                if (mColor < colorsTxt!!.size) drawable.setColor(Color.parseColor(colorsTxt[mColor]))
            }
        }
    }
}
