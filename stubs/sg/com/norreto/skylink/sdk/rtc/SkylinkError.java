// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: the errors the stand-in reports.
package sg.com.norreto.skylink.sdk.rtc;

public enum SkylinkError {
    ROOM_REDIRECT_LOCKED(4001, "The room is locked, so no one else can join it."),
    NOT_IN_ROOM(4002, "Not connected to a room."),
    NO_SUCH_PEER(4003, "No such peer in the room."),
    NO_SUCH_MEDIA(4004, "No such local media."),
    DEVICE_IN_USE(4005, "The device is already captured.");

    private final int code;
    private final String description;

    SkylinkError(int code, String description) {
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
