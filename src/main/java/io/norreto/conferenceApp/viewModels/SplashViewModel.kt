package io.norreto.conferenceApp.viewModels

import android.os.Handler
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.interfaces.SplashNavigator

class SplashViewModel : BaseViewModel<SplashNavigator>() {

    // Handler() binds to the calling thread's Looper, so create this from a thread that has one.
    private val handler = Handler()
    private val openNext = Runnable { openNextAcivity() }

    /**
     * Start Splash
     */
   fun startSeeding() {
       // The open fires after 3000 ms, unless stopSeeding runs first.
       handler.postDelayed(openNext, 3000)
    }

    /**
     * Cancels the pending open, for a splash that is gone before it fires.
     */
    fun stopSeeding() {
        handler.removeCallbacks(openNext)
    }

    /**
     * Open RoomNameActivity
     */
    private fun openNextAcivity() {
        getNavigator().openRoomNameActivity()
    }


}
