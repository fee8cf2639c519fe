/*
 * Network request that decodes the response body to a String and hands it to a listener, with
 * request headers taken from a mutable map.
 */
package unnamed;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class StringRequest extends Request<String> {
    public final Object lock = new Object();
    public Response2.Listener<String> listener;

    public Map<String, String> headers = new HashMap<>();

    public StringRequest(int method, String url, Response2.Listener<String> listener, Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void h(String t) {

        // The listener is read under the lock into a local variable, so the null check and the
        // call both use the same value even if another thread changes the field.
        Response2.Listener<String> listener;
        synchronized (lock) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onResponse(t);
        }

    }

    @Override
    public Response2<String> d(NetworkResponse response) {
        String str;
        // Decodes with the charset named in the response headers. An unsupported charset name
        // falls back to the platform default.
        try {
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }
        return Response2.success(str, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Returns the live map, so callers add headers by changing it.
     */
    @Override
    public Map<String, String> w() {
        return headers;
    }
}
