package io.norreto.conferenceApp.views.fragments

import io.norreto.conferenceApp.models.AttendeesModel

// Matches every attendee that is not the organiser.
internal object DisconnectFromRoomFilter : (AttendeesModel) -> Boolean {
    /**
     * Being an object, one stateless instance serves every call.
     */
    override fun invoke(attendee: AttendeesModel): Boolean {
        return !attendee.isOrganiser
    }
}
