// Stand-in for the room/RTC SDK's logger (internal.skylink.sdk.core.util.log), which cannot be had.
package internal.skylink.sdk.core.util.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
