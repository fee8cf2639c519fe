/*
 * Creates a ResponseFuture for a result type from thread and retry flags.
 */
package unnamed;

public interface FutureFactory<R> {
    ResponseFuture<R> create(boolean isMainThread, boolean allowRetry);
}
