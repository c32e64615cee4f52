// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: a camera capture format.
// The stand-in captures nothing, so it never reports one.
package sg.com.norreto.skylink.sdk.rtc;

public class SkylinkCaptureFormat {
}
