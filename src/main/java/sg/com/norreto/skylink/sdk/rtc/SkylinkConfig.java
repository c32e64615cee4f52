package sg.com.norreto.skylink.sdk.rtc;

import internal.skylink.sdk.core.util.log.Logger;
import lombok.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Configuration for the Skylink connection.
 */
public class SkylinkConfig implements Serializable {


   /**
    * Uses the fully qualified class name as the tag in Logger calls, such as in the audio video
    * config setters.
    */
   public static final String LOG_TAG = SkylinkConfig.class.getName();

   /**
    * Defines the highest bitrate to be requested for media.
    */
   public static final int MAX_VIDEO_BITRATE = 512;
   /**
    * Defines the highest bitrate to be requested for audio.
    */
   public static final int MAX_AUDIO_BITRATE = -1;
   /**
    * Defines the highest bitrate to be requested for data transfer.
    */
   public static final int MAX_DATA_BITRATE = -1;

   /**
    * Defines the highest number of peers that video is sent to.
    */
   public static final int MAX_VIDEO_USER = 4;

   /**
    * The standard VGA Quarter video height.
    */
   public static final int VIDEO_HEIGHT_QVGA = 240;
   /**
    * The standard VGA Quarter video width.
    */
   public static final int VIDEO_WIDTH_QVGA = 320;


   /**
    * The standard VGA video height.
    */
   public static final int VIDEO_HEIGHT_VGA = 480;
   /**
    * The standard VGA video width.
    */
   public static final int VIDEO_WIDTH_VGA = 640;

   /**
    * The standard VGA high definition 'HD' video height.
    */
   public static final int VIDEO_HEIGHT_HDR = 720;
   /**
    * The standard VGA high definition 'HD' video width.
    */
   public static final int VIDEO_WIDTH_HDR = 1280;

   /**
    * The standard VGA full high definition 'HD' video height.
    */
   public static final int VIDEO_HEIGHT_FHD = 1080;
   /**
    * The standard VGA full high definition 'HD' video width.
    */
   public static final int VIDEO_WIDTH_FHD = 1920;


   /**
    * Default value of video frame rate.
    */
   public static final int DEFAULT_VIDEO_FPS = 30;

   /**
    * Number of milliseconds between checking video resolution stability.
    */
   public static final int VIDEO_RES_MS_BEFORE_CHECK = 275;
   /**
    * Number of times to wait and check video resolution stability.
    */
   public static final int VIDEO_RES_NUM_CHECK_STABLE = 5;

   /**
    * Audio Video Config.
    */
   public enum AudioVideoConfig {
      /**
       * getMaxRemotePeersConnected and setMaxRemotePeersConnected map VIDEO_ONLY and
       * AUDIO_AND_VIDEO to one shared limit. The setter's fall-through depends on the order of its
       * case labels, not on the order of these constants.
       */
      NO_AUDIO_NO_VIDEO,
      AUDIO_ONLY,
      VIDEO_ONLY,
      AUDIO_AND_VIDEO
   }

   /**
    * The audio video config last given to
    * {@link #setAudioVideoSendConfig(AudioVideoConfig)} or
    * {@link #getMaxRemotePeersConnected(AudioVideoConfig)}.
    * @see AudioVideoConfig
    */
   public AudioVideoConfig audioVideoConfig = AudioVideoConfig.NO_AUDIO_NO_VIDEO;


   /**
    * Constructor.
    */
   public SkylinkConfig() {
      // Field initializers run before this body even though they are declared further down, so
      // defaultTimeouts is already a non-null map here.
      initDefaultTimeouts();
   }

   /**
    * This constructor does a copy of a SkylinkConfig.
    */
   public SkylinkConfig(SkylinkConfig original) {
      // Calling this() runs the field initializers and initDefaultTimeouts first. Every field not
      // assigned below therefore keeps its declared default rather than the original's value.
      this();// inits defaultTimeouts
      audioSend = original.audioSend;
      videoSend = original.videoSend;
      audioReceive = original.audioReceive;
      videoReceive = original.videoReceive;
      dataTransfer = original.dataTransfer;
      p2PMessaging = original.p2PMessaging;
      clientTag = original.clientTag;
      preferredAudioCodec = original.preferredAudioCodec;
      enableH264HighProfile = original.enableH264HighProfile;
      enableIntelVp8Encoder = original.enableIntelVp8Encoder;
      enableVideoHwAcceleration = original.enableVideoHwAcceleration;
      audioStereo = original.audioStereo;
      audioAutoGainControl = original.audioAutoGainControl;
      audioEchoCancellation = original.audioEchoCancellation;
      audioHighPassFilter = original.audioHighPassFilter;
      audioNoiseSuppression = original.audioNoiseSuppression;
      mirrorLocalFrontCameraView = original.mirrorLocalFrontCameraView;
      defaultVideoHeight = original.defaultVideoHeight;
      defaultVideoWidth = original.defaultVideoWidth;
      defaultVideoFps = original.defaultVideoFps;
      videoResNumCheckStable = original.videoResNumCheckStable;
      videoResNumWaitMs = original.videoResNumWaitMs;
      reportVideoResolutionUntilStable = original.reportVideoResolutionUntilStable;
      reportVideoResolutionOnVideoChange = original.reportVideoResolutionOnVideoChange;
      // The copy gets its own advancedOptions map, so setAdvancedOption on either config does not
      // show up in the other. If the original's map is null, the copy's is too, and
      // setAdvancedOption creates a fresh map for that copy only.
      advancedOptions = original.advancedOptions != null ? new HashMap<>(original.advancedOptions) : null;
      maxAudioBitrate = original.maxAudioBitrate;
      maxVideoBitrate = original.maxVideoBitrate;
      maxDataBitrate = original.maxDataBitrate;
      fileTransfer = original.fileTransfer;
      // maxPeers;
      maxVideoUser = original.maxVideoUser;
      maxRemotePeersWithVideo = original.maxRemotePeersWithVideo;
      maxRemotePeersAudioOnly = original.maxRemotePeersAudioOnly;
      maxRemotePeersNoMedia = original.maxRemotePeersNoMedia;
      // turn settings
      allowTurn = original.allowTurn;
      allowStun = original.allowStun;
      allowHost = original.allowHost;
      networkTransport = original.networkTransport;
      allowIceRestart = original.allowIceRestart;
      preferredSocketTransport = original.preferredSocketTransport;
      reconnectAttempts = original.reconnectAttempts;
      reconnectionDelay = original.reconnectionDelay;
      skylinkRoomSize = original.skylinkRoomSize;

      // Copied separately from the send flags, because audioVideoConfig is also rewritten by
      // getMaxRemotePeersConnected and may not match them.
      this.audioVideoConfig = original.audioVideoConfig;

      customTimeouts = new HashMap<>(original.customTimeouts);
      // Copies of the maps, so a setTimeout on either config is not seen by the other. The map
      // filled by this() is replaced here.
      defaultTimeouts = new HashMap<>(original.defaultTimeouts);

      multitrackCreateEnable = original.multitrackCreateEnable;
   }


