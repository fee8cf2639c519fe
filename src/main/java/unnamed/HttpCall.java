/*
 * Wraps one request builder and turns it into an okhttp call only when needed: getRequest builds
 * the request once, and getCall makes the call once, on a copy of the shared client when a timeout
 * above zero was set here. execute runs it on the calling thread. enqueue runs it on okhttp's
 * threads and posts each callback step to the main handler, in the order onBefore, then onResponse
 * or onError, then onAfter. cancel works before or after the call exists, and the volatile flag
 * covers the first case. The many short-named methods forward to the same few.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request of {@link HttpClient}: run it with {@link #execute()} on this thread, or with
 * {@link #enqueue(JsonCallback)} in the background, the callback's steps coming back on the main
 * thread. Timeouts set here apply to this call only. {@link #cancel()} stops it.
 */
public class HttpCall {

    private final HttpClient.RequestBuilder builder;
    /**
     * Milliseconds; 0, the default, or less keeps the shared client's value.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private Request request;
    private Call call;
    private volatile boolean canceled;

    HttpCall(HttpClient.RequestBuilder builder) {
        this.builder = builder;
    }

    public HttpCall connTimeOut(long ms) {
        connectTimeout = ms;
        return this;
    }

    public HttpCall readTimeOut(long ms) {
        readTimeout = ms;
        return this;
    }

    public HttpCall writeTimeOut(long ms) {
        writeTimeout = ms;
        return this;
    }

    public HttpCall connectTimeout(long ms) { return connTimeOut(ms); }
    public HttpCall connTimeout(long ms) { return connTimeOut(ms); }
    public HttpCall writeTimeout(long ms) { return writeTimeOut(ms); }
    public HttpCall setConnectTimeout(long ms) { return connTimeOut(ms); }
    public HttpCall setTimeoutMs(long ms) { return connTimeOut(ms); }
    public HttpCall timeout(long ms) { return connTimeOut(ms); }
    public HttpCall readTimeout(long ms) { return readTimeOut(ms); }
    public HttpCall setReadTimeout(long ms) { return readTimeOut(ms); }
    public HttpCall setReadTimeoutMs(long ms) { return readTimeOut(ms); }
    public HttpCall timeoutRead(long ms) { return readTimeOut(ms); }

    public int getId() {
        return builder.id;
    }

    public synchronized Request getRequest() {
        if (request == null) {
            request = builder.buildRequest();
        }
        return request;
    }

    /** The okhttp call, made on first use. */
    public synchronized Call getCall() {
        if (call == null) {
            OkHttpClient client = HttpClient.getOkHttpClient();
            // newBuilder shares the shared client's connection pool and dispatcher, so only the
            // timeouts differ; with no override the shared client is used as is.
            if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
                OkHttpClient.Builder b = client.newBuilder();
                if (connectTimeout > 0) b.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                if (readTimeout > 0) b.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
                if (writeTimeout > 0) b.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
                client = b.build();
            }
            call = client.newCall(getRequest());
            // A cancel that came before the call existed only set the flag, so it is applied here.
            if (canceled) {
                call.cancel();
            }
        }
        return call;
    }

    public Response execute() throws IOException {
        return getCall().execute();
    }

    public Response response() throws IOException { return execute(); }
    public Response submit() throws IOException { return execute(); }

    public void execute(JsonCallback<?> callback) {
        enqueue(callback);
    }

    public <T> void enqueue(final JsonCallback<T> callback) {
        final JsonCallback<T> cb = callback != null ? callback : null;
        final int id = getId();
        if (cb != null) {
            // onBefore is queued before the request starts, so on the main thread it runs ahead of
            // any result this call posts.
            HttpClient.mainHandler().post(() -> cb.onBefore(id));
        }
        final Call c;
        try {
            c = getCall();
        } catch (RuntimeException e) {
            if (cb != null) {
                HttpClient.mainHandler().post(() -> {
                    cb.onError(null, e, id);
                    cb.onAfter(id);
                });
            }
            return;
        }
        c.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call that was canceled while its reply arrived is reported as a failure
                    // rather than parsed.
                    if (call.isCanceled()) {
                        fail(cb, call, new IOException("Canceled!"), id);
                        return;
                    }
                    if (cb == null) {
                        return;
                    }
                    // validateResponse decides which replies count as success; a rejected reply
                    // becomes an IOException that carries the status code.
                    if (!cb.validateResponse(response, id)) {
                        fail(cb, call, new IOException("request failed , response's code is : "
                                + response.code()), id);
                        return;
                    }
                    // Parsing runs on the okhttp thread; only handing over the result is posted to
                    // the main thread.
                    final T result = cb.parseNetworkResponse(response, id);
                    HttpClient.mainHandler().post(() -> {
                        cb.onResponse(result, id);
                        cb.onAfter(id);
                    });
                } catch (Exception e) {
                    // An exception from validation or parsing goes to onError instead of escaping
                    // on the okhttp thread.
                    fail(cb, call, e, id);
                } finally {
                    // Runs on every path, including when there is no callback, and only after
                    // parseNetworkResponse has returned.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Posts onError and then onAfter on the main thread; with no callback, nothing is reported.
     */
    private static void fail(final JsonCallback<?> cb, final Call call, final Exception e, final int id) {
        if (cb == null) {
            return;
        }
        HttpClient.mainHandler().post(() -> {
            cb.onError(call, e, id);
            cb.onAfter(id);
        });
    }

    public void cancel() {
        canceled = true;
        Call c;
        // The call is read under the lock so that one made by getCall is seen; the cancel itself
        // runs outside the lock.
        synchronized (this) {
            c = call;
        }
        if (c != null) {
            c.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
