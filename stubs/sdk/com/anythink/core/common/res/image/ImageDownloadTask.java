// Stands in for an internal part of the AnyThink (TopOn) ad SDK: ImageDownloadTask, the base of a
// task that downloads one image; subclasses save it.
package com.anythink.core.common.res.image;

import com.anythink.core.common.thread.pool.PoolTask;

import java.io.InputStream;
import java.util.Map;

public abstract class ImageDownloadTask {
    protected final String url;

    public ImageDownloadTask(String url) {
        this.url = url;
    }

    public abstract Map<String, String> getRequestHeaders();

    public abstract boolean saveStream(InputStream inputStream);

    public abstract void executeTask(PoolTask task);

    public abstract void onLoadStart();

    public abstract void onResourceSaved(String key, String localPath);

    public abstract void onLoadEnd();
}
