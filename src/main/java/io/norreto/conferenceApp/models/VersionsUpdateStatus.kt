/*
 * Gson maps four update modes, normal, keep-data and clear-data forced updates, and shouldUpdate,
 * each to a VersionsUpdateStatusNormal; any mode missing from the JSON stays null, so readers
 * check each one before use.
 */
package io.norreto.conferenceApp.models

import com.google.gson.annotations.SerializedName

class VersionsUpdateStatus {

    @SerializedName("normal")
    var normal: VersionsUpdateStatusNormal? = null
    @SerializedName("forceUpdateKeepData")
    var forceUpdateKeepData: VersionsUpdateStatusNormal? = null
    @SerializedName("forceUpdateClearData")
    var forceUpdateClearData: VersionsUpdateStatusNormal? = null
    @SerializedName("shouldUpdate")
    var shouldUpdate: VersionsUpdateStatusNormal? = null

}
