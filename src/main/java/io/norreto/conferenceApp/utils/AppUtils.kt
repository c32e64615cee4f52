/*
 * Shared helpers for an Android conference app: version lookups, keyboard and toast display,
 * fragment transactions, unit and time formatting, and building signed room connection strings for
 * the Skylink SDK. connectToRoom reads the saved room name, passes it to
 * getSkylinkConnectionString, which signs it with an HMAC of room, duration and timestamp, and
 * hands the resulting string to SkylinkConnection. A repeating timer keeps its Handler and
 * Runnable as state inside this singleton object, so setupTimer has to run before startTimer,
 * stopTimer or resetTimer.
 */
package io.norreto.conferenceApp.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.norreto.conferenceApp.R

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.Utils

object AppUtils {


    /**
     * Passed to TimeZone.getTimeZone so getISOTimeStamp always formats in UTC.
     */
    val TIME_ZONE_UTC = "UTC"
    /**
     * JCE algorithm name used both for the SecretKeySpec and for Mac.getInstance, so key and MAC
     * agree on the algorithm.
     */
    val HMAC_SHA1_ALGORITHM = "HmacSHA1"
    /**
     * With the zone fixed to UTC, the trailing ZZZ produces an RFC 822 offset, so output ends like
     * ".123+0000".
     */
    val ISO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ"

    fun getApplicationVersion(context: Context): String {
        var versionName: String
        try {
            // Only NameNotFoundException is caught here; in that case the result is an empty
            // string.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            versionName = ""
            e.printStackTrace()
        }

        return versionName
    }

    fun getApplicationVersionCode(context: Context): Int {

        var versionCode = 0

        try {
            // If the lookup fails, the initial 0 is returned.
            versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()


        }

        return versionCode
    }


    fun getApplicationVersionName(context: Context): String {

        var versionName = ""

        try {
            // Unlike getApplicationVersion, this catches every Exception and swallows it silently,
            // still returning "" on failure.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {

        }

        return versionName
    }

    //hide soft keyboard of the device

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    // Show Android specific toast messages
    public fun showToast(activity: Context?, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }


    // set common config options for skylink
    fun skylinkConfigCommonOptions(skylinkConfig: SkylinkConfig): SkylinkConfig {
        // Each of the three actions gets the same value of 10000; the config passed in is changed
        // in place and returned for chaining.
        skylinkConfig.setTimeout(SkylinkConfig.SkylinkAction.CONNECT_TO_ROOM, 10000)
        skylinkConfig.setTimeout(SkylinkConfig.SkylinkAction.FILE_SEND_REQUEST, 10000)
        skylinkConfig.setTimeout(SkylinkConfig.SkylinkAction.GET_MESSAGE_STORED, 10000)

        //  Set up a preferred transport
        skylinkConfig.setPreferredSocketTransport(SkylinkConfig.SocketTransport.WEBSOCKET)

        return skylinkConfig
    }

