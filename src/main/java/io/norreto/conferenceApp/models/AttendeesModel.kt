package io.norreto.conferenceApp.models

/**
 * isColor holds an Int, not a Boolean.
 */
class AttendeesModel {
    var isColor: Int = 0
    var peerId: String = ""
    var name: String = ""
    var isMute: Boolean = false
    var isOrganiser: Boolean = false
}
