/*
 * Adapts a Uri-based model loader to File models: each file is converted with Uri.fromFile, and
 * width and height are passed through unchanged.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public class FileUriLoader<T> implements ModelLoader<File, T> {
    public final ModelLoader<Uri, T> uriLoader;

    public FileUriLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> buildDataFetcher(File file, int width, int height) {
    return uriLoader.buildDataFetcher(Uri.fromFile(file), width, height);
    }
}
