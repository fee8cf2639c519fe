package unnamed;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of ad reports (MD5, lower-case hex) and dp/px conversion.
 */
public class CommonUtil {

    /**
     * Hashes the UTF-8 bytes of the text; a null source becomes the text "null" through
     * String.valueOf before it is hashed.
     */
    public static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(source).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask keeps each byte in 0..255, and each byte becomes two lower-case hex
                // digits, so the 16-byte digest gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String source) {
        return md5(source);
    }

    public static String hash(String source) {
        return md5(source);
    }

    public static String digest(String source) {
        return md5(source);
    }

    /** dp to px. */
    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int scaleSize(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** px to dp. */
    public static int toDp(Context context, int px) {
        // Rounds the other way: 28 px at density 2.75 is about 10.18, which gives 10.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
