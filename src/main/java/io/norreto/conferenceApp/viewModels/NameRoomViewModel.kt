/*
 * Backs the room-name screen: it sends continue and open clicks to the navigator, checks that the
 * user and room fields are filled, shows field errors and pre-fills the room name. A navigator
 * must be set before the click methods run.
 */
package io.norreto.conferenceApp.viewModels

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.databinding.ActivityRoomNameBinding
import io.norreto.conferenceApp.interfaces.RoomNameNavigator

class NameRoomViewModel : BaseViewModel<RoomNameNavigator>() {


    /**
     *Continue Click
     */
    fun onContinueClick() {
        getNavigator().onContinueClick()
    }

    /**
     * Check User Entered UserName
     */
    fun isUserNameEnter(etUsername: String): Boolean {
        // Trimming first means a value of only spaces, such as "   ", counts as not entered.
        return !TextUtils.isEmpty(etUsername.trim())
    }

    /**
     * Check User Entered RoomName
     */
    fun isRoomNameEnter(etRoomName: String): Boolean {
        return !TextUtils.isEmpty(etRoomName.trim())
    }

    /**
     * Open New Activity
     */
    fun openNewActivty(etUsername: AppCompatEditText?, etRoomName: AppCompatEditText?) {
        getNavigator().openNextActivity()
    }

    /**
     * Show Validation Error
     */
    fun showError(editfield: androidx.appcompat.widget.AppCompatEditText?, errorMsg: String) {
       // A null field is ignored; otherwise the message is shown as the field's error.
       editfield?.let { editfield.error = errorMsg }
    }

    fun setRoomName(viewDataBinding: ActivityRoomNameBinding, roomName: String) {
        // Writes the text straight into the etRoomName field of the binding.
        viewDataBinding.etRoomName.setText(roomName)
    }


}
