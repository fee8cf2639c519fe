/*
 * Builds a changeable list from varargs, and removes items from any collection through its
 * iterator, using a Kotlin Function1 as the predicate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A new list holding the given items. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Sized to the item count; the result is a fresh ArrayList the caller may add to or remove
        // from, unlike a fixed-size Arrays.asList view.
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    /** Removes every item the predicate accepts; true when any was removed. */
    public static <T> boolean removeIf(Collection<T> collection, Function1<? super T, Boolean> predicate) {
        boolean removed = false;
        if (collection == null) {
            return false;
        }
        for (Iterator<T> it = collection.iterator(); it.hasNext(); ) {
            // Removal goes through the iterator so the walk can go on afterwards; a null
            // collection has already returned false before the predicate is called.
            if (predicate.invoke(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static <T> boolean removeAll(Collection<T> collection, Function1<? super T, Boolean> predicate) {
        return removeIf(collection, predicate);
    }
}
