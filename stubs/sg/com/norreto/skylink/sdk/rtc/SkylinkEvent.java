// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: the reason a peer left its room.
package sg.com.norreto.skylink.sdk.rtc;

public enum SkylinkEvent {
    DISCONNECTED_FROM_ROOM(3001, "Left the room.");

    private final int code;
    private final String description;

    SkylinkEvent(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
