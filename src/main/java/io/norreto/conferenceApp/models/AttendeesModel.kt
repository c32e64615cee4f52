/*
 * Mutable holder for one attendee; strings start empty and flags start false.
 */
package io.norreto.conferenceApp.models

class AttendeesModel {
    var colorIndex: Int = 0
    var peerId: String = ""
    var name: String = ""
    var isMute: Boolean = false
    var isOrganiser: Boolean = false
}
