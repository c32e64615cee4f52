/*
 * Gson-mapped update settings with an optional VersionsUpdateStatus for the android and ios keys;
 * either stays null when absent.
 */
package io.norreto.conferenceApp.models

import com.google.gson.annotations.SerializedName

class ListDataSettingAppResponse {

    @SerializedName("android")
    var android: VersionsUpdateStatus? = null
    @SerializedName("ios")
    var ios: VersionsUpdateStatus? = null

}