   //----- Getters-setters ---------------------------------------------------
   /**
    * This method adds unsupported Acoustic Echo Cancellation model to the Unsupported Models set
    * @param AECmodel The Model name to be added to unsupportedAECModels
    */
   public void addUnsupportedAECModel(String AECmodel) {
      // unsupportedAECModels is static, so adding a model through any instance affects every
      // SkylinkConfig. If setUnsupportedAECModels was given null, this add throws
      // NullPointerException.
      SkylinkConfig.unsupportedAECModels.add(AECmodel);
   }

   /**
    * This method returns a Map of advanced options. see
    * {@link #setAdvancedOption(String, Object)}.
    *
    * @return a Map of key and values that provide hidden/advance options.
    */
   public Map<String, Object> getAdvancedOptions() {
      // Returns the live map or null, not a copy. Writes through the result change this config,
      // but not a config copied from it.
      return advancedOptions;
   }

   /**
    * Returns the frame rate, 30 fps by default.
    * @return The frame rate
    */
   public int getDefaultVideoFps() {
      return this.defaultVideoFps;
   }

   /**
    * Returns the height resolution.
    * @return height resolution
    */
   public int getDefaultVideoHeight() {
      return this.defaultVideoHeight;
   }

   /**
    * Returns the width resolution.
    * @return width resolution
    */
   public int getDefaultVideoWidth() {
      return this.defaultVideoWidth;
   }

   /**
    * Returns the maximum sending audio bitrate.
    * @return the maximum sending audio bitrate
    * @see SkylinkConfig#MAX_AUDIO_BITRATE
    */
   public int getMaxAudioBitrate() {
      return this.maxAudioBitrate;
   }

   /**
    * Returns the maximum sending data bitrate.
    * @return the maximum sending data bitrate
    * @see SkylinkConfig#MAX_DATA_BITRATE
    */
   public int getMaxDataBitrate() {
      return maxDataBitrate;
   }

   /**
    * Returns the maximum number of peers to connect with for the given config,
    * and stores the given config.
    * @return Maximum number of peers to connect with
    * @see #setMaxRemotePeersConnected(int, AudioVideoConfig)
    */
   public int getMaxRemotePeersConnected(@NonNull AudioVideoConfig roomAudioVideoConfig) {
      if (roomAudioVideoConfig==null) {
         throw new NullPointerException("roomAudioVideoConfig is marked @NonNull but is null");
      }
      // This getter also overwrites audioVideoConfig as a side effect. Calling it changes what
      // later readers of that field see, even though it is only asking for a limit.
      this.audioVideoConfig = roomAudioVideoConfig;
      switch (roomAudioVideoConfig) {
         case NO_AUDIO_NO_VIDEO:
            return this.maxRemotePeersNoMedia;
         case AUDIO_ONLY:
            return this.maxRemotePeersAudioOnly;
         case VIDEO_ONLY:
         case AUDIO_AND_VIDEO:
         // VIDEO_ONLY, AUDIO_AND_VIDEO and any other value all read the with-video limit. This
         // matches how setMaxRemotePeersConnected groups the two video configs.
         default:
            return this.maxRemotePeersWithVideo;
      }
   }

   /**
    * Returns the maximum sending video bitrate.
    * @return maximum sending video bitrate.
    * @see SkylinkConfig#MAX_VIDEO_BITRATE
    */
   public int getMaxVideoBitrate() {
      return maxVideoBitrate;
   }

   /**
    * Returns the maximum peers to send video to.
    * @return maximum peers to send video to
    * @see SkylinkConfig#MAX_VIDEO_USER
    */
   public int getMaxVideoUser() {
      return this.maxVideoUser;
   }


   /**
    * Returns the preferred network transport.
    * @return network transport
    */
   public NetworkTransport getNetworkTransport() {
      return networkTransport;
   }

   /**
    * Returns the preferred audio codec.
    * @return the preferred audio codec
    */
   public AudioCodec getPreferredAudioCodec() {
      return this.preferredAudioCodec;
   }

   /**
    * Returns the preferred socket transport.
    * @return the preferred socket transport
    */
   public SocketTransport getPreferredSocketTransport() {
      return this.preferredSocketTransport;
   }

   /**
    * Returns the number of reconnection attempts.
    * @return reconnection attempts
    * @see #setReconnectAttempts(int)
    */
   public int getReconnectAttempts() {
      return reconnectAttempts;
   }

   /**
    * Returns the current reconnection delay
    * @return reconnection delay in milliseconds
    * @see #setReconnectionDelay(int)
     */
   public int getReconnectionDelay()  {
      return this.reconnectionDelay;
   }

   /**
    * Gets the expected size of the room.
    */
   public SkylinkRoomSize getSkylinkRoomSize() {
      return this.skylinkRoomSize;
   }

