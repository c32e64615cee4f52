/*
 * Stores the running application statically so any code can fetch its Context, and installs
 * MultiDex at attach time.
 */
package io.norreto.conferenceApp

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

class App : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        APP_INSTANCE = this
    }

    companion object {
        private var APP_INSTANCE: App? = null
        fun context(): Context {
            // Throws if called before onCreate has stored the instance.
            return APP_INSTANCE!!.applicationContext
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this);
    }
}
