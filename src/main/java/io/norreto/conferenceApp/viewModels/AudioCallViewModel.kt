/*
 * Keeps the audio-call screen's attendee list and elapsed-time display in step with peer events
 * and the call's lifecycle. The attendee methods change a list that the caller owns, in place:
 * they add a peer once, remove every entry with a matching id and set mute flags. The timer needs
 * setupTimer before startTimer, because startTimer only posts the runnable that setupTimer
 * created. Once started, the runnable reports the time since startTime to the navigator and
 * reposts itself every second until stopTimer or resetTimer removes it.
 */
package io.norreto.conferenceApp.viewModels

import android.os.Handler
import io.norreto.conferenceApp.base.BaseViewModel
import io.norreto.conferenceApp.interfaces.AudioCallNavigator
import io.norreto.conferenceApp.models.AttendeesModel
import io.norreto.conferenceApp.utils.AppUtils
import org.json.JSONObject
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

class AudioCallViewModel : BaseViewModel<AudioCallNavigator>() {

    private var timerHandler: Handler? = null
    private var timerRunnable: Runnable? = null
    private var timeInSeconds: Int = 0
    private var startTime: Long = 0

    fun onClickInvite() = navigator.onClickInvite()

    /**
     * remove Peer on remote leave
     */
    fun removePeerOnLeave(remotePeerId: String?, attendeesList: ArrayList<AttendeesModel>?) {
        // Every entry with this id is removed, duplicates included.
        attendeesList?.removeAll { it.peerId == remotePeerId }
    }

    /**
     * peer mute or unMute notifier
     */
    fun updateMutePeerView(
        isMute: Boolean,
        attendeesList: ArrayList<AttendeesModel>?,
        peerId: String?
    ) {
        attendeesList?.forEach {
            if (it.peerId.equals(peerId)) {
                it.isMute = isMute
            }
        }
    }

    /**
     * setup timer when audio call start.
     */
    fun setupTimer() {
        timeInSeconds = 0
        // A Handler built without a Looper binds to the calling thread's Looper, so setupTimer
        // must run on a thread that has one, and each tick runs on that thread.
        timerHandler = Handler()
        timerRunnable = object : Runnable {
            override fun run() {
                // Elapsed time comes from the wall clock rather than from counting ticks, so late
                // posts do not make the display drift; for example, startTime 10,000 and now
                // 75,000 gives 65,000 ms to format.
                val listenTime: Long = System.currentTimeMillis() - startTime
                navigator.getAudioCallTime(AppUtils.getDuration(listenTime))
                timerHandler!!.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * reset timer when audio call end.
     */
    fun resetTimer() {
        timeInSeconds = 0
        timerHandler?.removeCallbacks(timerRunnable)
    }

    /**
     * stop timer when end audio call.
     */
    fun stopTimer() {
        timerHandler?.removeCallbacks(timerRunnable)
    }

    /**
     * start timer when start an audio call.
     */
    fun startTimer() {
        startTime = System.currentTimeMillis()
        // A delay of 0 shows the first value at once, and the runnable then reschedules itself; if
        // setupTimer has not run, timerHandler is null and nothing is posted.
        timerHandler?.postDelayed(timerRunnable, 0)
    }

    /**
     * set user data of audio call.
     */
    fun setLocalUserData(attendeesList: ArrayList<AttendeesModel>?, userName: String?): JSONObject {
        val localUserData = JSONObject()
        // Only the name is stored, under the key "userName" that addRemotePeer reads back from a
        // remote peer's data.
        localUserData.put("userName", userName)
        return localUserData
    }

    /**
     * add remote peer id in attendees list.
     */
    fun addRemotePeer(
        remotePeerId: String?,
        userData: JSONObject,
        skylinkConnection: SkylinkConnection?,
        attendeesList: ArrayList<AttendeesModel>?
    ) {
        val containsUser = attendeesList?.any { it.peerId == remotePeerId }
        // containsUser is null when the list is null, so the comparison with false skips adding
        // both for a null list and for a peer that is already present.
        if (containsUser == false) {
            val audioCallAttendeesObject = AttendeesModel()
            audioCallAttendeesObject.name = userData.optString("userName")
            audioCallAttendeesObject.peerId = remotePeerId ?: ""
            audioCallAttendeesObject.isOrganiser = false
            // a peer that does not send audio is shown as muted
            audioCallAttendeesObject.isMute =
                !(skylinkConnection?.getUserInfo(remotePeerId)?.hasAudioSend() ?: false)
            attendeesList?.add(audioCallAttendeesObject)
        }
    }
}
