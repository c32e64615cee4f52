/*
 * Mutable video state for one attendee: camera, screen-share and muted renderers, current and
 * previous media ids, mute and video-off flags, ratio, transfer speed samples, poor-network flag
 * and connection timestamp; renderers and media ids start null, and the timestamp starts at zero.
 */
package io.norreto.conferenceApp.models

import org.webrtc.SurfaceViewRenderer

class VideoAttendeesModel {
    var peerId: String? = ""
    var name: String? = ""
    var videoView: SurfaceViewRenderer? = null
    var shareScreenView: SurfaceViewRenderer? = null
    var mediaId: String? = null
    var oldMediaId: String? = null
    var isMute: Boolean = false
    var isVideoOff: Boolean = false
    var isLocalPeer: Boolean = false
    var ratio: Float = 0F
    var tranferSpeeds: MutableList<Double> = ArrayList()
    var isPoorNetwork = false
    var connectedTimeStamp:Long=0
    var mutedVideoView: SurfaceViewRenderer? = null
}
