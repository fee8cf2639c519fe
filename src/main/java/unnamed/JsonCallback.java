package unnamed;

import com.alibaba.fastjson.JSON;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The steps of a request run by {@link HttpCall#enqueue}: onBefore and, at the end, onAfter on the
 * main thread; parseNetworkResponse on the network thread; then onResponse (the same as onSuccess)
 * or onError on the main thread. Unless a subclass parses the reply itself, the body is read as a
 * fastjson JSONObject.
 *
 * @param <T> what the reply is parsed into
 */
public abstract class JsonCallback<T> {

    public void onBefore(int id) {
    }

    public void onAfter(int id) {
    }

    /** A reply counts when its HTTP status is 2xx. */
    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    @SuppressWarnings("unchecked")
    public T parseResponse(Response response, int id) throws Exception {
        return (T) JSON.parseObject(response.body().string());
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
        onSuccess(response, id);
    }

    public void onSuccess(T response, int id) {
    }
}
