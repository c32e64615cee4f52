// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: room life-cycle events.
package sg.com.norreto.skylink.sdk.listener;

import java.util.HashMap;

import sg.com.norreto.skylink.sdk.rtc.SkylinkError;
import sg.com.norreto.skylink.sdk.rtc.SkylinkEvent;
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo;

public interface LifeCycleListener {
    void onConnectToRoomSucessful();

    void onConnectToRoomFailed(String errorMessage);

    void onDisconnectFromRoom(SkylinkEvent event, String message);

    void onChangeRoomLockStatus(boolean isLocked, String peerId);

    void onReceiveInfo(SkylinkInfo info, HashMap<String, Object> details);

    void onReceiveWarning(SkylinkError error, HashMap<String, Object> details);

    void onReceiveError(SkylinkError error, HashMap<String, Object> details);
}
