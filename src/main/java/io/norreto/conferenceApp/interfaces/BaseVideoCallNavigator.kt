/*
 * Video call callbacks: invite, timer text, closing the single view, camera flip, retry and camera
 * button state.
 */
package io.norreto.conferenceApp.interfaces

interface BaseVideoCallNavigator {
    fun onClickInvite()
    fun getAudioCallTime(time : String)
    fun onSingleViewClose()
    fun onFlipCamera()
    fun onRetryCall()
    fun changeCameraButtonStatus(isMute: Boolean)
}
