// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: one audio or video media of a peer.
package sg.com.norreto.skylink.sdk.rtc;

import org.webrtc.SurfaceViewRenderer;

public class SkylinkMedia {
    public enum MediaType { AUDIO, AUDIO_MIC, VIDEO, VIDEO_CAMERA, VIDEO_SCREEN, VIDEO_CUSTOM }

    public enum MediaState { ACTIVE, MUTED, STOPPED, UNAVAILABLE }

    private final String mediaId;
    private final MediaType mediaType;
    MediaState mediaState = MediaState.ACTIVE;
    private final SurfaceViewRenderer videoView;
    /** The capturing device; only local media have one. */
    SkylinkConfig.MediaDevice device;

    SkylinkMedia(String mediaId, MediaType mediaType, SurfaceViewRenderer videoView) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.videoView = videoView;
    }

    public String getMediaId() {
        return mediaId;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public MediaState getMediaState() {
        return mediaState;
    }

    public boolean isVideo() {
        return mediaType.name().startsWith("VIDEO");
    }

    /** The renderer that shows this video on this device; null for audio. */
    public SurfaceViewRenderer getVideoView() {
        return videoView;
    }

    @Override
    public String toString() {
        return mediaType + " " + mediaState + (device == null ? "" : " (" + device.getDeviceName() + ")");
    }
}
