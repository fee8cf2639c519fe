package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP client: one shared OkHttpClient (set up by MyApp through {@link #initClient}) and
 * request builders. A request posts its JSON text to a URL of {@link ApiUrls}; without a body it is a
 * GET. Values added with header or param (for example "logRequest", "retry") travel as request
 * headers, so the interceptor and the reply's request can read them back; on a form post (postForm,
 * multipart, or once a file is added) the params are its form fields instead.
 * <p>
 * The callers reach a builder under several names (postString, post, getInstance, newRequest ...);
 * they are all the same builder.
 */
public final class HttpClient {

    static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile OkHttpClient okHttpClient;
    private static Handler mainHandler;

    /** Kotlin callers write HttpClient.instance.post(url). */
    public static final Entry instance = new Entry();

    private HttpClient() {
    }

    public static void initClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (HttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The fullest form: a new request builder on the current server address. */
    public static RequestBuilder newRequest() {
        ApiUrls.refresh();
        return new RequestBuilder();
    }

    public static RequestBuilder postString() { return newRequest(); }
    public static RequestBuilder post() { return newRequest(); }
    public static RequestBuilder postJson() { return newRequest(); }
    public static RequestBuilder getInstance() { return newRequest(); }
    public static RequestBuilder instance() { return newRequest(); }
    public static RequestBuilder client() { return newRequest(); }
    public static RequestBuilder getClient() { return newRequest(); }
    public static RequestBuilder get() { return newRequest(); }
    public static RequestBuilder create() { return newRequest(); }
    public static RequestBuilder request() { return newRequest(); }
    public static RequestBuilder builder() { return newRequest(); }
    public static RequestBuilder newBuilder() { return newRequest(); }
    public static RequestBuilder newPostRequest() { return newRequest(); }
    public static RequestBuilder stringRequest() { return newRequest(); }
    public static RequestBuilder postForm() { return newRequest().multipart(); }
    public static RequestBuilder multipart() { return newRequest().multipart(); }

    /** The object behind {@link #instance}: each call starts a new builder. */
    public static final class Entry {
        private Entry() {
        }

        public RequestBuilder post(String url) { return newRequest().url(url); }
        public RequestBuilder url(String url) { return newRequest().url(url); }
        public RequestBuilder request(String url) { return newRequest().url(url); }
    }

    public static final class RequestBuilder {
        String url;
        String content;
        boolean form;
        int id;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, File> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        RequestBuilder() {
        }

        RequestBuilder multipart() {
            form = true;
            return this;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder base(String url) { return url(url); }
        public RequestBuilder from(String url) { return url(url); }
        public RequestBuilder request(String url) { return url(url); }

        /** Before a URL is set the text is the URL; after it, the body. */
        public RequestBuilder post(String urlOrBody) {
            return url == null ? url(urlOrBody) : content(urlOrBody);
        }

        public RequestBuilder header(String name, String value) {
            headers.put(name, value == null ? "" : value);
            return this;
        }

        public RequestBuilder addHeader(String name, String value) { return header(name, value); }

        /** A form field of a form post; on a JSON post it travels as a header like the others. */
        public RequestBuilder param(String name, String value) {
            fields.put(name, value == null ? "" : value);
            return this;
        }

        public RequestBuilder addParam(String name, String value) { return param(name, value); }
        public RequestBuilder addParams(String name, String value) { return param(name, value); }
        public RequestBuilder setParam(String name, String value) { return param(name, value); }
        public RequestBuilder addOption(String name, String value) { return param(name, value); }
        public RequestBuilder addFormField(String name, String value) { return param(name, value); }

        public RequestBuilder addFile(String name, String fileName, File file) {
            form = true;
            files.put(name, file);
            fileNames.put(name, fileName);
            return this;
        }

        public RequestBuilder addFormFile(String name, String fileName, File file) { return addFile(name, fileName, file); }

        /** The JSON text to post. */
        public RequestBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestBuilder body(String content) { return content(content); }
        public RequestBuilder setBody(String content) { return content(content); }
        public RequestBuilder json(String content) { return content(content); }
        public RequestBuilder setJson(String content) { return content(content); }
        public RequestBuilder jsonBody(String content) { return content(content); }
        public RequestBuilder setJsonBody(String content) { return content(content); }
        public RequestBuilder postJson(String content) { return content(content); }
        public RequestBuilder requestBody(String content) { return content(content); }
        public RequestBuilder toJSONObject(String content) { return content(content); }

        Request buildRequest() {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.addHeader(e.getKey(), e.getValue());
            }
            if (!form) {
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
            if (form) {
                if (files.isEmpty()) {
                    FormBody.Builder body = new FormBody.Builder();
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        body.add(e.getKey(), e.getValue());
                    }
                    builder.post(body.build());
                } else {
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        body.addFormDataPart(e.getKey(), e.getValue());
                    }
                    for (Map.Entry<String, File> e : files.entrySet()) {
                        File file = e.getValue();
                        body.addFormDataPart(e.getKey(), fileNames.get(e.getKey()),
                                RequestBody.create(file, MediaType.parse("application/octet-stream")));
                    }
                    builder.post(body.build());
                }
            } else if (content != null) {
                builder.post(RequestBody.create(content, JSON_TYPE));
            }
            return builder.build();
        }

        /** The fullest form: the call, not started yet. */
        public HttpCall build() {
            return new HttpCall(this);
        }

        public HttpCall call() { return build(); }
        public HttpCall newCall() { return build(); }
        public HttpCall buildCall() { return build(); }
        public HttpCall subThreadParse() { return build(); }
        public HttpCall deal() { return build(); }
        public HttpCall post() { return build(); }

        /** Builds and runs the call on this thread. */
        public okhttp3.Response execute() throws java.io.IOException {
            return build().execute();
        }
    }
}