   /**
    * Gets the timeout for the specified SkylinkAction.
    * You can set the timeout with {@link #setTimeout(SkylinkAction, int)},
    * or use the default timeout corresponding to the SkylinkAction.
    * @see SkylinkAction
    */
   public int getTimeout(@NonNull SkylinkAction skylinkAction) {
      if (skylinkAction==null) {
         throw new NullPointerException("skylinkAction is marked @NonNull but is null");
      }
      Integer customTimeout = customTimeouts.get(skylinkAction);
      // A custom timeout wins over the default. The default is unboxed to int, so an action
      // missing from both maps would throw NullPointerException. initDefaultTimeouts fills all
      // three actions, so that cannot happen while defaultTimeouts is still the map it filled.
      return customTimeout != null ? customTimeout : defaultTimeouts.get(skylinkAction);
   }

   /**
    * Method to get unsupported set
    * @return unsupported models set
    */
   public Set<String> getUnsupportedAECModels() {
      // Returns the live static set shared by all instances rather than a copy, so changes made
      // through it affect every config.
      return SkylinkConfig.unsupportedAECModels;
   }

   /**
    * Returns the Video Resolution number checks for stability. Depends on
    * reportVideoResolutionUntilStable condition.
    * @return Number of checks
    */
   public int getVideoResNumCheckStable() {
      return videoResNumCheckStable;
   }

   /**
    * Returns the Number of waiting interval milliseconds.
    * @return Number of waiting interval milliseconds
    */
   public int getVideoResNumWaitMs() {
      return videoResNumWaitMs;
   }

   /**
    * See  {@link #setAudioAutoGainControl(boolean)}.
    */
   public boolean hasAudioAutoGainControl() {
      return audioAutoGainControl;
   }

   /**
    * See  {@link #setAudioEchoCancellation(boolean)}.
    */
   public boolean hasAudioEchoCancellation() {
      return audioEchoCancellation;
   }

   /**
    * See  {@link #setAudioHighPassFilter(boolean)}.
    */
   public boolean hasAudioHighPassFilter() {
      return audioHighPassFilter;
   }

   /**
    * See  {@link #setAudioNoiseSuppression(boolean)}.
    */
   public boolean hasAudioNoiseSuppression() {
      return audioNoiseSuppression;
   }

   /**
    * This is a flag to determine whether audio receiving is enabled or disabled.
    * @return True if the user will receive audio or false otherwise.
    */
   public boolean hasAudioReceive() {
      // A null audioReceive means it was never set, and it counts as receiving. Only an explicit
      // false turns receiving off.
      return !Boolean.FALSE.equals(audioReceive);
   }

   /**
    * Setting for audio sending. See {@link #setAudioVideoSendConfig(AudioVideoConfig)}
    * for setting both audio and video.
    * @return True if the user has audio to send or false otherwise.
    */
   public boolean hasAudioSend() {
      return audioSend;
   }

   /**
    * See {@link #setAudioStereo(boolean)}.
    * @return If audio is stereo.
    */
   public boolean hasAudioStereo() {
      return audioStereo;
   }

   /**
    * See {@link #setDataTransfer(boolean)}.
    */
   public boolean hasDataTransfer() {
      return this.dataTransfer;
   }

   /**
    * See {@link #setFileTransfer(boolean)}.
    */
   public boolean hasFileTransfer() {
      return this.fileTransfer;
   }

   /**
    * See {@link #setP2PMessaging(boolean)}.
    */
   public boolean hasP2PMessaging() {
      return this.p2PMessaging;
   }

   /**
    * This is a flag to determine whether video receiving is enabled or disabled.
    * @return True if the user will receive video or false otherwise.
    */
   public boolean hasVideoReceive() {
      // Same rule as hasAudioReceive: both null and true mean video is received.
      return !Boolean.FALSE.equals(videoReceive);
   }

   /**
    * Setting for video sending. See {@link #setAudioVideoSendConfig(AudioVideoConfig)}
    * for setting both audio and video.
    * @return True if the user has video to send or false otherwise.
    */
   public boolean hasVideoSend(){
      return this.videoSend;
   }

   /**
    * Gets allow of host candidates to be used in the connection. You usually would not need to
    * change this config.
    * @return true is allow host candidates, false otherwise.
    */
   public boolean isAllowHost() {
      return allowHost;
   }

   /**
    * Returns whether to allow ICE restart.
    * @return If ICE restart is allowed.
    */
   public boolean isAllowIceRestart() {
      return allowIceRestart;
   }

   /**
    * Gets allow of STUN candidates to be used in the connection. You usually would not need to
    * change this config.
    * @return true is allow STUN candidates, false otherwise.
    */
   public boolean isAllowStun() {
      return allowStun;
   }

   /**
    * Gets allow of TURN candidates to be used in the connection. You usually would not need to
    * change this config.
    * @return true is allow TURN candidates, false otherwise.
    */
   public boolean isAllowTurn() {
      return allowTurn;
   }

   /**
    * True if P2P messaging, file transfer or data transfer is enabled.
    * @return Whether a Data Channels must be used in the connection.
    */
   public boolean isEnableDataChannel() {
      // A data channel is needed if any one of the three features is on. Turning on file transfer
      // alone is enough to make this true.
      return hasP2PMessaging() || hasFileTransfer() || hasDataTransfer() ;
   }

   /**
    * See   {@link #setEnableH264HighProfile(boolean)}.
    * @return Whether H264 codec's high profile must be enabled.
    */
   public boolean isEnableH264HighProfile() {
      return enableH264HighProfile;
   }

   /**
    * Returns whether the Intel VP8 encoder will be used.
    * @return If Intel VP8 encoder will be used.
    */
   public boolean isEnableIntelVp8Encoder() {
      return enableIntelVp8Encoder;
   }

   /**
    * See   {@link #setEnableVideoHwAcceleration(boolean)}.
    * @return Whether video hardware acceleration must be used.
    */
   public boolean isEnableVideoHwAcceleration() {
      return enableVideoHwAcceleration;
   }

