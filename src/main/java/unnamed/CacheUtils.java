/*
 * getCacheSize and clearCache walk the same two folders with private recursive helpers, and
 * formatSize turns the byte total into text for display. A folder the context returns as null, or
 * one that does not exist, adds nothing and is skipped.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's cache folders (internal and external) and their clearing. */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static long getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir());
        // The external cache folder can be null when external storage is unavailable; sizeOf
        // counts it as 0.
        size += sizeOf(context.getExternalCacheDir());
        return size;
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** e.g. 0 gives "0.00KB", 1536 gives "1.50KB", 3145728 gives "3.00MB". */
    public static String formatSize(long size) {
        double kb = size / 1024.0;
        // 2097152 bytes is 2048 KB, which is not under 1024, so the result moves on to MB and
        // prints "2.00MB".
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, so the loop is guarded.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete removes only an empty directory;
            // the two cache folders themselves are kept.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
