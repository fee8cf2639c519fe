// Stands in for an internal part of the AnyThink (TopOn) ad SDK: ImageResourceCache, the downloaded
// images by url.
package com.anythink.basead.image;

import com.anythink.basead.entity.ResourceEntry;

import java.util.concurrent.ConcurrentHashMap;

public class ImageResourceCache {
    private static final ImageResourceCache INSTANCE = new ImageResourceCache();

    private final ConcurrentHashMap<String, ResourceEntry> entries = new ConcurrentHashMap<>();

    public static ImageResourceCache getInstance() {
        return INSTANCE;
    }

    public void put(String url, ResourceEntry entry) {
        entries.put(url, entry);
    }
}
