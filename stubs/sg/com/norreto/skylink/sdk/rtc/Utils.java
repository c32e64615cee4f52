// Stand-in for the room/RTC SDK (sg.com.norreto.skylink.sdk), which cannot be had: helpers for the connection string.
package sg.com.norreto.skylink.sdk.rtc;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The date in ISO 8601 form, in UTC, for example 2026-12-01T09:30:00.000Z. */
    public static String getISOTimeStamp(Date date) {
        return isoFormat().format(date);
    }

    /** The RFC 2104 HMAC-SHA1 of data under key, in Base64 on one line. */
    public static String calculateRFC2104HMAC(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
