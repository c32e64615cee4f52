/*
 * Room name screen callbacks: the continue click and opening the next screen.
 */
package io.norreto.conferenceApp.interfaces

interface RoomNameNavigator {
    fun onContinueClick()
    fun openNextActivity()
}
