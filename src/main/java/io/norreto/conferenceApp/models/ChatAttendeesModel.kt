/*
 * Mutable row for one chat message; isRemote separates received messages from own messages.
 */
package io.norreto.conferenceApp.models

class ChatAttendeesModel {

    var name: String = ""
    var peerId: String = ""
    var mColor: Int = 0
    var message: String = ""
    var isRemote: Boolean = false

}
