/*
 * Receives a File to write to, letting IOException propagate.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileConsumer {
    void write(File file) throws IOException;
}
