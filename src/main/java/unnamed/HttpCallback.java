package unnamed;

import okhttp3.Call;

/**
 * A {@link JsonCallback} that also reports in the short form: onLoadSucceed with the parsed reply,
 * onError with an {@link HttpError}.
 */
public abstract class HttpCallback<T> extends JsonCallback<T> {

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(new HttpError(e));
    }

    @Override
    public void onResponse(T response, int id) {
        onLoadSucceed(response);
    }

    public void onError(HttpError e) {
    }

    public void onLoadSucceed(T value) {
    }
}
