// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// RequestCallback, the answer of one of its requests.
package unnamed;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int errorCode, String msg);
}
