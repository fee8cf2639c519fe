/*
 * Observable whose emitted values are Result wrappers of type T.
 */
package unnamed;

public interface TypedResult<T> extends Observable<Result<T>> {

}
