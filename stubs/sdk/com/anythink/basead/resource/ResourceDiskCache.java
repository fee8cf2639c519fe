// Stands in for an internal part of the AnyThink (TopOn) ad SDK: ResourceDiskCache, downloaded
// resources kept as files under the temporary directory (the app's cache directory on a device),
// one file per url.
package com.anythink.basead.resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ResourceDiskCache {
    private static File dir;

    public static synchronized void ensureInitialized() {
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "anythink_res");
        }
        dir.mkdirs();
    }

    public static synchronized boolean saveStream(String url, InputStream inputStream, int type) {
        ensureInitialized();
        File file = new File(dir, type + "_" + Integer.toHexString(String.valueOf(url).hashCode()));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
