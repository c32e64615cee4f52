// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: permission requests.
package sg.com.norreto.skylink.sdk.listener;

import android.content.Intent;

import sg.com.norreto.skylink.sdk.rtc.SkylinkInfo;

public interface OsListener {
    void onRequirePermission(Intent intent, int requestCode, SkylinkInfo info);

    void onRequirePermission(String[] permissions, int requestCode, SkylinkInfo info);

    void onGrantPermission(Intent intent, int requestCode, SkylinkInfo info);

    void onGrantPermission(String[] permissions, int requestCode, SkylinkInfo info);

    void onDenyPermission(Intent intent, int requestCode, SkylinkInfo info);

    void onDenyPermission(String[] permissions, int requestCode, SkylinkInfo info);
}
