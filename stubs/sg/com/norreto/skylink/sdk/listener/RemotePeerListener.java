// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: events about the other peers.
package sg.com.norreto.skylink.sdk.listener;

import java.util.HashMap;

import sg.com.norreto.skylink.sdk.rtc.SkylinkError;
import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo;
import sg.com.norreto.skylink.sdk.rtc.UserInfo;

public interface RemotePeerListener {
    void onReceiveRemotePeerJoinRoom(String remotePeerId, UserInfo userInfo);

    void onConnectWithRemotePeer(String remotePeerId, UserInfo userInfo, boolean hasDataChannel);

    void onRefreshRemotePeerConnection(String remotePeerId, UserInfo userInfo, boolean hasDataChannel, boolean isIceRestarted);

    void onReceiveRemotePeerUserData(Object userData, String remotePeerId);

    void onOpenRemotePeerDataConnection(String remotePeerId);

    void onErrorForRemotePeerConnection(SkylinkError error, HashMap<String, Object> details);

    void onDisconnectWithRemotePeer(String remotePeerId, UserInfo userInfo, boolean hasDataChannel);

    void onReceiveRemotePeerLeaveRoom(String remotePeerId, SkylinkInfo info, UserInfo userInfo);
}
