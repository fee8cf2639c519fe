/*
 * An OkHttp cookie jar that keeps cookies in memory and mirrors the persistent ones to
 * preferences, so they come back on the next run. The constructor reloads the stored entries,
 * saveFromResponse replaces cookies of the same key and writes or removes their stored copy, and
 * loadForRequest drops expired cookies from both places before returning those matching the URL.
 * Both callbacks are synchronized on the jar, which guards the shared list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the server's cookies across runs, in the preferences file "http_cookies" (one entry per
 * cookie, keyed by domain, path and name).
 */
public class PersistentCookieJar implements CookieJar {

    private final SharedPreferences prefs;
    private final List<Cookie> cookies = new ArrayList<>();

    public PersistentCookieJar(Context context) {
        prefs = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            String text = (String) value;
            // Each stored value is the response URL, a newline, then the cookie's header form;
            // entries without a newline, or whose URL or cookie no longer parses, are skipped.
            int split = text.indexOf('\n');
            if (split < 0) {
                continue;
            }
            HttpUrl url = HttpUrl.parse(text.substring(0, split));
            Cookie cookie = url == null ? null : Cookie.parse(url, text.substring(split + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
    }

    private static String key(Cookie cookie) {
        // For example, domain a.b, path /x and name sid give the key "a.b/x|sid".
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : received) {
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                if (key(it.next()).equals(key(cookie))) {
                    it.remove();
                }
            }
            cookies.add(cookie);
            // Session cookies stay in memory only; removing their key also drops an earlier
            // persistent cookie saved under the same key.
            if (cookie.persistent()) {
                editor.putString(key(cookie), url + "\n" + cookie);
            } else {
                editor.remove(key(cookie));
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = null;
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are pruned only here, when a request asks; the editor is created
            // once, on the first removal, and applied after the loop.
            if (cookie.expiresAt() < now) {
                it.remove();
                if (editor == null) {
                    editor = prefs.edit();
                }
                editor.remove(key(cookie));
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (editor != null) {
            editor.apply();
        }
        return result;
    }
}
