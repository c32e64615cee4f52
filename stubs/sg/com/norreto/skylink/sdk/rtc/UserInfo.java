// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: what a room knows of one peer.
package sg.com.norreto.skylink.sdk.rtc;

public class UserInfo {
    private final SkylinkConnection peer;
    private final String peerId;
    private final Object userData;

    UserInfo(SkylinkConnection peer) {
        this.peer = peer;
        this.peerId = peer.getLocalPeerId();
        this.userData = peer.userData;
    }

    /** The user data the peer gave when it connected. */
    public Object getUserData() {
        return userData;
    }

    /** Whether the peer now sends audio, that is has audio media that is ACTIVE. */
    public boolean hasAudioSend() {
        for (SkylinkMedia media : peer.localMedia) {
            if (!media.isVideo() && media.getMediaState() == SkylinkMedia.MediaState.ACTIVE) return true;
        }
        return false;
    }

    /** A readable summary of the user; with withMedia, also the peer's media. */
    public String a(boolean withMedia) {
        return "Peer " + peerId + ", user data " + userData + (withMedia ? ", media " + peer.localMedia : "");
    }
}
