/*
 * Builds and caches one Skylink connection with the given send and receive audio/video configs and
 * peer-to-peer messaging. getSkyLinkConnectionInstance is the entry point: on first use it calls
 * initConfig, which builds a fresh SkylinkConfig and initializes the SDK's shared connection with
 * this object as callback. Building a config also overwrites AudioRouter.unsupportedHWAECList with
 * models read from JSON in shared preferences, or a built-in list when that yields none. The
 * companion keeps one NorretoConfig plus the current local audio and video media.
 */
package io.norreto.conferenceApp.sdkUtils

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import io.norreto.conferenceApp.models.AudioConfigResponse
import io.norreto.conferenceApp.utils.AppSharedPrefs
import io.norreto.conferenceApp.utils.AppUtils

import sg.com.norreto.skylink.sdk.rtc.SkylinkCallback
import sg.com.norreto.skylink.sdk.rtc.SkylinkConfig
import sg.com.norreto.skylink.sdk.rtc.SkylinkConnection
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia

class NorretoConfig(
    val mContext: Context
) : SkylinkCallback {
    val TAG: String = javaClass.simpleName

    private lateinit var skylinkConfig: SkylinkConfig

    lateinit var skylinkConnection: SkylinkConnection

    /**
     * getSkylinkConfig takes the receive config before the send config, and the call below passes
     * them in that order.
     */
    internal fun initConfig(
        context: Context,
        audioVedioSendConfig: SkylinkConfig.AudioVideoConfig,
        audioVedioReceiveConfig: SkylinkConfig.AudioVideoConfig,
        maxPeers: Int, skylinkCallback: SkylinkCallback
    ): SkylinkConnection {
        this.skylinkConnection = SkylinkConnection.getInstance()
        this.skylinkConnection.init(
            getSkylinkConfig(
                audioVedioReceiveConfig,
                audioVedioSendConfig,
                maxPeers
            ),
            context.applicationContext,
            skylinkCallback
        )
        return skylinkConnection
    }

    /**
     * Eight remote peers and this object as callback are fixed here; the configs matter only on
     * the first call, and later calls return the stored connection even if given different
     * configs.
     */
    fun getSkyLinkConnectionInstance(
        audioVedioSendConfig: SkylinkConfig.AudioVideoConfig,
        audioVedioReceiveConfig: SkylinkConfig.AudioVideoConfig
    ): SkylinkConnection {
        return if (!this::skylinkConnection.isInitialized) {
            initConfig(
                mContext,
                audioVedioSendConfig,
                audioVedioReceiveConfig,
                8,
                this
            )
        } else this.skylinkConnection
    }

    /**
     * Throws if no connection was set up yet, since the lateinit field is read directly; the field
     * is not reset, so getSkyLinkConnectionInstance keeps returning this object without calling
     * init again.
     */
    fun clearConnection() {
        this.skylinkConnection.clearInstance()
    }

    private fun getSkylinkConfig(
        audioVedioReceiveConfig: SkylinkConfig.AudioVideoConfig,
        audioVedioSendConfig: SkylinkConfig.AudioVideoConfig,
        maxPeers: Int
    ): SkylinkConfig {
        skylinkConfig = SkylinkConfig()

        // Written before being copied into the config so AudioRouter and the SDK hold the same set
        // of models.
        AudioRouter.unsupportedHWAECList = getListUnsupport()
        skylinkConfig.unsupportedAECModels = AudioRouter.unsupportedHWAECList
        skylinkConfig.setAudioVideoSendConfig(audioVedioSendConfig)
        skylinkConfig.setAudioVideoReceiveConfig(audioVedioReceiveConfig)
        skylinkConfig.setP2PMessaging(true)
        skylinkConfig.setMaxRemotePeersConnected(
            maxPeers,
            audioVedioReceiveConfig
        )
        skylinkConfig.mirrorLocalFrontCameraView = true
        skylinkConfig.setReportVideoResolutionOnVideoChange(true)
        skylinkConfig.setReportVideoResolutionUntilStable(true)
        skylinkConfig.enableVideoHwAcceleration = false
        skylinkConfig.skylinkRoomSize = SkylinkConfig.SkylinkRoomSize.LARGE
        // Video users are capped at 4 while the peer limit can be higher, e.g. 8 from
        // getSkyLinkConnectionInstance.
        skylinkConfig.maxVideoUser = 4

        // Runs last, so any field it also sets replaces the value set above.
        AppUtils.skylinkConfigCommonOptions(skylinkConfig)
        return skylinkConfig
    }

    private fun getListUnsupport(): Set<String> {
        val unsupportedDevices = HashSet<String>()
        val audioConfig =
            AppSharedPrefs.getInstance(mContext)
                .getString(AppSharedPrefs.PREF_KEY.AUDIO_CONFIG, "")
        Log.d(TAG, "getListUnsupport $audioConfig")
        val audioConfigResponse = Gson().fromJson<AudioConfigResponse>(
            audioConfig,
            AudioConfigResponse::class.java
        )
        // Each level of the parsed JSON may be null, so a missing object or device array leaves
        // the set empty instead of throwing.
        if (audioConfigResponse != null) {
            val android = audioConfigResponse.android
            if (android != null) {
                val echoDevices = android.echoDevices
                if (echoDevices != null && !echoDevices.isEmpty()) {
                    unsupportedDevices.addAll(echoDevices)
                }
            }
        }
        Log.d(TAG, "getListUnsupport devices = $unsupportedDevices")
        // Fall back to a built-in list of models without working hardware echo cancellation
        if (unsupportedDevices.isEmpty()) {
            val listStrings = HashSet(
                listOf(
                    "Mi A2",
                    "TA-1196",
                    "TA-1119",
                    "TA-1193",
                    "TA-1178",
                    "TA-1196",
                    "TA-1181",
                    "F8331",
                    "F8332",
                    "SO-01J",
                    "SOV34",
                    "601SO"
                )
            )
            unsupportedDevices.addAll(listStrings)
        }
        return unsupportedDevices
    }

    companion object {

        @Volatile
        var sInstance: NorretoConfig? = null

        /**
         * Held in the companion, so they outlive any single NorretoConfig instance.
         */
        @JvmField
        var localVideo: SkylinkMedia? = null

        @JvmField
        var localAudio: SkylinkMedia? = null

        fun getLocalVideo() = localVideo

        fun getLocalAudio() = localAudio

        fun setLocalVideo(media: SkylinkMedia?) { localVideo = media }

        fun setLocalAudio(media: SkylinkMedia?) { localAudio = media }

        /**
         * The context must be non-null on the first call or the !! throws; afterwards the cached
         * object is returned and the argument ignored.
         */
        fun getInstance(
            context: Context?
        ): NorretoConfig {
            return sInstance ?: synchronized(NorretoConfig::class.java) {
                sInstance ?: NorretoConfig(context?.applicationContext!!).also {
                    sInstance = it
                }
            }
        }
    }
}
