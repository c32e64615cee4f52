/*
 * Callbacks for a group chat screen: own message sent and retry.
 */
package io.norreto.conferenceApp.interfaces

interface BaseGroupChatNavigator {
    fun onSelfMessageSend()
    fun onRetryCall()
}
