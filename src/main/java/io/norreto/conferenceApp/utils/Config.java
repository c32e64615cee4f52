/*
 * Holds call settings in static fields shared across the process: the app key pair loaded from
 * resources, whether the screen is being shared, whether a video slot is free, and whether a
 * headset is in use. Values last as long as the process and start again from their defaults when
 * it restarts.
 */
package io.norreto.conferenceApp.utils;

import android.content.Context;

import io.norreto.conferenceApp.R;

/**
 * App-wide call state. Java, because Kotlin callers assign the public fields and also call the
 * static getters and setters of the same names.
 */
public class Config {

    // Room credentials, read by AppUtils.getSkylinkConnectionString.
    public static String appKey;
    public static String appKeySecret;

    /**
     * Callers write this field directly, since there is no setter; isSharingScreen reads it.
     */
    public static boolean sharingScreen;

    // A grid slot is free at start, so the camera button begins enabled.
    public static boolean videoSlotAvailable = true;

    /**
     * Reached only through isUsingHeadset and setUsingHeadset, and false until set.
     */
    private static boolean usingHeadset;

    /**
     * Loads the app key and its secret from the app's own string resources.
     */
    public static void loadSelectedAppKey(Context context) {
        // Must run before appKey or appKeySecret is read, or both are still null.
        appKey = context.getString(R.string.app_key);
        appKeySecret = context.getString(R.string.app_key_secret);
    }

    public static boolean isSharingScreen() {
        return sharingScreen;
    }

    public static boolean isVideoSlotAvailable() {
        return videoSlotAvailable;
    }

    public static void setVideoSlotAvailable(boolean available) {
        videoSlotAvailable = available;
    }

    public static boolean isUsingHeadset() {
        return usingHeadset;
    }

    public static void setUsingHeadset(boolean usingHeadset) {
        Config.usingHeadset = usingHeadset;
    }
}
