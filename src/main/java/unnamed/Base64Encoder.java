/*
 * Encodes bytes as Base64 text on a single line, with no line breaks added.
 */
package unnamed;

import android.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
