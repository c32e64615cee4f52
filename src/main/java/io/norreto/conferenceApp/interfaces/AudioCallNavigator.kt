/*
 * Callbacks for an audio call screen: invite, call timer text and retry.
 */
package io.norreto.conferenceApp.interfaces

interface AudioCallNavigator {
    fun onClickInvite()
    fun getAudioCallTime(time: String)
    fun onRetryCall()
}
