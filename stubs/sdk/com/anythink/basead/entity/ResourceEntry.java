// Stands in for an internal part of the AnyThink (TopOn) ad SDK: ResourceEntry, a cached resource's
// key and file.
package com.anythink.basead.entity;

public class ResourceEntry {
    public final String key;
    public final String localPath;

    private ResourceEntry(String key, String localPath) {
        this.key = key;
        this.localPath = localPath;
    }

    public static ResourceEntry create(String key, String localPath) {
        return new ResourceEntry(key, localPath);
    }
}
