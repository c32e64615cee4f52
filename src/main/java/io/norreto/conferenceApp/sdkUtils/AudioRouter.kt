/*
 * Keeps one process-wide audio session. startAudioRouting takes the AudioManager, saves its mode,
 * and registers a settings observer and a headset receiver on the application context;
 * stopAudioRouting unregisters both and restores the saved mode. Between the two calls,
 * initAudioMode, the speaker switches and adjustVolume act on the stored manager; outside that
 * window they find it null and return at once. Starting again runs stopAudioRouting first, so at
 * most one observer and one receiver are ever registered.
 */
package io.norreto.conferenceApp.sdkUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.norreto.conferenceApp.views.BaseMeetingActivity

/**
 * Audio routing of a call: the speakerphone, the voice-call volume and headset plug events.
 * Speaker and volume calls do nothing until startAudioRouting has taken the AudioManager.
 */
object AudioRouter {

    // Models without hardware echo cancellation (NorretoConfig fills it).
    var unsupportedHWAECList: Set<String> = emptySet()

    private var audioManager: AudioManager? = null
    private var savedAudioMode = AudioManager.MODE_NORMAL
    private var volumeObserver: SettingContentsObserver? = null
    private var headsetReceiver: BroadcastReceiver? = null

    /**
     * Watches the volume settings (callBack hears max reached / decreased) and headset plug events,
     * which update the activity's speaker button. A second start replaces the first.
     */
    fun startAudioRouting(context: Context?, activity: BaseMeetingActivity?, callBack: AudioRouterCallBack) {
        // The application context keeps the registrations off any single activity. A null context
        // returns before the stop, so any earlier routing stays in place.
        val appContext = context?.applicationContext ?: return
        stopAudioRouting(appContext)
        val manager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = manager
        // Saved before initAudioMode changes the mode, so stopAudioRouting can put back the mode
        // that was in effect when routing began.
        savedAudioMode = manager.mode
        volumeObserver = SettingContentsObserver(Handler(Looper.getMainLooper()), manager, callBack).also {
            // true also reports changes under every descendant of the system settings URI, which
            // covers the volume entries.
            appContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, it)
        }
        headsetReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // ACTION_HEADSET_PLUG carries state 1 when plugged in and 0 when unplugged, and a
                // missing extra counts as 0. The broadcast is sticky, so the receiver also hears
                // the current state right after registering.
                activity?.updateSpeakerState(intent.getIntExtra("state", 0) == 1)
            }
        }.also { appContext.registerReceiver(it, IntentFilter(Intent.ACTION_HEADSET_PLUG)) }
    }

    /**
     * Undoes startAudioRouting and restores the audio mode; nothing happens if it was not started.
     */
    fun stopAudioRouting(context: Context?) {
        val appContext = context?.applicationContext ?: return
        volumeObserver?.let { appContext.contentResolver.unregisterContentObserver(it) }
        // Clearing the field below keeps a second stop from unregistering the same receiver again,
        // which would throw.
        headsetReceiver?.let { appContext.unregisterReceiver(it) }
        volumeObserver = null
        headsetReceiver = null
        // If routing never started, the manager is null and the mode is left alone.
        audioManager?.mode = savedAudioMode
        audioManager = null
    }

    fun initAudioMode() {
        // Communication mode for the call; stopAudioRouting later restores savedAudioMode.
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    fun turnOnSpeaker() {
        audioManager?.isSpeakerphoneOn = true
    }

    fun turnOffSpeaker() {
        audioManager?.isSpeakerphoneOn = false
    }

    /**
     * Brings a voice-call volume that stands at its maximum one step down.
     */
    fun adjustVolume() {
        val manager = audioManager ?: return
        val max = manager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        if (manager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == max) {
            // Example: with a maximum of 7 and the volume at 7, it becomes 6; at 5 nothing
            // changes. Flag 0 means no volume UI is shown.
            manager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max - 1, 0)
        }
    }
}
