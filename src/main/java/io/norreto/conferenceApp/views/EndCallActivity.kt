/*
 * Shows the screen after a call ends and returns to the room-name screen. onCreate sets this
 * activity as the view model's navigator, starts the animation on ivStart, and shows the stored
 * call duration, formatted into call_duration with "00:00" as the default. It also greets the
 * stored user name and shows its capitalized first letter. The call duration is hidden when the
 * screen was opened from chat.
 */
package io.norreto.conferenceApp.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import io.norreto.conferenceApp.BR
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.base.BaseActivity
import io.norreto.conferenceApp.constants.AppConstants
import io.norreto.conferenceApp.databinding.ActivityEndCallBinding
import io.norreto.conferenceApp.interfaces.EndCallNavigator
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.viewModels.EndCallViewModel

class EndCallActivity : BaseActivity<ActivityEndCallBinding, EndCallViewModel>(), EndCallNavigator {

    /**
     * This field is assigned only in getViewModel, so that method must have run before onCreate
     * reads it; otherwise lateinit access throws.
     */
    private lateinit var endCallViewModel: EndCallViewModel

    /**
     * Return ViewModel
     */
    override fun getViewModel(): EndCallViewModel {
        // A new instance is made and kept on each call, and the field then refers to the newest
        // one.
        endCallViewModel = EndCallViewModel()
        return endCallViewModel
    }

    /**
     * Return Layout Id
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_end_call

    }

    /**
     * Return BindingVariable
     */
    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    /**
     * On Create Method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before openHomeActivity can be reached through the view model.
        endCallViewModel.setNavigator(this)


        // A missing extra gives null, and null does not equal VALUE_CHAT, so the duration stays
        // visible.
        if (intent?.getStringExtra(AppConstants.IS_FROM).equals(AppConstants.VALUE_CHAT)) {
            viewDataBinding?.let { it.tvCallDuration?.visibility = View.GONE }
        }

        //Set Animation
        endCallViewModel.setUpStartAnimation(viewDataBinding?.ivStart)

        //Set Call Duration
        endCallViewModel.setCallDuration(viewDataBinding?.tvCallDuration,
            getString(R.string.call_duration).format(
                AppSharedPrefs.getInstance(this).getString(
                    AppSharedPrefs.PREF_KEY.CALL_DURATION, "00:00")))

        //Set First Letter Username
        val username = AppSharedPrefs.getInstance(this).getString(AppSharedPrefs.PREF_KEY.USERNAME, "")
        // The greeting reads USERNAME from the preferences a second time rather than using the
        // username value read above.
        viewDataBinding?.let { it.tvUsername?.let { it.text = "Hello " + AppSharedPrefs.getInstance(this).getString(AppSharedPrefs.PREF_KEY.USERNAME, "") } }
        // With the default "" or no stored name, the first-letter view keeps its layout text.
        if (username != null && username.isNotEmpty()) {
            // For "bob", the first letter is "b", which is shown as "B".
            val firstLetter = username.substring(0, 1)
            viewDataBinding?.let { it.tvUserFirstLetter?.let { it.text = firstLetter.capitalize() } }
        }


    }

    /**
     * Open Home Activity
     */
    override fun openHomeActivity() {
        val intent = Intent(this, RoomNameActivity::class.java);
        startActivity(intent)
        // finish() removes this screen from the back stack, so Back from the room-name screen does
        // not return here.
        finish()
    }


}
