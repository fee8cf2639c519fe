package unnamed;

/** Why a request of an {@link HttpCallback} failed. */
public class HttpError extends Exception {

    public HttpError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
