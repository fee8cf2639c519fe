package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and reply, and retries a request that fails to connect. A request steers it with
 * its own headers, which are taken off before it is sent: "logRequest", "logHeader", "logResponse"
 * ("false" turns that part of the log off) and "retry" (how many more tries after a failure, 0 when
 * absent).
 */
public class HttpLogInterceptor implements Interceptor {

    private static final String TAG = "HttpClient";

    public HttpLogInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        boolean logRequest = !"false".equals(original.header("logRequest"));
        boolean logHeader = !"false".equals(original.header("logHeader"));
        boolean logResponse = !"false".equals(original.header("logResponse"));
        int retry = 0;
        try {
            String value = original.header("retry");
            if (value != null) {
                retry = Integer.parseInt(value.trim());
            }
        } catch (NumberFormatException e) {
            retry = 0;
        }
        Request request = original.newBuilder()
                .removeHeader("logRequest")
                .removeHeader("logHeader")
                .removeHeader("logResponse")
                .removeHeader("retry")
                .build();

        if (logRequest) {
            Log.d(TAG, request.method() + " " + request.url() + " " + bodyText(request));
        }
        if (logHeader) {
            Log.d(TAG, "headers: " + request.headers());
        }

        IOException failure = null;
        for (int attempt = 0; attempt <= retry; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (logResponse) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        MediaType type = body.contentType();
                        String text = body.string();
                        Log.d(TAG, response.code() + " " + request.url() + " " + text);
                        return response.newBuilder().body(ResponseBody.create(text, type)).build();
                    }
                    Log.d(TAG, response.code() + " " + request.url());
                }
                return response;
            } catch (IOException e) {
                failure = e;
                if (chain.call().isCanceled() || !failedToConnect(e)) {
                    break;
                }
            }
        }
        throw failure;
    }

    /**
     * Whether the request failed before it went out: no address, no route, refused, or the connect
     * timed out (a read or write timeout, which may come after the body was sent, says "timeout" or
     * "Read timed out").
     */
    private static boolean failedToConnect(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return String.valueOf(e.getMessage()).toLowerCase(Locale.ROOT).contains("connect");
        }
        return e instanceof ConnectException || e instanceof NoRouteToHostException
                || e instanceof UnknownHostException;
    }

    private static String bodyText(Request request) {
        if (request.body() == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
