// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: local and remote media events.
package sg.com.norreto.skylink.sdk.listener;

import android.graphics.Point;

import sg.com.norreto.skylink.sdk.rtc.SkylinkCaptureFormat;
import sg.com.norreto.skylink.sdk.rtc.SkylinkMedia;

public interface MediaListener {
    void onCreateLocalMedia(SkylinkMedia localMedia);

    void onChangeLocalMedia(SkylinkMedia localMedia);

    void onDestroyLocalMedia(SkylinkMedia localMedia);

    void onReceiveRemoteMedia(SkylinkMedia remoteMedia, String remotePeerId);

    void onChangeRemoteMedia(SkylinkMedia remoteMedia, String remotePeerId);

    void onChangeVideoSize(Point size, SkylinkMedia media, String peerId);

    void onObtainInputVideoResolution(int width, int height, int fps, SkylinkCaptureFormat format, String peerId);

    void onObtainSentVideoResolution(int width, int height, int fps, String mediaId, String peerId);

    void onObtainReceivedVideoResolution(int width, int height, int fps, String mediaId, String peerId);
}