   /**
    * See  {@link #setMirrorLocalFrontCameraView(boolean)}.
    */
   public boolean isMirrorLocalFrontCameraView() {
      return mirrorLocalFrontCameraView;
   }

   /**
    * See  {@link #setReportVideoResolutionOnVideoChange(boolean)}.
    */
   public boolean isReportVideoResolutionOnVideoChange() {
      return reportVideoResolutionOnVideoChange;
   }

   /**
    * See  {@link #setReportVideoResolutionUntilStable(boolean)}.
    */
   public boolean isReportVideoResolutionUntilStable() {
      return reportVideoResolutionUntilStable;
   }

   /**
    * Sets an key and value that provides advance settings.
    * @param key key of the option.
    * @param val value for the corresponding key.
    */
   public void setAdvancedOption( String key, Object val) {
      // advancedOptions is public and can be set to null from outside, or copied as null. The map
      // is created lazily so that put never hits null.
      if (advancedOptions == null) advancedOptions = new HashMap<String, Object>();
      advancedOptions.put (key, val);
   }

   /**
    * Sets allowance of host candidates to be used in the connection. You usually would not need to
    * change this config.
    * @param allowHost Boolean value to allow host candidates.
    */
   public void setAllowHost(boolean allowHost) {
      this.allowHost = allowHost;
   }

   /**
    * Sets whether to allow ICE restart.
    * @param allow If ICE restart is allowed.
    */
   public void setAllowIceRestart(boolean allow) {
      this.allowIceRestart = allow;
   }

   /**
    * Sets allowance of STUN candidates to be used in the connection. You usually would not need to
    * change this config.
    * @param allowStun Boolean value to allow STUN candidates.
    */
   public void setAllowStun(boolean allowStun) {
      this.allowStun = allowStun;
   }

   /**
    * Sets allowance of TURN candidates to be used in the connection. You usually would not need to
    * change this config.
    * @param allowTurn Boolean value to allow TURN candidates.
    */
   public void setAllowTurn(boolean allowTurn) {
      this.allowTurn = allowTurn;
   }

   /**
    * Set for audio Auto Gain Control.
    *
    * @param audioAutoGainControl true to set the Audio Gain Control to be auto
    */
   public void setAudioAutoGainControl(boolean audioAutoGainControl) {
      this.audioAutoGainControl = audioAutoGainControl;
   }

   /**
    * Set for audio echo cancellation. Echo Cancellation removes echo due to signals
    * playing through both microphone and speaker.
    * @param audioEchoCancellation true to set the Echo Cancellation.
    */
   public void setAudioEchoCancellation(boolean audioEchoCancellation) {
      this.audioEchoCancellation = audioEchoCancellation;
   }

   /**
    * Set for audio Audio High Pass Filter. High pass removes the humming at low frequency (under a preset
    * frequency).
    *
    * @param audioHighPassFilter true to enable the high pass filter.
    */
   public void setAudioHighPassFilter(boolean audioHighPassFilter) {
      this.audioHighPassFilter = audioHighPassFilter;
   }

   /**
    * Set for audio Audio Noise Suppression. Noise suppression improves the audio quality
    * by removing/filtering common sounds like humming from the signal sent through the
    * microphone.
    *
    * @param audioNoiseSuppression true to enable noise suppression.
    */
   public void setAudioNoiseSuppression(boolean audioNoiseSuppression) {
      this.audioNoiseSuppression = audioNoiseSuppression;
   }

   /**
    * Sets whether to transport audio in stereo mode or not.
    */
   public void setAudioStereo(boolean audioStereo) {
      this.audioStereo = audioStereo;
   }

   /**
    * Sets which of audio and video the user will receive; See {@link AudioVideoConfig}
    *
    * @param audioVideoConfig the audio and video to receive.
    */
   public void setAudioVideoReceiveConfig(AudioVideoConfig audioVideoConfig) {
      boolean audioReceive;
      boolean videoReceive;
      // Switching on a null enum throws NullPointerException. In that case neither receive flag is
      // touched.
      switch (audioVideoConfig) {
         case NO_AUDIO_NO_VIDEO:
            audioReceive = false;
            videoReceive = false;
            break;
         case AUDIO_ONLY:
            audioReceive = true;
            videoReceive = false;
            break;
         case VIDEO_ONLY:
            audioReceive = false;
            videoReceive = true;
            break;
         case AUDIO_AND_VIDEO:
            audioReceive = true;
            videoReceive = true;
            break;
         default:
            String msg = "[ERROR] Receive Audio and Video config not set.\n"+
                    "Due to unknown Audio Video type: \""+audioVideoConfig+"\".";
            Logger.log(LOG_TAG, msg);
            // The four cases cover every AudioVideoConfig constant, so this branch runs only if
            // the enum gains a constant. When it does, the receive flags keep their earlier
            // values.
            return; // Do not affect value.
      }
      this.audioReceive = audioReceive;
      this.videoReceive = videoReceive;
   }

   /**
    * Sets which of audio and video the user will send, and stores the config.
    * See {@link AudioVideoConfig} for the applicable values.
    * @param audioVideoConfig the audio and video to send.
    */
   public void setAudioVideoSendConfig(AudioVideoConfig audioVideoConfig) {
      // The config is stored before the switch. An unhandled value is therefore still recorded in
      // audioVideoConfig even though the send flags stay unchanged. A null is recorded too, and
      // then the switch throws NullPointerException.
      this.audioVideoConfig = audioVideoConfig;
      boolean audioSend;
      boolean videoSend;
      switch (audioVideoConfig) {
         case NO_AUDIO_NO_VIDEO:
            audioSend = false;
            videoSend = false;
            break;
         case AUDIO_ONLY:
            audioSend = true;
            videoSend = false;
            break;
         case VIDEO_ONLY:
            audioSend = false;
            videoSend = true;
            break;
         case AUDIO_AND_VIDEO:
            audioSend = true;
            videoSend = true;
            break;
         default:
            String msg = "[ERROR] Send Audio and Video config not set.\n"+
                    "Due to unknown Audio Video type: \""+audioVideoConfig+"\".";
            Logger.log(LOG_TAG, msg);
            // Only reached for a constant with no case above. The send flags keep their earlier
            // values, but audioVideoConfig has already been replaced.
            return; // Do not affect value.
      }
      this.audioSend = audioSend;
      this.videoSend = videoSend;
   }

