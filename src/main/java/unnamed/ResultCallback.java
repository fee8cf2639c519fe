/*
 * Callback with one method for a string result and one for an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResultCallback {
    void onSuccess(String result);
    void onFailure(IOException e);
}
