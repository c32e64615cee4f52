/*
 * Backs the end-of-call screen by returning home through EndCallNavigator, playing an entry zoom
 * animation on a view and showing a preformatted call duration string. It holds no state of its
 * own, and each method acts only on the arguments it receives.
 */
package io.norreto.conferenceApp.viewModels

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.appcompat.widget.AppCompatTextView

import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.interfaces.EndCallNavigator

/**
 * ViewModel for EndCallActivity
 */
class EndCallViewModel : BaseViewModel<EndCallNavigator>() {

    fun onReturnHomeClick() {
        navigator.openHomeActivity()
    }

    fun setUpStartAnimation(ivStart: View?) {
        // The view grows from 20% to full size on both axes around its own centre, over 800 ms.
        val anim = ScaleAnimation(
                0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        // fillAfter keeps the final full size after the animation ends, instead of snapping back
        // to the starting scale.
        anim.fillAfter = true
        anim.duration = 800
        ivStart?.startAnimation(anim);
    }

    fun setCallDuration(tvCallDuration: AppCompatTextView?, callTime: String?) {
        tvCallDuration?.text = callTime
    }
}
