/*
 * Holds one attendee model for a list item and sets a mic icon from an attendee's mute flag.
 */
package io.norreto.conferenceApp.viewModels

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BaseObservable
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.models.AttendeesModel

class ItemAttendeesViewModel : BaseObservable() {

    private var attendeesModel: AttendeesModel? = null

    /**
     * Set Attendees Model
     */
    fun setAttendees(attendeesModel: AttendeesModel?) {

        this.attendeesModel = attendeesModel
        // notifyChange() tells data binding to refresh every bound property, such as name.
        notifyChange()
    }

    /**
     * Callers must set a non-null model through setAttendees before reading this.
     */
    val name: String
        get() = attendeesModel!!.name

    fun setMicState(attendeesModel: AttendeesModel?, ivMic: AppCompatImageView?) {
        // The flag is read from the model passed in, not from the stored one: true shows
        // ic_mute_mic, and false shows ic_mic.
        attendeesModel?.isMute.let {
            if (it!!) {
                ivMic?.setImageResource(R.drawable.ic_mute_mic)
            }
            else {
                ivMic?.setImageResource(R.drawable.ic_mic)
            }
        }

    }



}
