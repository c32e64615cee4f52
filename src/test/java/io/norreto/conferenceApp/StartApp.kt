/*
 * Runs the app headlessly under Robolectric. It starts from the launcher intent and follows the
 * chain of started activities until a screen starts nothing. Each screen gets four seconds of
 * main-looper time, which covers timed hand-offs such as the splash's.
 */
package io.norreto.conferenceApp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's start, run by the README's start command: the host's part and no more. It launches the
 * manifest's launcher activity as a phone's launcher does, lets each screen run and prints it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Screen: ${type.simpleName}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            // nextStartedActivity is null when the screen started nothing, and that ends the loop.
            // For example, the room name screen waits for input.
            intent = shadowOf(activity).nextStartedActivity
        }
    }
}
