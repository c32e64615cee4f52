/*
 * Callback contract a volume observer uses to report voice-call volume changes.
 */
package io.norreto.conferenceApp.sdkUtils

interface AudioRouterCallBack {
    fun onVolumeDecreased()
    fun onMaxVolumeReached()
}
