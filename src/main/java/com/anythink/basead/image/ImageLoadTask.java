/*
 * Downloads an image from its URL, writes the stream into the shared resource disk cache, and then
 * records the saved file's key and local path in the in-memory image cache under the same URL,
 * running the download on the shared thread pool.
 */
package com.anythink.basead.image;

import com.anythink.basead.entity.ResourceEntry;
import com.anythink.basead.resource.ResourceDiskCache;
import com.anythink.core.common.res.image.ImageDownloadTask;
import com.anythink.core.common.thread.pool.PoolTask;
import com.anythink.core.common.thread.pool.ThreadPoolManager;

import java.io.InputStream;
import java.util.Map;

public final class ImageLoadTask extends ImageDownloadTask {

    private final String tag = ImageLoadTask.class.getSimpleName();

    public ImageLoadTask(String originUrl) {
        super(originUrl);

    }

    @Override
    public final Map<String, String> getRequestHeaders() {
        return null;
    }

    @Override
    public final boolean saveStream(InputStream inputStream) {
        // The disk cache is initialized before each save, so a save never runs before the cache is
        // set up.
        ResourceDiskCache.ensureInitialized();
        return ResourceDiskCache.saveStream(url, inputStream, 3);
    }

    @Override
    public final void executeTask(PoolTask task) {
        // The task is handed to the shared pool with the fixed argument 5 rather than run on the
        // calling thread.
        ThreadPoolManager.getInstance().run(task, 5);
    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onResourceSaved(String key, String localPath) {
        // Entries are keyed by the original URL, so later lookups by that URL find the cached
        // file.
        ImageResourceCache.getInstance().put(url, ResourceEntry.create(key, localPath));
    }

    @Override
    public final void onLoadEnd() {

    }
}
