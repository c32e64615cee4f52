/*
 * Holds one shared task that asks AudioRouter to adjust the volume each time it runs.
 */
package io.norreto.conferenceApp.views.fragments

import io.norreto.conferenceApp.sdkUtils.AudioRouter

internal object AdjustVolumeRunnable : Runnable {
    override fun run() {
        AudioRouter.adjustVolume()
    }
}
