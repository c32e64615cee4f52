/*
 * Turns a room name into an invite URI and hands it to a callback on the same thread, without any
 * network work.
 */
package io.norreto.conferenceApp.utils

import android.net.Uri
import io.norreto.conferenceApp.BuildConfig
import io.norreto.conferenceApp.constants.AppConstants

object DynamicLinkUtils {

    /**
     * Builds the room's invite link as a long link on DYNAMIC_LINK_URL: "link" is the deep link
     * (DEEP_LINK_URL + the encoded room), then the Android package and the iOS ids. No link
     * service is called, so the callback runs at once.
     */
    fun getDynamicLink(roomName: String, callback: (Uri) -> Unit) {
        // Uri.encode escapes the room first, so "team room" becomes "team%20room".
        // appendQueryParameter then encodes the whole link value once more when it is placed in
        // "link".
        val uri = Uri.parse(AppConstants.DYNAMIC_LINK_URL).buildUpon()
            .appendQueryParameter("link", AppConstants.DEEP_LINK_URL + Uri.encode(roomName))
            .appendQueryParameter("apn", BuildConfig.APPLICATION_ID)
            .appendQueryParameter("ibi", AppConstants.IOS_BUNDLE_ID)
            .appendQueryParameter("isi", AppConstants.APP_STORE_ID)
            .build()
        // The callback has run by the time getDynamicLink returns.
        callback(uri)
    }
}
