// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: messages from other peers.
package sg.com.norreto.skylink.sdk.listener;

public interface MessagesListener {
    void onReceiveServerMessage(Object message, boolean isPrivate, Long timestamp, String remotePeerId);

    void onReceiveP2PMessage(Object message, boolean isPrivate, Long timestamp, String remotePeerId);
}
