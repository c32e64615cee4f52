/*
 * Routes the home screen's back, audio call, video call and chat clicks to the navigator, and
 * fills the binding's room, user-name and first-letter views. Every click method simply forwards
 * to getNavigator(), so a navigator must be set before any click arrives. setUserRoomInfo writes
 * only to views found on the binding passed in and keeps no state of its own.
 */
package io.norreto.conferenceApp.viewModels

import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.databinding.ActivityHomeActivtyBinding
import io.norreto.conferenceApp.interfaces.HomeNaviagtor

class HomeViewModel : BaseViewModel<HomeNaviagtor>() {

    /**
     * Back Click
     */
    fun onBackClick() {
        getNavigator().onBackClick()
    }


    /**
     * Audio Call Click
     */
    fun onAudioCallClick() {
       getNavigator().onAudioCallClick()
    }

    /**
     * Video Call Click
     */
    fun onVideoCallClick() {
        getNavigator().onVideoCallClick()
    }

    /**
     * Chat Click Listner
     */
    fun onChatClick() {
        getNavigator().onChatClick()
    }

    /**
     * Set User Room Name
     */
    fun setUserRoomInfo(viewDataBinding: ActivityHomeActivtyBinding?, userName: String?, roomName: String?) {
        // Each block runs only when the binding and its target view are non-null, so a null
        // binding leaves the screen unchanged.
        viewDataBinding?.let {
            viewDataBinding.tvChatRoom?.let { roomname ->
                roomname.text = String.format(viewDataBinding.tvChatRoom.resources?.let { it.getString(R.string.welcome_msg)}.toString(), roomName)
            }

        }

        viewDataBinding?.let {viewDataBinding.tvUserName?.let { username ->
            username.text = String.format(viewDataBinding.tvUserName.resources?.let { it.getString(R.string.hello_msg) }.toString(), userName) }
        }

        userName?.let {
            // An empty name is skipped so that substring(0, 1) never runs on a string with no
            // first character.
            if (it.isNotEmpty()) {
                // For "alice", the first letter "a" becomes "A" after capitalize().
                val firstLetter = it.substring(0, 1)
                viewDataBinding?.let { view -> viewDataBinding.tvUserFirstLetter?.let { letter -> letter.text = firstLetter.capitalize() }
                }
            }
        }
    }
}
