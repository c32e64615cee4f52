/*
 * Gson-mapped list of echo_devices strings, which starts as an empty list.
 */
package io.norreto.conferenceApp.models

import com.google.gson.annotations.SerializedName

class DeviceType {
    @SerializedName("echo_devices")
    val echoDevices: List<String> = ArrayList()

}
