/*
 * Runs the first input screen. It collects a user name and a room name and checks both through
 * NameRoomViewModel. It stores them in AppSharedPrefs under USERNAME and ROOMNAME, then reaches
 * HomeActivity through the RoomNameNavigator callback. When the screen is opened by an invite
 * link, onCreate fills in the room field from the link's query parameter.
 */
package io.norreto.conferenceApp.views

import android.content.Intent
import android.os.Bundle
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.ActivityRoomNameBinding
import io.norreto.conferenceApp.interfaces.RoomNameNavigator
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.viewModels.NameRoomViewModel

/**
 * Takes the user name and the room name. An invite link (AppConstants.DEEP_LINK_URL + room) opens
 * it with the room filled in.
 */
class RoomNameActivity : BaseActivity<ActivityRoomNameBinding, NameRoomViewModel>(), RoomNameNavigator {

    private lateinit var nameRoomViewModel: NameRoomViewModel

    override fun getViewModel(): NameRoomViewModel {
        // nameRoomViewModel is assigned only here, so onCreate and the click handlers depend on
        // getViewModel having run first.
        nameRoomViewModel = NameRoomViewModel()
        return nameRoomViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_room_name
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nameRoomViewModel.setNavigator(this)
        // Only an invite link carries data; its rid parameter is the room.
        intent?.data?.getQueryParameter(AppConstants.ROOM_ID)?.let { room ->
            viewDataBinding?.let { nameRoomViewModel.setRoomName(it, room) }
        }
    }

    /**
     * Continue Click: each blank field gets its own error; both filled are saved and move on.
     */
    override fun onContinueClick() {
        // Trimming makes a spaces-only entry count as blank, and it saves " Ann " as "Ann".
        val userName = viewDataBinding?.etUsername?.text.toString().trim()
        val roomName = viewDataBinding?.etRoomName?.text.toString().trim()
        val isUserName = nameRoomViewModel.isUserNameEnter(userName)
        val isRoomName = nameRoomViewModel.isRoomNameEnter(roomName)
        // Both checks run before any error is shown, so every blank field is flagged in one click
        // rather than only the first.
        if (!isUserName) {
            nameRoomViewModel.showError(viewDataBinding?.etUsername, getString(R.string.room_error_user_name))
        }
        if (!isRoomName) {
            nameRoomViewModel.showError(viewDataBinding?.etRoomName, getString(R.string.room_error_room_name))
        }
        // The names are saved before openNewActivty, so HomeActivity can read them from prefs in
        // its onCreate.
        if (isUserName && isRoomName) {
            AppSharedPrefs.getInstance(this).putString(AppSharedPrefs.PREF_KEY.USERNAME, userName)
            AppSharedPrefs.getInstance(this).putString(AppSharedPrefs.PREF_KEY.ROOMNAME, roomName)
            nameRoomViewModel.openNewActivty(viewDataBinding?.etUsername, viewDataBinding?.etRoomName)
        }
    }

    /**
     * Open Home Activity; this screen stays below it, so Back from home returns here.
     */
    override fun openNextActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
    }
}
