/*
 * Gson-mapped config holding an optional DeviceType for each platform; missing keys stay null.
 */
package io.norreto.conferenceApp.models

import com.google.gson.annotations.SerializedName

class AudioConfigResponse {

    @SerializedName("android")
    var android: DeviceType? = null
    @SerializedName("ios")
    var ios: DeviceType? = null

}
