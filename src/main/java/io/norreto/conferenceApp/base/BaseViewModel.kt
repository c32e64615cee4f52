/*
 * Shared base for the meeting screens' view models. It holds a navigator and offers helpers for
 * loading, exit and retry views. Dialog and retry actions call back through getNavigator, cast to
 * the interface the screen implements, so setNavigator must run before they fire. addLocalUser
 * keeps a single organiser entry in the attendee list.
 */
package io.norreto.conferenceApp.base

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.interfaces.AudioCallNavigator
import io.norreto.conferenceApp.interfaces.BaseGroupChatNavigator
import io.norreto.conferenceApp.interfaces.BaseMeetingNavigator
import io.norreto.conferenceApp.interfaces.BaseVideoCallNavigator
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.views.BaseMeetingActivity
import java.lang.ref.WeakReference
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

abstract class  BaseViewModel<N> : ViewModel() {

    /**
     * The navigator is held weakly, so the view model does not keep it alive. getNavigator throws
     * if it was never set or has been collected.
     */
    private var mNavigator: WeakReference<N>? = null

    fun getNavigator(): N = mNavigator?.get()!!

    val navigator: N
        @JvmName("navigatorValue") get() = getNavigator()

    fun setNavigator(navigator: N) {
        this.mNavigator = WeakReference(navigator)
    }

    open fun hideShowLoadingView(isLoading: Boolean, rvAttendees: RecyclerView?, llConnecting: View?) {
        if (isLoading) {
            rvAttendees?.visibility = View.GONE
            llConnecting?.visibility = View.VISIBLE
        } else {
            rvAttendees?.visibility = View.VISIBLE
            llConnecting?.visibility = View.GONE
        }
    }


    fun showExitAlert(context: BaseMeetingActivity, type: Int) {
        val alertDialog = AlertDialog.Builder(context).apply {
            setTitle(R.string.confirmation)
            setMessage(R.string.confirmation_msg)
            setPositiveButton(R.string.yes) { dialog, which ->
                (getNavigator() as? BaseMeetingNavigator)?.onAlertOkClick(type)
            }
            setNegativeButton(R.string.no) { dialog, _ ->
                (getNavigator() as? BaseMeetingNavigator)?.onAlertCancelClick()
                dialog.dismiss()
            }
        }.create()
        alertDialog.show()
    }


    /*
    * ADD LOCAL USER TO ATTENDEES LIST
    */
    fun addLocalUser(name: String?, skylinkConnection: SkylinkConnection, isLocal: Boolean, attendeesList: ArrayList<AttendeesModel>?) {

        // Reusing the existing organiser entry means repeated calls update one record instead of
        // adding another.
        var mAttendee = attendeesList?.find { it.isOrganiser }

        if (mAttendee == null) {
            mAttendee = AttendeesModel()
        }

        mAttendee.apply {
            // A new entry still has a blank peerId, so it is appended once. This check has to come
            // before peerId is assigned below.
            if (peerId.isBlank()) attendeesList?.add(mAttendee)
            // A null name is stored as the text "null".
            this.name = name.toString()
            peerId = skylinkConnection.localPeerId
            isOrganiser = isLocal
        }
    }

    /**
     * Passes the retry click on to the attached call navigator.
     */
    fun onRetryClick() {
        // The types are checked in order, so a navigator that implements several interfaces only
        // gets the first match. Other types are ignored.
        when (getNavigator()) {
            is AudioCallNavigator -> (getNavigator() as AudioCallNavigator).onRetryCall()
            is BaseVideoCallNavigator -> (getNavigator() as BaseVideoCallNavigator).onRetryCall()
            is BaseGroupChatNavigator -> (getNavigator() as BaseGroupChatNavigator).onRetryCall()
        }
    }

    /**
     * When connected, the retry view is hidden; otherwise it is shown.
     */
    fun showRetryOption(isConnect: Boolean, view: View?) {
        if (isConnect) view?.visibility = View.GONE else view?.visibility = View.VISIBLE
    }
}
