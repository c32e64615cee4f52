// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had. SkylinkConnection also plays
// the room server, inside the process: rooms live in a static map, where the app's connection (getInstance()) meets
// any other participant's (new SkylinkConnection()). There is no network: media are renderers and states, and the
// speed at which remote media arrive is the system property "skylink.stub.transferSpeed" (kbit/s, default 500).
// Every listener callback and every onError is posted to the main looper, never run inside the call that caused it.
package sg.com.norreto.skylink.sdk.rtc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.SurfaceViewRenderer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import sg.com.norreto.skylink.sdk.listener.LifeCycleListener;
import sg.com.norreto.skylink.sdk.listener.MediaListener;
import sg.com.norreto.skylink.sdk.listener.MessagesListener;
import sg.com.norreto.skylink.sdk.listener.OsListener;
import sg.com.norreto.skylink.sdk.listener.RemotePeerListener;

public class SkylinkConnection {
    private static final String TRANSFER_SPEED_PROPERTY = "skylink.stub.transferSpeed";

    /** A room of the in-process server: its peers in join order and its lock. */
    private static final class Room {
        final String key;
        final String name;
        final List<SkylinkConnection> peers = new ArrayList<>();
        boolean locked;

        Room(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    /** The server's rooms, by app key and room name; a room goes when its last peer leaves. */
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static int lastId;
    private static SkylinkConnection instance;

    private SkylinkConfig config;
    private Context context;
    private SkylinkCallback callback;
    private LifeCycleListener lifeCycleListener;
    private RemotePeerListener remotePeerListener;
    private MediaListener mediaListener;
    private MessagesListener messagesListener;
    private OsListener osListener;

    /** The room this peer is in, and its id there; both null outside a room. */
    private Room room;
    private String peerId;
    Object userData;
    final List<SkylinkMedia> localMedia = new ArrayList<>();
    /** This peer's own copies of the other peers' media, by media id. */
    private final Map<String, SkylinkMedia> remoteMedia = new HashMap<>();

    /** The app's connection. */
    public static SkylinkConnection getInstance() {
        if (instance == null) instance = new SkylinkConnection();
        return instance;
    }

    /** Forgets the app's connection, so that the next getInstance() makes a new one. */
    public void clearInstance() {
        if (instance == this) instance = null;
    }

    public void init(SkylinkConfig config, Context context, SkylinkCallback callback) {
        this.config = config;
        this.context = context;
        this.callback = callback;
    }

    public void setLifeCycleListener(LifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    public void setRemotePeerListener(RemotePeerListener listener) {
        remotePeerListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    public void setMessagesListener(MessagesListener listener) {
        messagesListener = listener;
    }

    public void setOsListener(OsListener listener) {
        osListener = listener;
    }

    /**
     * Joins the room that connectionString names: "appKey/room/ISO start/duration in hours?cred=credentials", the
     * room name URL-encoded. The credentials are not checked.
     */
    public void connectToRoom(String connectionString, Object userData, SkylinkCallback callback) {
        String[] keyAndRoom = parse(connectionString);
        if (keyAndRoom == null || room != null) {
            String reason = room != null ? "Already in a room" : "Malformed connection string: " + connectionString;
            post(() -> lifeCycleListener, l -> l.onConnectToRoomFailed(reason));
            return;
        }
        String key = keyAndRoom[0] + "/" + keyAndRoom[1];
        Room joined = ROOMS.get(key);
        if (joined == null) ROOMS.put(key, joined = new Room(key, keyAndRoom[1]));
        if (joined.locked) {
            HashMap<String, Object> details = details("Room " + joined.name + " is locked");
            post(() -> lifeCycleListener, l -> l.onReceiveError(SkylinkError.ROOM_REDIRECT_LOCKED, details));
            return;
        }
        room = joined;
        peerId = "peer" + ++lastId;
        this.userData = userData;
        post(() -> lifeCycleListener, LifeCycleListener::onConnectToRoomSucessful);
        for (SkylinkConnection peer : room.peers) {
            meet(peer);
            peer.meet(this);
        }
        room.peers.add(this);
    }

    /** Leaves the room, if in one, and releases the local media. */
    public void disconnectFromRoom(SkylinkCallback callback) {
        if (room != null) {
            room.peers.remove(this);
            if (room.peers.isEmpty()) ROOMS.remove(room.key);
            UserInfo info = new UserInfo(this);
            String id = peerId;
            for (SkylinkConnection peer : room.peers) {
                for (SkylinkMedia media : localMedia) peer.remoteMedia.remove(media.getMediaId());
                peer.post(() -> peer.remotePeerListener,
                        l -> l.onReceiveRemotePeerLeaveRoom(id, SkylinkInfo.PEER_LEFT_ROOM, info));
            }
            String message = "Left room " + room.name;
            post(() -> lifeCycleListener, l -> l.onDisconnectFromRoom(SkylinkEvent.DISCONNECTED_FROM_ROOM, message));
        }
        room = null;
        peerId = null;
        localMedia.clear();
        remoteMedia.clear();
    }

    public void lockRoom(SkylinkCallback callback) {
        setLock(true, callback);
    }

    public void unlockRoom(SkylinkCallback callback) {
        setLock(false, callback);
    }

    /**
     * Starts capturing from the device (options are not used), or, without the CAMERA or RECORD_AUDIO permission
     * it needs, asks the OsListener for that permission. A device that this peer already captures answers onError.
     */
    public void createLocalMedia(SkylinkConfig.MediaDevice device, Object options, SkylinkCallback callback) {
        String permission = device.isVideo() ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            SkylinkInfo info = device.isVideo() ? SkylinkInfo.CAMERA_PERMISSION_REQUIRED : SkylinkInfo.AUDIO_PERMISSION_REQUIRED;
            post(() -> osListener, l -> l.onRequirePermission(new String[]{permission}, info.getCode(), info));
            return;
        }
        for (SkylinkMedia captured : localMedia) {
            if (captured.getMediaType() == device.getMediaType()) {
                error(callback, SkylinkError.DEVICE_IN_USE, "createLocalMedia: " + device + " is already captured");
                return;
            }
        }
        SkylinkMedia media = new SkylinkMedia("media" + ++lastId, device.getMediaType(),
                device.isVideo() ? new SurfaceViewRenderer(context) : null);
        media.device = device;
        localMedia.add(media);
        post(() -> mediaListener, l -> l.onCreateLocalMedia(media));
        for (SkylinkConnection peer : others()) peer.receive(media, peerId);
    }

    public void changeLocalMediaState(String mediaId, SkylinkMedia.MediaState state, SkylinkCallback callback) {
        SkylinkMedia media = findLocalMedia(mediaId, "changeLocalMediaState", callback);
        if (media == null) return;
        media.mediaState = state;
        post(() -> mediaListener, l -> l.onChangeLocalMedia(media));
        tellOthers(media);
    }

    /** Stops the media; the other peers see it become UNAVAILABLE. */
    public void destroyLocalMedia(String mediaId, SkylinkCallback callback) {
        SkylinkMedia media = findLocalMedia(mediaId, "destroyLocalMedia", callback);
        if (media == null) return;
        localMedia.remove(media);
        media.mediaState = SkylinkMedia.MediaState.UNAVAILABLE;
        post(() -> mediaListener, l -> l.onDestroyLocalMedia(media));
        tellOthers(media);
        for (SkylinkConnection peer : others()) peer.remoteMedia.remove(mediaId);
    }

    /** Moves the local camera video from the front camera to the back one, or back. */
    public void switchCamera(SkylinkCallback callback) {
        boolean switched = false;
        for (SkylinkMedia media : localMedia) {
            if (media.device == SkylinkConfig.VideoDevice.CAMERA_FRONT || media.device == SkylinkConfig.VideoDevice.CAMERA_BACK) {
                media.device = media.device == SkylinkConfig.VideoDevice.CAMERA_FRONT
                        ? SkylinkConfig.VideoDevice.CAMERA_BACK : SkylinkConfig.VideoDevice.CAMERA_FRONT;
                switched = true;
            }
        }
        if (!switched) error(callback, SkylinkError.NO_SUCH_MEDIA, "switchCamera: no local camera video");
    }

    /** Sends to the peer remotePeerId, or to every other peer in the room when it is null. */
    public void sendP2PMessage(Object message, String remotePeerId, SkylinkCallback callback) {
        send(message, remotePeerId, callback, false);
    }

    /** As sendP2PMessage, but through the room server. */
    public void sendServerMessage(Object message, String remotePeerId, SkylinkCallback callback) {
        send(message, remotePeerId, callback, true);
    }

    /** The peer's info, this peer's own included; null for a peer not in this room. */
    public UserInfo getUserInfo(String peerId) {
        if (room != null) {
            for (SkylinkConnection peer : room.peers) {
                if (peer.peerId.equals(peerId)) return new UserInfo(peer);
            }
        }
        return null;
    }

    public String getLocalPeerId() {
        return peerId;
    }

    /** The ids of the room's peers, this one included, in join order. */
    public List<String> getPeerIdList() {
        List<String> ids = new ArrayList<>();
        if (room != null) {
            for (SkylinkConnection peer : room.peers) ids.add(peer.peerId);
        }
        return ids;
    }

    /** Reports the speed at which the remote media arrives; nothing arrives of a media this peer does not receive. */
    public void getReceivedTransferSpeed(String mediaId, SkylinkCallback.TransferSpeed transferSpeed) {
        if (!remoteMedia.containsKey(mediaId)) return;
        double speed = Double.parseDouble(System.getProperty(TRANSFER_SPEED_PROPERTY, "500"));
        post(() -> transferSpeed, t -> t.onReceiveTransferSpeed(speed));
    }

    /** Reads "appKey/room/ISO start/duration?cred=credentials" into {appKey, room}; null when malformed. */
    private static String[] parse(String connectionString) {
        String[] pathAndCred = connectionString.split("\\?cred=", -1);
        if (pathAndCred.length != 2 || pathAndCred[1].isEmpty()) return null;
        String[] parts = pathAndCred[0].split("/", -1);
        if (parts.length != 4 || parts[0].isEmpty() || parts[1].isEmpty()) return null;
        try {
            Utils.isoFormat().parse(parts[2]);
            Integer.parseInt(parts[3]);
        } catch (ParseException | NumberFormatException e) {
            return null;
        }
        return new String[]{parts[0], Uri.decode(parts[1])};
    }

    /** Tells this peer of another one in its room, and passes it the other's media. */
    private void meet(SkylinkConnection other) {
        UserInfo info = new UserInfo(other);
        String id = other.peerId;
        post(() -> remotePeerListener, l -> l.onReceiveRemotePeerJoinRoom(id, info));
        for (SkylinkMedia media : other.localMedia) receive(media, id);
    }

    /** Starts receiving another peer's media, with a renderer of this peer's own for video. */
    private void receive(SkylinkMedia media, String fromPeerId) {
        SkylinkMedia copy = new SkylinkMedia(media.getMediaId(), media.getMediaType(),
                media.isVideo() ? new SurfaceViewRenderer(context) : null);
        copy.mediaState = media.mediaState;
        remoteMedia.put(copy.getMediaId(), copy);
        post(() -> mediaListener, l -> l.onReceiveRemoteMedia(copy, fromPeerId));
    }

    /** Passes a local media's new state to the other peers' copies. */
    private void tellOthers(SkylinkMedia media) {
        String from = peerId;
        for (SkylinkConnection peer : others()) {
            SkylinkMedia copy = peer.remoteMedia.get(media.getMediaId());
            copy.mediaState = media.mediaState;
            peer.post(() -> peer.mediaListener, l -> l.onChangeRemoteMedia(copy, from));
        }
    }

    private List<SkylinkConnection> others() {
        List<SkylinkConnection> others = new ArrayList<>();
        if (room != null) others.addAll(room.peers);
        others.remove(this);
        return others;
    }

    private SkylinkMedia findLocalMedia(String mediaId, String action, SkylinkCallback callback) {
        for (SkylinkMedia media : localMedia) {
            if (media.getMediaId().equals(mediaId)) return media;
        }
        error(callback, SkylinkError.NO_SUCH_MEDIA, action + ": no local media " + mediaId);
        return null;
    }

    private void setLock(boolean locked, SkylinkCallback callback) {
        if (room == null) {
            error(callback, SkylinkError.NOT_IN_ROOM, (locked ? "lockRoom" : "unlockRoom") + ": not in a room");
            return;
        }
        room.locked = locked;
        String by = peerId;
        for (SkylinkConnection peer : room.peers) {
            peer.post(() -> peer.lifeCycleListener, l -> l.onChangeRoomLockStatus(locked, by));
        }
    }

    private void send(Object message, String remotePeerId, SkylinkCallback callback, boolean viaServer) {
        if (room == null) {
            error(callback, SkylinkError.NOT_IN_ROOM, "send message: not in a room");
            return;
        }
        List<SkylinkConnection> to = others();
        if (remotePeerId != null) {
            to.removeIf(peer -> !peer.peerId.equals(remotePeerId));
            if (to.isEmpty()) {
                error(callback, SkylinkError.NO_SUCH_PEER, "send message: no peer " + remotePeerId + " in the room");
                return;
            }
        }
        String from = peerId;
        boolean isPrivate = remotePeerId != null;
        Long timestamp = System.currentTimeMillis();
        for (SkylinkConnection peer : to) {
            peer.post(() -> peer.messagesListener, l -> {
                if (viaServer) l.onReceiveServerMessage(message, isPrivate, timestamp, from);
                else l.onReceiveP2PMessage(message, isPrivate, timestamp, from);
            });
        }
    }

    private void error(SkylinkCallback callback, SkylinkError error, String contextDescription) {
        HashMap<String, Object> details = details(contextDescription);
        post(() -> callback, c -> c.onError(error, details));
    }

    private static HashMap<String, Object> details(String contextDescription) {
        HashMap<String, Object> details = new HashMap<>();
        details.put("contextDescription", contextDescription);
        return details;
    }

    /** Posts a call to the main looper; it reaches the target that is set when it runs, if any. */
    private <T> void post(Supplier<T> target, Consumer<T> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            T t = target.get();
            if (t != null) call.accept(t);
        });
    }
}
