/*
 * Home screen choices: video call, audio call, chat or going back.
 */
package io.norreto.conferenceApp.interfaces

interface HomeNaviagtor {
    fun onVideoCallClick()
    fun onAudioCallClick()
    fun onChatClick()
    fun onBackClick()

}
