/*
 * Holds shared keys, flags and limits as compile-time constants inside a companion object, so
 * callers read them as AppConstants.NAME without an instance; the interface declares no methods.
 */
package io.norreto.conferenceApp.constants

interface AppConstants {
    companion object {
        const val ROOM_ID: String = "rid"
        const val STRING_EMPTY: String = ""
        const val MAX_MEMBER_IN_ROOM: Int = 8
        const val TYPE: String = "type"
        const val NAME: String = "userName"
        const val DURATION: String = "duration"
        const val CONNECTED_TIMESTAMP_KEY: String = "6GTALK_CONNECTED_TIMESTAMP_"
        const val IS_FROM: String = "isFrom"
        const val VALUE_CHAT: String = "chat"
        const val isAudioMute: String = "isAudioMute"
        const val isVideoMute: String = "isVideoMute"
        const val isSpeaker: String = "isSpeaker"

        const val IOS_BUNDLE_ID = "IOS_BUNDLE_ID_PLACEHOLDER"
        const val APP_STORE_ID = "APP_STORE_ID_PLACEHOLDER"
        /**
         * Ends with the rid= query parameter, matching ROOM_ID, so appending a room id completes
         * the link.
         */
        const val DEEP_LINK_URL = "https://webapp.conference.example/conference-center/index.html?rid="
        const val DYNAMIC_LINK_URL = "https://links.conference.example"
    }
}
