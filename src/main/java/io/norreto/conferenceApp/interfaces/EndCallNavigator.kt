/*
 * Single callback the end-of-call screen uses to open the home screen.
 */
package io.norreto.conferenceApp.interfaces

interface EndCallNavigator {
    fun openHomeActivity()
}
