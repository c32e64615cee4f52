package io.norreto.conferenceApp.viewModels

import android.os.Handler
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.interfaces.SplashNavigator

class SplashViewModel : BaseViewModel<SplashNavigator>() {

    /**
     * Start Splash
     */
   fun startSeeding() {
       // Handler() binds to the calling thread's Looper, so call this from a thread that has one.
       // The open fires after 3000 ms.
       Handler().postDelayed({openNextAcivity()}, 3000)
    }

    /**
     * Open RoomNameActivity
     */
    private fun openNextAcivity() {
        getNavigator().openRoomNameActivity()
    }


}
