package io.norreto.conferenceApp.viewModels

import androidx.lifecycle.ViewModel

/**
 * class for Chat message and attendees
 */
class ChatAttendeesViewModel() : ViewModel() {

}
