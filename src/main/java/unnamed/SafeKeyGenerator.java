/*
 * Builds a file-name key from KeyUtil.toSafeName, keeping the key's short extension after a dot.
 */
package unnamed;

import android.text.TextUtils;

public class SafeKeyGenerator implements SafeKeyProvider {
    @Override
    public String getSafeKey(String key) {
        final String extension = getExtension(key);
        final String safe = KeyUtil.toSafeName(key);
        // With an empty extension the safe name comes back with no trailing dot.
        return TextUtils.isEmpty(extension) ? safe : safe + '.' + extension;
    }

    public final String getExtension(String key) {
        //get jpeg, png, webp etc
        String extension = "";
        final int dotPos = key.lastIndexOf('.');
        final int slashPos = key.lastIndexOf('/');
        // only short extensions after the last path separator are kept
        if (dotPos != -1 && dotPos > slashPos && dotPos + 2 + 4 > key.length()) {
            extension = key.substring(dotPos + 1, key.length());
        }
        return extension;
    }

}
