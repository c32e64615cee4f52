/*
 * Single callback the splash screen uses to open the room name screen.
 */
package io.norreto.conferenceApp.interfaces

interface SplashNavigator {
    fun openRoomNameActivity()
}
