/*
 * Starts an audio-only meeting and answers the speaker question yes. It then plays headset plug
 * broadcasts and voice-call volume changes, checking the speaker button and the maximum-volume
 * warning. The volume starts one step below maximum, so the meeting opens without a warning.
 */
package io.norreto.conferenceApp.jobs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norreto.conferenceApp.*
import io.norreto.conferenceApp.R
import io.norreto.conferenceApp.views.BaseMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Headset plug events and the voice-call volume during an audio call. */
@RunWith(RobolectricTestRunner::class)
class AudioRoutingTest {
    private var meeting: ActivityController<BaseMeetingActivity>? = null

    @After
    fun closeMeeting() {
        meeting?.pause()?.stop()?.destroy()
    }

    @Test
    fun headsetAndVolume() {
        val audio = app().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // Flags of 0 ask AudioManager for no UI and no sound on the change.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max - 1, 0)
        grantMedia(); saveNames("Ann", "tc routing")
        meeting = startMeeting(2)
        val b = meeting!!.get().viewDataBinding!!
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Speaker", b.tvSetting.text.toString())

        // A headset plugged in takes over the speaker button; unplugged, the speaker is back.
        app().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)); idle()
        assertEquals("Headphone", b.tvSetting.text.toString())
        assertEquals(R.drawable.ic_headphone, shadowOf(b.ivSpeaker.background).createdFromResId)
        // The speaker button cannot be clicked while a headset is plugged in.
        assertFalse(b.llSettings.isClickable)
        // In the state extra, 1 means plugged in and 0 means unplugged. The unplug step idles 500
        // ms rather than 0, which allows the restore to be delayed.
        app().sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)); idle(500)
        assertEquals("Speaker", b.tvSetting.text.toString())
        assertEquals(R.drawable.ic_speaker_white, shadowOf(b.ivSpeaker.background).createdFromResId)
        assertTrue(b.llSettings.isClickable)

        // The volume at its maximum warns; a lower one takes the warning away.
        setVoiceVolume(audio, max)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app().getString(R.string.confirmation_max_volume), warning.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(warning.isShowing)
        setVoiceVolume(audio, max - 1)
        // Going below maximum hides the same dialog object rather than showing a new one.
        assertFalse(warning.isShowing)
    }

    /** The volume keys: the system sets the stream and its settings change. */
    private fun setVoiceVolume(audio: AudioManager, volume: Int) {
        // Mirrors a volume key press in two parts: first the stream level, then a change notice on
        // the voice-earpiece settings URI, which content observers receive.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0)
        app().contentResolver.notifyChange(Settings.System.getUriFor("volume_voice_earpiece"), null)
        // The idle delivers the observer callback before the caller checks the dialog.
        idle()
    }
}