   /**
    * Set data transfer permission.
    * <p>When Set to true, data can be transferred by the user. When set to false, user cannot
    * transfer data. The default value for this property is false.
    */
   public void setDataTransfer(boolean dataTransfer) {
      this.dataTransfer = dataTransfer;
   }

   /**
    * Sets the frame rate default value in frames per second (fps).
    * @param frameRate The frame rate you wish to set (fps).
    */
   public void setDefaultVideoFps(int frameRate) {
      // Stored without a range check. The default is DEFAULT_VIDEO_FPS, 30.
      this.defaultVideoFps = frameRate;
   }

   /**
    * Sets the height resolution to be used.
    * <p>Common values are 480 (VGA), 720 (HD), and 1080 (FHD).
    * <p>Eg:
    * <pre>
         <code>
             setDefaultVideoHeight(SkylinkConfig.VIDEO_HEIGHT_VGA)
         </code>
       </pre>
    * @param videoHeight height resolution to be set.
    */
   public void setDefaultVideoHeight(int videoHeight) {
      // Stored without a range check and without tying it to the width. Set both for a matching
      // resolution, for example 640 by 480.
      this.defaultVideoHeight = videoHeight;
   }

   /**
    * Sets the width resolution to be used.
    * <p>Common values are 640 (VGA), 1280 (HD), and 1920 (FHD).
    * <p>Eg:
    * <pre>
         <code>
             setDefaultVideoWidth(SkylinkConfig.VIDEO_WIDTH_VGA)
         </code>
       </pre>
    * @param videoWidth width resolution to be set.
    */
   public void setDefaultVideoWidth(int videoWidth) {
      this.defaultVideoWidth = videoWidth;
   }

   /**
    * Determines whether high profile H264 codec will be enabled or disabled.
    */
   public void setEnableH264HighProfile(boolean enableH264HighProfile) {
      this.enableH264HighProfile = enableH264HighProfile;
   }

   /**
    * Set whether to use Intel's VP8 encoder or not.
    *
    * @param enableIntelVp8Encoder true to use Intel's VP8 encoder.
    */
   public void setEnableIntelVp8Encoder(boolean enableIntelVp8Encoder) {
      this.enableIntelVp8Encoder = enableIntelVp8Encoder;
   }

   /**
    * Sets whether platform hardware acceleration will be applied for media or not.
    * The default value is <code>true</code>.
    * > Important: This configuration is for advanced usage only.
    */
   public void setEnableVideoHwAcceleration(boolean enableHwAcceleration) {
      this.enableVideoHwAcceleration = enableHwAcceleration;
   }

   /**
    * Set file transfer permission.
    * <p>When Set to true, File can be transferred by the user. When set to false, user cannot
    * transfer file. The default value for this property is false.
    * <p><b>Note:</b>Data Channels must be enabled to transfer file.</p>
    */
   public void setFileTransfer(boolean fileTransfer) {
      this.fileTransfer = fileTransfer;
   }

   /**
    * Sets the highest audio bitrate you wish to request.
    * The default is {@link #MAX_AUDIO_BITRATE}.
    * > Important: setMaxAudioBitrate is for advanced usage only.
    * @param audioBitrate Maximum audio bitrate to be requested.
    */
   public void setMaxAudioBitrate(int audioBitrate) {
      this.maxAudioBitrate = audioBitrate;
   }

   /**
    * Sets the highest data transfer rate you wish to request.
    * The default is {@link #MAX_DATA_BITRATE}.
    * > Important: setMaxDataBitrate is for advanced usage only.
    * @param dataRate Maximum data bitrate to be requested.
    */
   public void setMaxDataBitrate(int dataRate) {
      this.maxDataBitrate = dataRate;
   }

   /**
    * Sets the maximum number of connected remote peers for the given
    * {@link AudioVideoConfig}. Setting it for a config also sets it for every
    * config that carries more media.
    *
    * @param roomMaxPeers maximum number of remote peers
    * @param roomAudioVideoConfig config the limit applies to
    */
   public void setMaxRemotePeersConnected(int roomMaxPeers,
                                          @NonNull AudioVideoConfig roomAudioVideoConfig) {
      if (roomAudioVideoConfig==null) {
         throw new NullPointerException("roomAudioVideoConfig is marked @NonNull but is null");
      }
      // Cases fall through on purpose.
      switch (roomAudioVideoConfig) {
         case NO_AUDIO_NO_VIDEO:
            this.maxRemotePeersNoMedia = roomMaxPeers;
         case AUDIO_ONLY:
            this.maxRemotePeersAudioOnly = roomMaxPeers;
         case VIDEO_ONLY:
         case AUDIO_AND_VIDEO:
            this.maxRemotePeersWithVideo = roomMaxPeers;
      }
   }

   /**
    * Sets the highest video bitrate you wish to request.
    * The default is {@link #MAX_VIDEO_BITRATE}.
    * > Important: Calling setMaxVideoBitrate is for advanced usage only.
    * @param videoBitrate Maximum video bitrate to be requested
    */
   public void setMaxVideoBitrate(int videoBitrate) {
      this.maxVideoBitrate = videoBitrate;
   }

   /**
    * Sets the number of peers to send video to.
    * <p> 4 by default.
    * @param videoPeers Max video peers to send video to.
    */
   public void setMaxVideoUser(int videoPeers) {
      // Stored without a range check.
      this.maxVideoUser = videoPeers;
   }

   /**
    * Sets whether the local front camera view is mirrored.
    */
   public void setMirrorLocalFrontCameraView(boolean mirrorLocalFrontCameraView) {
      this.mirrorLocalFrontCameraView = mirrorLocalFrontCameraView;
   }

