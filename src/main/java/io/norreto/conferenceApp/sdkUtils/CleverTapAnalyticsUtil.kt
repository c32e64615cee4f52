/*
 * Lazily creates one process-wide instance holding an application context, next to a one-minute
 * constant.
 */
package io.norreto.conferenceApp.sdkUtils

import android.content.Context

class CleverTapAnalyticsUtil(
    private val mContext: Context
) {

    companion object {
        /**
         * 60 seconds times 1000 milliseconds gives 60000.
         */
        const val ONE_MINUTE_IN_MILLIS: Long = 60000

        @Volatile
        lateinit var sInstance: CleverTapAnalyticsUtil

        /**
         * Only the first call's context is used, and only its application context is kept, so
         * later callers' contexts are ignored.
         */
        fun getInstance(
            context: Context
        ): CleverTapAnalyticsUtil {
            // Double-checked lazy creation of the shared instance
            return if (::sInstance.isInitialized) sInstance else synchronized(CleverTapAnalyticsUtil::class.java) {
                if (::sInstance.isInitialized) sInstance else CleverTapAnalyticsUtil(context.applicationContext).also {
                    sInstance = it
                }
            }
        }
    }


}
