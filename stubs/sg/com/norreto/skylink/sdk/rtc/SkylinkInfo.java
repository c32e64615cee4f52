// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: information codes.
// A permission's code is also the request code of its permission request.
package sg.com.norreto.skylink.sdk.rtc;

public enum SkylinkInfo {
    CAMERA_PERMISSION_REQUIRED(1),
    AUDIO_PERMISSION_REQUIRED(2),
    PEER_LEFT_ROOM(3);

    private final int code;

    SkylinkInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
