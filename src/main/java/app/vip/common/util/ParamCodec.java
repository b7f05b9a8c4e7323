package app.vip.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Form values for target URLs travel Base64-encoded inside the app (encode) and are decoded by
 * RequestHeaderInterceptor before they are sent (decode).
 */
public class ParamCodec {
    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A value that is not Base64 gives null, so the interceptor leaves it out. */
    public static String decode(String value) {
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
