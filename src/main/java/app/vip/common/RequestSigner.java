package app.vip.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest the app server puts in a login reply's "objKey": MD5 hex of the "data" string plus
 * the app secret.
 */
public class RequestSigner {
    // Placeholder: the real app secret is not part of this project.
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    public static String sign(String data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((data + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