    /**
     * Builds "appKey/room/timestamp/duration?cred=..." where cred is the HMAC of
     * "room_duration_timestamp", and returns null if the URL or URI cannot be built.
     */
    fun getSkylinkConnectionString(roomName: String, startTime: Date, duration: Int): String? {
        // First create a little string of information for logging.
        var logMessage = "Room name: $roomName, startTime: $startTime, duration: $duration.\r\n"

        // First generate the ISO timestamp.
        val isoTimeStamp = Utils.getISOTimeStamp(startTime)

        // Next create the HMAC credentials out of the parts. Make sure to URLEncode the Base64 string.
        val preCredString = roomName + "_" + duration + "_" + isoTimeStamp

        // Uses the SDK's Utils signer and timestamp, not this object's same-named methods, keyed
        // with Config.appKeySecret.
        var rfc2104Credentials = Utils.calculateRFC2104HMAC(preCredString, Config.appKeySecret)
        try {
            // Base64 output may contain '+', '/' and '=', which must be percent-encoded to survive
            // as a query value; if encoding fails the error is only logged and the raw credential
            // is still appended.
            rfc2104Credentials = URLEncoder.encode(rfc2104Credentials, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            val errMessage = "[ERROR] Unable to encode credentials. Not joining room!\nDetails: Could not URLEncode generated credentials.\nException: " + e.message
            Log.e(TAG, errMessage)
        }

        //  Now generate URL.
        val connectionString = "http://host/" + Config.appKey.toString() + "/" + roomName + "/" + isoTimeStamp + "/" + duration

        logMessage = logMessage + "Precursor connectionString: \"" + connectionString + "\"\r\n"

        // Encode the URL or else it is thrown arbitrary URISyntaxException
        var url: URL? = null
        try {
            url = URL(connectionString)
        } catch (e: MalformedURLException) {
            Log.e(TAG, logMessage + "Error: Could not create URL safe connectionString:\r\n" + e.message)
            return null
        }

        var generatedConnectionString: String? = null
        var uri: URI? = null
        try {
            // The multi-argument URI constructor percent-encodes characters that are illegal in a
            // path, so a room name "my room" becomes "my%20room".
            uri = URI(url!!.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef())
        } catch (e: URISyntaxException) {
            Log.e(TAG, logMessage + "Error: Could not create URL safe connectionString:\r\n" + e.message)
            return null
        }

        generatedConnectionString = uri!!.toString()

        // This sub string strips the "http://host/" from the string for connection
        generatedConnectionString = generatedConnectionString.substring(12, generatedConnectionString.length) + "?cred=" + rfc2104Credentials

        logMessage += "URL safe connectionString: \"" + generatedConnectionString + "\""
        Log.d(TAG, logMessage)


        return generatedConnectionString
    }

    /**
     * Generates RFC 2104-compliant HMAC digest.
     *
     * @param data Data to generate digest from.
     * *
     * @param key  Key to use when generating digest.
     * *
     * @return Digest.
     */
    fun calculateRFC2104HMAC(data: String, key: String): String {
        var digest: String? = null
        try {
            // Get an hmac_sha1 key from the raw key bytes.
            val signingKey = SecretKeySpec(key.toByteArray(), HMAC_SHA1_ALGORITHM)

            // Get an hmac_sha1 Mac instance and initialize with the signing key.
            val mac = Mac.getInstance(HMAC_SHA1_ALGORITHM)
            // A key that cannot be used for HMAC makes init throw; the catch below only logs,
            // leaving digest null.
            mac.init(signingKey)

            // Compute the hmac on input data bytes.
            val rawHmac = mac.doFinal(data.toByteArray())

            // Encode the bytes using Base64.
            digest = Base64.encodeToString(rawHmac, Base64.DEFAULT)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate HMAC : " + e.message, e)
        }


        // Drop the trailing character appended by Base64.DEFAULT
        return digest!!.substring(0, digest.length - 1)
    }

    fun getISOTimeStamp(date: Date): String {
        val tz = TimeZone.getTimeZone(TIME_ZONE_UTC)
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        val df = SimpleDateFormat(ISO_TIME_FORMAT)
        df.setTimeZone(tz)

        return df.format(date)
    }

    fun isInternetAvailable(mContext: Context): Boolean {
        // Returns true exactly when ConnectivityManager reports an active network.
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm!!.getActiveNetworkInfo() != null
    }

    /**
     * Formats elapsed milliseconds as mm:ss, or h:mm:ss once an hour has passed; hours are never
     * zero-padded.
     */
    fun getDuration(milliseconds: Long): String {

        val seconds = milliseconds / 1000 % 60
        val minutes = milliseconds / (1000 * 60) % 60
        // Example: 3725000 ms gives 5 seconds, 2 minutes (62 mod 60) and 1 hour, so the result is
        // "1:02:05"; 65000 ms gives "01:05".
        val hours = milliseconds / (1000 * 60 * 60)
        var timerString: String
        val secondsStr: String
        val minutesStr: String

        val hoursStr: String
        secondsStr = if (seconds < 10) {
            "0$seconds"
        } else {
            "" + seconds
        }
        minutesStr = if (minutes < 10) {
            "0$minutes"
        } else {
            "" + minutes
        }

        hoursStr = "" + hours
        timerString = minutesStr + ":" + secondsStr
        if (hours > 0) {
            timerString = hoursStr + ":" + minutesStr + ":" + secondsStr
        }

        return timerString
    }


    /**
     * Set by startTimer as the reference point the runnable measures elapsed time from.
     */
    private var startTime: Long = 0
    private var timeInSeconds: Int = 0
    private lateinit var timerHandler: Handler
    private lateinit var timerRunnable: Runnable

    /**
     * Handler() binds to the Looper of the calling thread, so this must run on a thread that has
     * one, normally the main thread.
     */
    fun setupTimer() {
        timeInSeconds = 0
        timerHandler = Handler()
        timerRunnable = object : Runnable {
            override fun run() {
                val currentime = System.currentTimeMillis()
                val delta = currentime - startTime


                // The runnable reschedules itself every second, so it keeps running until
                // removeCallbacks is called in stopTimer or resetTimer.
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    fun resetTimer() {
        timeInSeconds = 0
        // Clears the count and cancels pending ticks but does not restart; startTimer must be
        // called again.
        timerHandler.removeCallbacks(timerRunnable)
    }

    fun stopTimer() {
        timerHandler.removeCallbacks(timerRunnable)
    }

    fun startTimer() {
        startTime = System.currentTimeMillis()
        // A delay of 0 runs the first tick on the next loop of the Handler's queue.
        timerHandler.postDelayed(timerRunnable, 0)
    }


    //Replace the fragments added
    fun replaceFragment(fl_container: Int, currentFragment: Fragment, tag: String?, supportFragmentManager: FragmentManager) {
        // Replace without a back stack entry means Back does not return to the previous fragment;
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        supportFragmentManager.beginTransaction().disallowAddToBackStack().replace(fl_container, currentFragment, tag).commitAllowingStateLoss()
    }


    // get the first letter of the String
    fun getFirstLetter(name: String?): CharSequence? {
        // Null in gives null out; an empty string makes substring(0, 1) throw.
        return name?.substring(0, 1)
    }


    fun getDpToPixel(dimension: Float?, activity: Activity?): Float? {
        // densityDpi divided by 160 is the dp-to-pixel scale, so 10 dp on a 480 dpi screen gives
        // 10 × 3.0 = 30 px; a null dimension returns null.
        return dimension?.times((activity?.resources?.displayMetrics?.densityDpi?.toFloat()?.div(160))!!)
    }


    /*get status bar height of devices.*/
    fun getStatusBarHeight(activity: Activity): Int {
        var result = 0
        // getIdentifier returns 0 when the platform has no such dimen, so the result then stays 0.
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    //Add the new in the backstack and replace fragments
    fun addFragment(fl_container: Int, currentFragment: Fragment, tag: String?, supportFragmentManager: FragmentManager) {
        // The four animations are, in order, enter, exit, pop-enter and pop-exit; the fragment is
        // added on top and the back stack entry carries the same tag, so Back removes it.
        supportFragmentManager.beginTransaction().addToBackStack(tag).setCustomAnimations(R.anim.enter_from_right, R.anim.exit_from_right, R.anim.enter_from_left, R.anim.exit_from_left).add(fl_container, currentFragment, tag).commitAllowingStateLoss()
    }




    // Show custom toast with customised design
    public fun showCustomToast(context: Context?, message: String) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        // On newer platforms toast.view can be null, so each step is a safe call and the toast is
        // then shown with default styling.
        val view = toast.view
        view?.setBackgroundResource(android.R.color.transparent);
        val text = view?.findViewById<View>(android.R.id.message) as? TextView;
        text?.setTextColor(Color.parseColor("#20fbf3"));
        // Anchors the toast to the bottom with a vertical offset of 230 pixels.
        toast.setGravity(Gravity.BOTTOM, 0, 230);
        toast.show()
    }



    fun connectToRoom(context: Context, skylinkConnection: SkylinkConnection?, userData: JSONObject, skylinkCallback: SkylinkCallback) {
        // Missing preference yields "", and that empty room name is still signed and used.
        var roomNameCache: String? = AppSharedPrefs.getInstance(context).getString(AppSharedPrefs.PREF_KEY.ROOMNAME, "")

        // Start time is now and duration is fixed at 24, and both become part of the signed
        // credential.
        val skylinkConnectionString = getSkylinkConnectionString(roomNameCache ?: "", Date(), 24)

        // Use SkylinkConnection to make a single connection to the room.
        if (skylinkConnectionString != null && skylinkConnection != null) {
            skylinkConnection.connectToRoom(skylinkConnectionString, userData, skylinkCallback)
        }

    }
    fun openAppOnStore(context: Context) {

        try {
            // The market scheme opens a store app if one is installed; otherwise
            // ActivityNotFoundException falls through to the web store page.
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=io.norreto.tcswl.sixgtalk")))
        } catch (anfe: ActivityNotFoundException) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=io.norreto.tcswl.sixgtalk")))
        }

    }
}
