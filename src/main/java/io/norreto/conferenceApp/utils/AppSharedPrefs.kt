/*
 * Wraps a Context's default SharedPreferences in typed get and put calls, keyed by the PREF_KEY
 * enum or by raw strings. With a null Context, sharedPref stays null, so every put does nothing
 * and every get returns its default. Writes use apply(), which saves asynchronously.
 */
package io.norreto.conferenceApp.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class AppSharedPrefs(context: Context?) {

    /**
     * Each entry's KEY is the string actually stored, so renaming a KEY leaves values saved under
     * the old name unreachable.
     */
    enum class PREF_KEY(val KEY: String) {
        IS_LOGIN("is_login"),
        USERNAME("userName"),
        ROOMNAME("roomname"),
        CALL_DURATION("callDuration"),
        NOTIFICAION_COUNT("notification_count"),
        ISVIDEO("isVideo"),
        KEY_DATA("key_data"),
        KEY_USERINFO("key_user_info"),
        SHOULD_UPDATE_DIALOG_OPENED("should_update_dialog_opened"),
        AUDIO_CONFIG("audio_config")

    }

    private var sharedPref: SharedPreferences? = null

    companion object {

        /**
         * Builds a new wrapper on every call rather than caching one, though all wrappers read the
         * same default preferences.
         */
        fun getInstance(context: Context?): AppSharedPrefs {
            return AppSharedPrefs(context)
        }
    }

    init {
        if (context != null) {
            sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

    fun putInt(key: PREF_KEY, value: Int) {
        val edit = sharedPref?.edit()
        edit?.run {
            putInt(key.KEY, value)
            apply()
        }
    }

    fun getInt(key: PREF_KEY, defaultValue: Int): Int {
        return sharedPref?.getInt(key.KEY, defaultValue) ?: defaultValue
    }

    fun putLong(key: PREF_KEY, value: Long) {
        val edit = sharedPref?.edit()
        edit?.run {
            putLong(key.KEY, value)
            apply()
        }
    }

    fun getLong(key: PREF_KEY, defaultValue: Long): Long {
        return sharedPref?.getLong(key.KEY, defaultValue) ?: defaultValue
    }

    fun putString(key: PREF_KEY, value: String?) {
        val edit = sharedPref?.edit()
        edit?.run {
            putString(key.KEY, value)
            apply()
        }
    }

    /**
     * A missing key yields defaultValue, and a null default becomes "", so callers never get null.
     */
    fun getString(key: PREF_KEY, defaultValue: String?): String {
        return sharedPref?.getString(key.KEY, defaultValue) ?: defaultValue.orEmpty()
    }

    fun putBoolean(key: PREF_KEY, value: Boolean) {
        val edit = sharedPref?.edit()
        edit?.run {
            putBoolean(key.KEY, value)
            apply()
        }
    }

    fun getBoolean(key: PREF_KEY, defaultValue: Boolean): Boolean {
        return sharedPref?.getBoolean(key.KEY, defaultValue) ?: defaultValue
    }

    /**
     * Raw-key variant for entries outside PREF_KEY; a null value removes the entry.
     */
    fun putString(key: String?, value: String?) {
        val edit = sharedPref?.edit()
        edit?.run {
            putString(key, value)
            apply()
        }
    }

    fun getString(key: String?, defaultValue: String?): String {
        return sharedPref?.getString(key, defaultValue) ?: defaultValue.orEmpty()
    }

    /**
     * Wipes every key in the default preferences, including ones not written through PREF_KEY.
     */
    fun clearPrefs() {
        val edit = sharedPref?.edit()
        edit?.run {
            clear()
            apply()
        }
    }
}