   /**
    * Set a flag for creating multiple media tracks (audio/video).
    */
   public void setMultitrackCreateEnable(boolean enable) {
      this.multitrackCreateEnable = enable;
   }

   /**
    * Set the network transport.
    * @param networkTransport Preferred network transport
    * @throws SkylinkException
    */
   public void setNetworkTransport(NetworkTransport networkTransport)
           throws SkylinkException {
      this.networkTransport = networkTransport;
   }

   /**
    * See {@link #isEnableDataChannel()}.
    * @param p2PMessaging Whether a Data Channels can be used to send peer to peer messages.
    */
   public void setP2PMessaging(boolean p2PMessaging) {
      this.p2PMessaging = p2PMessaging;
   }


   /**
    * Sets the preferred audio codec.
    * Please note that this may have no effect if the other end does not support this codec.
    *
    * @param preferredAudioCodec Preferred audio codec to be used
    */
   public void setPreferredAudioCodec(AudioCodec preferredAudioCodec) {
      this.preferredAudioCodec = preferredAudioCodec;
   }

   /**
    * Sets the preferred socket transport.
    * @param socketTransport Preferred socket transport.
    * @see SkylinkConfig.SocketTransport
    */
   public void setPreferredSocketTransport(SocketTransport socketTransport){
      this.preferredSocketTransport = socketTransport;
   }

   /**
    * Sets the number of reconnection attempts in case the socket connection fails.
    * <p>Default is -1.
    * @param reconnectionAttempts Number of reconnection attempts before giving up
    */
   public void setReconnectAttempts(int reconnectionAttempts) {
      this.reconnectAttempts = reconnectionAttempts;
   }

   /**
    * Sets the reconnection delay (ms) for the socket. Negative values are set to 0.
    * @param reconnectionDelay Reconnection delay (ms) for socket
    */
   public void setReconnectionDelay(int reconnectionDelay){
      // Zero and negative delays both become 0, so the stored delay is never negative. For
      // example, -500 is stored as 0 and 1500 is stored as 1500.
      this.reconnectionDelay =  reconnectionDelay>0?reconnectionDelay:0;
   }

   /**
    * Determines if the video resolution is reported as soon as there is a video
    * resolution change.
    */
   public void setReportVideoResolutionOnVideoChange(boolean reportVideoResolutionOnVideoChange) {
      this.reportVideoResolutionOnVideoChange = reportVideoResolutionOnVideoChange;
   }

   /**
    * Determines if the video resolution is reported repeatedly until stable values are
    * received.
    */
   public void setReportVideoResolutionUntilStable(boolean reportVideoResolutionUntilStable){
      this.reportVideoResolutionUntilStable = reportVideoResolutionUntilStable;
   }

   /**
    * Sets the expected Skylink room size. Default is SMALL.
    *
    * @param roomSize Expected room size of the app.
    * @see SkylinkRoomSize
    */
   public void setSkylinkRoomSize(SkylinkRoomSize roomSize) {
      this.skylinkRoomSize = roomSize;
   }

   /**
    * Allows to set a timeOut for a particular SkylinkAction or reset it to default value.
    * @param skylinkAction the type of process for which you want to set a timeOut.
    * @param timeout the timeOut in milliseconds. To reset a timeOut, set it to 0.
    * @see SkylinkAction
    */
   public void setTimeout(@NonNull SkylinkAction skylinkAction, int timeout) {
      if (skylinkAction==null) {
         throw new NullPointerException("skylinkAction is marked @NonNull but is null");
      }
      // A timeout of zero or less is replaced by the default for that action. For example,
      // (FILE_SEND_REQUEST, 0) stores 60000 and (GET_MESSAGE_STORED, -5) stores 30000. For
      // CONNECT_TO_ROOM the default is itself 0, so any non-positive value stores 0. Every
      // SkylinkAction constant has a case, so there is no default branch.
      switch (skylinkAction) {
         case CONNECT_TO_ROOM:
            timeout = timeout <= 0 ? defaultTimeouts.get(SkylinkAction.CONNECT_TO_ROOM) : timeout;
            break;
         case FILE_SEND_REQUEST:
            timeout = timeout <= 0 ? defaultTimeouts.get(SkylinkAction.FILE_SEND_REQUEST) : timeout;
            break;
         case GET_MESSAGE_STORED:
            timeout = timeout <= 0 ? defaultTimeouts.get(SkylinkAction.GET_MESSAGE_STORED) : timeout;
            break;
      }
      // The entry is written even when resetting, so a reset stores the current default value
      // rather than removing the custom entry. getTimeout then keeps returning that stored number
      // even if defaultTimeouts changes later.
      customTimeouts.put(skylinkAction, timeout);
   }

   /**
    * Method to set unsupported set
    * @param AECmodels The Model names  to be set
    */
   public void setUnsupportedAECModels(Set<String> AECmodels) {
      // Replaces the static set for all instances and keeps the caller's set itself. Later changes
      // the caller makes to that set are seen here, and a null stays null.
      SkylinkConfig.unsupportedAECModels = AECmodels;
   }

   /**
    * Sets the number of checks at how many interval times must stable video resolution values be
    * checked for before reporting stability. Depends on reportVideoResolutionUntilStable condition.
    * @param numberOfChecks Number of complete retries of how many waiting interval to check.
    */
   public void setVideoResNumCheckStable(int numberOfChecks) {
      this.videoResNumCheckStable = numberOfChecks;
   }

   /**
    * Sets the number of milliseconds between waiting and checking video resolution stability.
    * @param milliseconds Number of milliseconds of each waiting interval.
    */
   public void setVideoResNumWaitMs(int milliseconds) {
      this.videoResNumWaitMs = milliseconds;
   }

   @Override
   public String toString() {
      // Reports only the media and messaging flags and the codec. Timeouts, bitrates, peer limits
      // and transport settings are left out. Receive flags print "null" when unset.
      return "[SkylinkConfig] [videoSend=" + videoSend + ", audioSend=" + audioSend + ",videoReceive="
              + videoReceive + ", audioReceive=" + audioReceive + ", p2PMessage=" + p2PMessaging
              + ", fileTransfer=" + fileTransfer + ", preferredAudioCodec=" + preferredAudioCodec + "]";
   }

