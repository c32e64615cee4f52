/*
 * Shows each chat attendee as a row with their name, an initial taken from that name, and a
 * colored circle behind it. The row's color is picked by its position in `colorsTxt`.
 * `onBindViewHolder` passes only the position, and the holder reads the name from
 * `chatAttendessList` itself.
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
import io.norreto.conferenceApp.databinding.ItemChatAttendeesBinding
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.utils.AppUtils
import java.util.ArrayList

class ChatAttendeesAdapter(
    val activity: Context?,
    val chatAttendessList: ArrayList<AttendeesModel>?,
    val colorsTxt: Array<String>?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding =
            DataBindingUtil.inflate<ItemChatAttendeesBinding>(
                LayoutInflater.from(activity),
                R.layout.item_chat_attendees, parent, false
            )
        return ChatAttendeesViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        // The list must be non-null when the RecyclerView asks for the count, because `!!` throws
        // a NullPointerException otherwise.
        return chatAttendessList?.size!!
    }

    inner class ChatAttendeesViewHolder(val itemPeopleBinding: ItemChatAttendeesBinding?) :
        BaseViewHolder(itemPeopleBinding?.root) {

        override fun onBind(index: Int) {
            itemPeopleBinding?.tvAttendessName?.text = chatAttendessList?.get(index)?.name
            // The initial is written only for a non-empty name, so a null or empty name leaves the
            // letter view as it was.
            if (chatAttendessList?.get(index)?.name.isNullOrEmpty().not()) {
                itemPeopleBinding?.tvUserFirstLetter?.text =
                    AppUtils.getFirstLetter(chatAttendessList?.get(index)?.name)
            }
            // The cast requires the `flUserImage` background to be a GradientDrawable, and
            // `setColor` changes that drawable in place.
            val bgShape = itemPeopleBinding?.flUserImage?.background as GradientDrawable
            // Colors are matched to rows by index. With 5 colors, rows 0 to 4 are recolored and
            // row 5 onward keeps its current background color. A null `colorsTxt` throws here
            // because of `!!`.
            if (index < colorsTxt?.size!!) {
                bgShape.setColor(Color.parseColor(colorsTxt[index]))
            }
        }
    }
}
