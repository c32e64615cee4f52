/*
 * Preview screen callbacks: audio and video toggles, joining the room and going back.
 */
package io.norreto.conferenceApp.interfaces

interface VideoPreviewNavigator {
    fun onAudioToggle()
    fun onVideoToggle()
    fun onJoinRoomClick()
    fun onBackIconClick()
}