   /**
        * Types of supported audio codecs.
        */
       public enum AudioCodec {
        /**
         * toString returns the lowercase or mixed-case value instead of the constant name.
         * Concatenating a codec, as SkylinkConfig.toString does, yields "opus" or "ISAC".
         */
        OPUS("opus"), ISAC("ISAC");
       public final String value;

       AudioCodec(String val) {
          this.value = val;
       }

       @Override
       public String toString() {
          return getValue();
       }

       /**
        * Returns the audio codec name.
        * @return the audio codec name
        */
       public String getValue() {
          return this.value;
       }
    }

   /**
    * Types of supported socket transport.
    */
   public enum SocketTransport {
      /**
       * getValue gives the lowercase transport name, while toString still gives the constant name.
       */
      POLLING("polling"), WEBSOCKET("websocket");
      public String value;

      SocketTransport(String value){
         this.value = value;
      }

      public String getValue(){
         return this.value;
      }
   }

   public enum NetworkTransport {
      /**
       * getValue gives the lowercase protocol name. A null networkTransport means no preference
       * was set.
       */
      UDP("udp"), TCP("tcp");
      public String value;

      NetworkTransport(String value){
         this.value = value;
      }

      public String getValue(){
         return this.value;
      }
   }

   public enum SkylinkRoomSize {

      /**
       * Each constant carries the lowercase string returned by getValue. Its toString still gives
       * the constant name, unlike AudioCodec.
       */
      EXTRA_SMALL("extraSmall"),  SMALL("small"), MEDIUM("medium"), LARGE("large"), EXTRA_LARGE("extraLarge");
      public String value;

      SkylinkRoomSize(String value) {
         this.value = value;
      }

      public String getValue() {
         return this.value;
      }
   }



   /**
    * Types of Actions for which we can all set timeouts.
    */
   public enum SkylinkAction {
      /**
       * The timeout for connecting to a room.
       */
      CONNECT_TO_ROOM,

      /**
       * The timeout for a remote peer to approve or reject a file send request.
       */
      FILE_SEND_REQUEST,

      /**
       * The timeout for getting stored messages.
       */
      GET_MESSAGE_STORED
   }

   /**
    * {@link MediaDevice} - Defines a device for a media type
    */
   public interface MediaDevice {
      /**
       * Returns the type of device
       * @return the type of device
       */
      public SkylinkMedia.MediaType getMediaType();

      /**
       * Returns the device name
       * @return the device name
       */
      public String getDeviceName();

      /**
       * Whether <code>this</code> represents an <code>audioIn</code> device.
       *
       * @return <code>true</code> if <code>this</code> represents an
       * <code>audioIn</code> device; otherwise, <code>false</code>
       */
      public boolean isAudio();

      /**
       * Whether <code>this</code> represents an <code>videoIn</code> device.
       *
       * @return <code>true</code> if <code>this</code> represents an <code>videoIn</code> device; otherwise, <code>false</code>
       */
      public boolean isVideo();
   }

   /**
    * {@link VideoDevice}- Defines the supported video devices.
    */
   public enum VideoDevice implements MediaDevice {
      /**
       * Back camera video device.
       */
      CAMERA_BACK("Back camera", SkylinkMedia.MediaType.VIDEO_CAMERA),
      /**
       * Front camera video device.
       */
      CAMERA_FRONT("Front camera", SkylinkMedia.MediaType.VIDEO_CAMERA),
      /**
       * Screen video device.
       */
      SCREEN("Device screen", SkylinkMedia.MediaType.VIDEO_SCREEN),
      /**
       * Custom video device of type
       * {@link SkylinkMedia.MediaType#VIDEO_CUSTOM}.
       */
      DEVICE_CUSTOM("Custom VideoDevice provided by user", SkylinkMedia.MediaType.VIDEO_CUSTOM);;
      public String deviceName;
      public SkylinkMedia.MediaType mediaType;

      /**
       * Constructor method.
       *
       * @param deviceName the device name
       * @param type type of media.
       */
      VideoDevice(String deviceName, SkylinkMedia.MediaType type) {
         this.deviceName = deviceName;
         this.mediaType = type;
      }

      @Override
      public SkylinkMedia.MediaType getMediaType() {
         return this.mediaType;
      }

      @Override
      public String getDeviceName() {
         return this.deviceName;
      }

      @Override
      public boolean isAudio() {
         // Every VideoDevice is video, so this is always false and isVideo is always true.
         return false;
      }

      @Override
      public boolean isVideo() {
         return true;
      }
   }

   /**
    * {@link AudioDevice} - Defines the supported audio devices.
    */
   public enum AudioDevice implements MediaDevice {
      /**
       * Microphone audio device.
       */
      MICROPHONE("Microphone", SkylinkMedia.MediaType.AUDIO_MIC);

      public String deviceName;
      public SkylinkMedia.MediaType mediaType;

      /**
       * Constructor method.
       *
       * @param deviceName the device name
       * @param type       type of media
       */
      AudioDevice(String deviceName, SkylinkMedia.MediaType type) {
         this.deviceName = deviceName;
         this.mediaType = type;
      }

      @Override
      public SkylinkMedia.MediaType getMediaType() {
         return this.mediaType;
      }

      @Override
      public String getDeviceName() {
         return this.deviceName;
      }

      @Override
      public boolean isAudio() {
         // The only constant is the microphone, so this is always true and isVideo is always
         // false.
         return true;
      }

      @Override
      public boolean isVideo() {
         return false;
      }
   }

   public String clientTag = null;
   /**
    * Sending defaults to true for both audio and video, while audioVideoConfig starts at
    * NO_AUDIO_NO_VIDEO. The two only agree after setAudioVideoSendConfig is called.
    */
   public boolean videoSend = true;
   public boolean audioSend = true;
   /**
    * Kept as a Boolean rather than a boolean so that "not set" can be told apart from an explicit
    * false.
    */
   public Boolean videoReceive = null; // Null means not set; treated as receiving.
   public Boolean audioReceive = null; // Null means not set; treated as receiving.

