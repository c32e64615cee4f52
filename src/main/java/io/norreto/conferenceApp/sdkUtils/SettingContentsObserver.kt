/*
 * Watches setting changes and compares the voice-call volume with the last level seen, reporting
 * to an AudioRouterCallBack when it changes and no headset is in use.
 */
package io.norreto.conferenceApp.sdkUtils

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

import io.norreto.conferenceApp.utils.Config

class SettingContentsObserver(
    handler: Handler?,
    private val audioManager: AudioManager,
    private val callBack: AudioRouterCallBack
) :
    ContentObserver(handler) {
    private var previousVolume: Int
    private var maxVolume: Int

    /**
     * Max is read once; the first change is measured from the level at construction.
     */
    init {
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        if (Config.isUsingHeadset())
            return
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        if (previousVolume != currentVolume) {
            previousVolume = currentVolume
            // Any new level below max calls onVolumeDecreased, even a rise: with max 5, going 2 to
            // 3 still calls it.
            if (currentVolume == maxVolume) {
                callBack.onMaxVolumeReached()
            } else if (currentVolume < maxVolume) {
                callBack.onVolumeDecreased()
            }
        }

    }
}
