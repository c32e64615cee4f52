/*
 * Callbacks for a meeting screen: switching video, audio and chat views, alerts, and mute, video
 * and speaker toggles.
 */
package io.norreto.conferenceApp.interfaces

interface BaseMeetingNavigator {
    fun switchVideoCallFragment()
    fun switchAudioCallFragment()
    fun switchChatFragment()
    fun openCallEndActivity()
    fun onLogoClick()
    fun onAlertOkClick(type : Int)
    fun onAlertCancelClick()
    fun onMuteClick()
    fun onStopVideoClick()
    fun onSpeakClick()
}