   /**
    * The preferred network transport; null if not set.
    */
   public NetworkTransport networkTransport = null;

   public Map<String, Object> advancedOptions = new HashMap<String, Object>();

   public AudioCodec preferredAudioCodec = AudioCodec.OPUS;

   /**
    * Static, so the copy constructor does not copy it and every instance shares one set.
    */
   public static Set<String> unsupportedAECModels = new HashSet<>();
   /**
    * Filled by initDefaultTimeouts in the constructor. It is public, so replacing or clearing it
    * changes the fallbacks used by both setTimeout and getTimeout.
    */
   public Map<SkylinkAction, Integer> defaultTimeouts = new HashMap<>();
   /**
    * Holds only the actions passed to setTimeout, and each value is always positive except for
    * CONNECT_TO_ROOM, which may be 0.
    */
   public Map<SkylinkAction, Integer> customTimeouts = new HashMap<>();

   public boolean allowTurn = true;
   public boolean allowStun = true;
   public boolean allowHost = true;
   public boolean enableH264HighProfile = true;

   /**
    * If true, Intel's VP8 encoder can be used.
    */
   public boolean enableIntelVp8Encoder = true;

   /**
    * If true, hardware acceleration can be used if available, but can be disabled by
    * this variable.
    */
   public boolean enableVideoHwAcceleration = true;

   public boolean audioStereo = true;
   public boolean audioAutoGainControl = true;
   public boolean audioEchoCancellation = true;
   public boolean audioHighPassFilter = true;
   public boolean audioNoiseSuppression = true;

   /**
    * If true, the local front camera view is mirrored.
    */
   public boolean mirrorLocalFrontCameraView = false;

   /**
    * The frame rate in frames per second (fps).
    */
   public int defaultVideoFps = DEFAULT_VIDEO_FPS;

   /**
    * The height resolution.
    */
   public int defaultVideoHeight = VIDEO_HEIGHT_VGA;

   /**
    * The width resolution.
    */
   public int defaultVideoWidth = VIDEO_WIDTH_VGA;

   /**
    * See {@link #setP2PMessaging(boolean)}.
    */
   public boolean p2PMessaging;

   /**
    * See {@link #setFileTransfer(boolean)}.
    */
   public boolean fileTransfer;

   /**
    * See {@link #setDataTransfer(boolean)}.
    */
   public boolean dataTransfer;

   /**
    * Whether ICE restart is allowed.
    */
   public boolean allowIceRestart = true;

   public SocketTransport preferredSocketTransport = SocketTransport.WEBSOCKET;


   /**
    * Defines the number of attempts.
    */
   public int reconnectAttempts = -1;

   /**
    * Defines the number of milliseconds to wait before retrying connections
    */
   public int reconnectionDelay = 1000;

   /**
    * Define the expected size of the call room.
    */
   public SkylinkRoomSize skylinkRoomSize = SkylinkRoomSize.SMALL;

   /**
    * Enable or disable video resolution tasks
    */
   public boolean reportVideoResolutionOnVideoChange = true;

   /**
    * Off by default. When it is off, videoResNumCheckStable and videoResNumWaitMs have no effect.
    */
   public boolean reportVideoResolutionUntilStable = false;

   /**
    *{@link #setVideoResNumCheckStable(int)}
    * {@link #setVideoResNumWaitMs(int)}
    */
   public int videoResNumWaitMs = VIDEO_RES_MS_BEFORE_CHECK;
   /**
    * With the defaults, stability is judged over 5 checks spaced 275 ms apart, about 1375 ms of
    * waiting in all. These values only matter when reportVideoResolutionUntilStable is true.
    */
   public int videoResNumCheckStable = VIDEO_RES_NUM_CHECK_STABLE;

   /**
    * See {@link #setMultitrackCreateEnable(boolean)}.
    */
   public boolean multitrackCreateEnable = true;

   /**
    * Initializes timeout map.
    */
   public void initDefaultTimeouts() {
      // Values are in milliseconds: 60000 is 60 s and 30000 is 30 s. setTimeout falls back to
      // these entries for values of zero or less, and getTimeout uses them when no custom entry
      // exists.
      defaultTimeouts.put(SkylinkAction.FILE_SEND_REQUEST, 60000);
      // CONNECT_TO_ROOM defaults to 0. A non-positive setTimeout for it therefore stores 0 as
      // well.
      defaultTimeouts.put(SkylinkAction.CONNECT_TO_ROOM, 0);
      defaultTimeouts.put(SkylinkAction.GET_MESSAGE_STORED, 30000);
   }

   /**
    * The highest bitrate to be requested for audio with default of
    * {@link #MAX_AUDIO_BITRATE}.
    */
   public int maxAudioBitrate = MAX_AUDIO_BITRATE;

   /**
    * The highest bitrate to be requested for video.
    */
   public int maxVideoBitrate = MAX_VIDEO_BITRATE;

   /**
    * The highest bitrate to be requested for data transfer with default of
    * {@link #MAX_DATA_BITRATE}.
    */
   public int maxDataBitrate = MAX_DATA_BITRATE;

   /**
    * The number of peers that video is sent to with a default of 4 users.
    */
   public int maxVideoUser = MAX_VIDEO_USER;


   /**
    * Defines the maximum number of remote peers with the corresponding settings set by
    * {@link #setMaxRemotePeersConnected(int, AudioVideoConfig)}.
    */
   public int maxRemotePeersNoMedia = 16;
   /**
    * Per-config defaults are 16 with no media, 8 audio-only and 8 with video.
    * setMaxRemotePeersConnected can only set a limit together with the limits for configs listed
    * after it.
    */
   public int maxRemotePeersAudioOnly = 8;
   public int maxRemotePeersWithVideo = 8;




}
