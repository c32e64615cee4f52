/*
 * Receives connection state, raw data, chat messages, peer timestamps, message counts, call
 * duration and camera button changes; sendMessageData also hands over the SkylinkConnection and a
 * set of peer names, while its peerId and message may be null.
 */
package io.norreto.conferenceApp.interfaces

import java.util.HashSet

import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection

interface EventDataListener {
    fun isConnected(isConnect: Boolean)
    fun sendDataToActivity(data: String)
    fun sendMessageData(
        peerId: String?,
        message: Any?,
        peerIdName: HashSet<String>,
        skylinkConnection: SkylinkConnection?
    )

    fun onSingleFullView()
    fun enableCameraButton(isEnable: Boolean)
    fun onReceiveTimeStamp(peerId: String, message: String)
    fun updateMessageCount(msgCount: Int)
    fun callDurationTime(time: String)
    fun changeCameraButtonStatus(isMute: Boolean)
}
