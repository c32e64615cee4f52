// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: the exception that
// SkylinkConfig.setNetworkTransport declares. The stand-in never throws it.
package sg.com.norreto.skylink.sdk.rtc;

public class SkylinkException extends Exception {
}
