// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: answers to a single call.
package sg.com.norreto.skylink.sdk.rtc;

import java.util.HashMap;

public interface SkylinkCallback {
    default void onError(SkylinkError error, HashMap<String, Object> details) {
    }

    interface TransferSpeed {
        void onReceiveTransferSpeed(double speed);
    }
}
