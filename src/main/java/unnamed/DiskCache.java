/*
 * File cache keyed by CacheKey, with lookup, removal, filtered fetching through FileAcceptor, and
 * a factory for instances.
 */
package unnamed;

import java.io.File;

public interface DiskCache {
    void fetchFiltered(CacheKey cacheKey, FileAcceptor acceptor);

    File getFile(CacheKey cacheKey);

    void remove(CacheKey cacheKey);

    interface CacheFactory {
        DiskCache create();
    }

    public interface FileAcceptor {
        boolean accept(File file);
    }

}
