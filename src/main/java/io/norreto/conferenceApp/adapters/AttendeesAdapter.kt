/*
 * Fills a RecyclerView with one data-bound row per attendee. RecyclerView calls onCreateViewHolder
 * to inflate rows and onBindViewHolder, which hands the position to the holder's onBind; that
 * method reads the model at the position from the shared attendeesList and sets the name, its
 * initial, the organiser marker, the mic icon and a circle color chosen by position from
 * colorsTxt.
 */
package io.norreto.conferenceApp.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewHolder
import io.norreto.conferenceApp.databinding.ItemAttendeesBinding
import io.norreto.conferenceApp.models.AttendeesModel

class AttendeesAdapter(val activity: Context?,
                       val attendeesList: ArrayList<AttendeesModel>?,
                       val colorsTxt: Array<String>?) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        var inflater = LayoutInflater.from(activity)
        var attendeesBinding = DataBindingUtil.inflate<ItemAttendeesBinding>(inflater, R.layout.item_attendees, viewGroup, false)
        return AttendeesViewHolder(attendeesBinding)
    }

    override fun getItemCount(): Int {
        // The list must be non-null here; an empty list yields zero rows.
        return attendeesList!!.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        viewHolder.onBind(position)
    }

    inner class AttendeesViewHolder(var itemPeopleBinding: ItemAttendeesBinding?) : BaseViewHolder(itemPeopleBinding?.root) {
        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int) {
            val model = attendeesList?.get(position)
            val name = attendeesList?.get(position)?.name
            itemPeopleBinding?.tvUsername?.text = name

            // A null model or isOrganiser flag throws here rather than hiding the marker.
            if (attendeesList?.get(position)?.isOrganiser!!) {
                itemPeopleBinding?.tvMe?.visibility = View.VISIBLE
            } else
                itemPeopleBinding?.tvMe?.visibility = View.GONE

            name?.let {
                if (it.isNotEmpty()) {
                    // Only the first character is shown, capitalized: a name of "ana" gives "A".
                    var first = name.substring(0, 1)
                    itemPeopleBinding?.tvUserFirstLetter?.text = first.capitalize()
                }
            }

            if (model?.isMute!!) itemPeopleBinding?.ivMic?.setBackgroundResource(R.drawable.ic_mute_mic)
            else itemPeopleBinding?.ivMic?.setBackgroundResource(R.drawable.ic_mic)
            (itemPeopleBinding?.flUserImage?.background as GradientDrawable)?.let {
                // Colors follow the row index, so row 2 uses colorsTxt[2]; rows beyond the array
                // keep the drawable's current color.
                if (position < colorsTxt!!.size)
                    it.setColor(Color.parseColor(colorsTxt[position]))
            }
        }
    }


}
