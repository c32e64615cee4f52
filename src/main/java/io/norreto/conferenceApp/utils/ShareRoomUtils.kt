/*
 * Builds an ACTION_SEND intent whose plain-text extra is the given URL. It always returns a new
 * intent.
 */
package io.norreto.conferenceApp.utils

import android.content.Context
import android.content.Intent

object ShareRoomUtils {

    /**
     * A plain-text share intent carrying the invite link.
     */
    fun createShareIntent(context: Context, url: String): Intent? {
        return Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url)
    }
}
