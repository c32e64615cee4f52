/*
 * Runs the launcher screen. onCreate starts SplashViewModel's seeding, which later calls
 * openRoomNameActivity through SplashNavigator. onDestroy stops the seeding, so a splash closed
 * early opens nothing. EntryScreensTest expects the hand-off within 3 seconds of looper time.
 */
package io.norreto.conferenceApp.views

import android.content.Intent
import android.os.Bundle
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.databinding.ActivitySplashBinding
import io.norreto.conferenceApp.interfaces.SplashNavigator
import io.norreto.conferenceApp.viewModels.SplashViewModel

/**
 * The launcher: shows the logo, then SplashViewModel.startSeeding opens the room name screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>(), SplashNavigator {

    private lateinit var splashViewModel: SplashViewModel

    override fun getViewModel(): SplashViewModel {
        splashViewModel = SplashViewModel()
        return splashViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator must be set before startSeeding, since seeding ends by calling it.
        splashViewModel.setNavigator(this)
        splashViewModel.startSeeding()
    }

    override fun onDestroy() {
        // stopSeeding runs before super.onDestroy, so a pending start cannot reach a destroyed
        // activity.
        splashViewModel.stopSeeding()
        super.onDestroy()
    }

    /**
     * Open RoomNameActivity
     */
    override fun openRoomNameActivity() {
        startActivity(Intent(this, RoomNameActivity::class.java))
        // finish() removes the splash, so Back from RoomNameActivity does not return to it.
        finish()
    }
}
