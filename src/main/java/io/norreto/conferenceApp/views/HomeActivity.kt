/*
 * Runs the home screen. onCreate passes the saved user and room names to HomeViewModel, which
 * fills the binding, and the view model calls back through HomeNaviagtor for each button. Video
 * goes through VideoPreviewActivity first. Audio and chat open BaseMeetingActivity directly with a
 * TYPE extra: 2 for audio, 3 for chat. Every launch first records in AppSharedPrefs whether the
 * meeting is a call.
 */
package io.norreto.conferenceApp.views

import android.content.Intent
import android.os.Bundle
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.ActivityHomeActivtyBinding
import io.norreto.conferenceApp.interfaces.HomeNaviagtor
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.viewModels.HomeViewModel

/**
 * Shows the saved user and room and starts one of the three meeting types.
 */
class HomeActivity : BaseActivity<ActivityHomeActivtyBinding, HomeViewModel>(), HomeNaviagtor {

    private lateinit var homeViewModel: HomeViewModel

    override fun getViewModel(): HomeViewModel {
        // homeViewModel is assigned only here. getViewModel must therefore have run before
        // onCreate reaches setNavigator, or the lateinit read throws.
        homeViewModel = HomeViewModel()
        return homeViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_activty
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel.setNavigator(this)
        val prefs = AppSharedPrefs.getInstance(this)
        // A name that was never saved arrives as an empty string.
        homeViewModel.setUserRoomInfo(viewDataBinding,
            prefs.getString(AppSharedPrefs.PREF_KEY.USERNAME, ""),
            prefs.getString(AppSharedPrefs.PREF_KEY.ROOMNAME, ""))
    }

    /**
     * Type 1 and the mute extras are added later, by VideoPreviewActivity.onJoinRoomClick.
     */
    override fun onVideoCallClick() {
        openScreen(Intent(this, VideoPreviewActivity::class.java), true)
    }

    /**
     * An audio call starts with the video off, so its video button offers the switch to video.
     */
    override fun onAudioCallClick() {
        openScreen(Intent(this, BaseMeetingActivity::class.java).putExtra(AppConstants.TYPE, 2)
            .putExtra(AppConstants.isVideoMute, true), true)
    }

    override fun onChatClick() {
        openScreen(Intent(this, BaseMeetingActivity::class.java).putExtra(AppConstants.TYPE, 3), false)
    }

    override fun onBackClick() {
        finish()
    }

    /**
     * ISVIDEO is false only for a chat-only meeting: BaseMeetingActivity then hides the duration
     * on the end screen.
     */
    private fun openScreen(intent: Intent, isCall: Boolean) {
        AppSharedPrefs.getInstance(this).putBoolean(AppSharedPrefs.PREF_KEY.ISVIDEO, isCall)
        startActivity(intent)
    }
}
