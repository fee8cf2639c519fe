/*
 * Sorts a list in place, stably, and leaves null and one-item lists untouched.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectionsSorter {

    private CollectionsSorter() {
    }

    /** Sorts the list in place; equal items keep their order. */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // A null list, or one with fewer than two items, is already in order, so the comparator is
        // never called for it.
        if (list != null && list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        sort(list, comparator);
    }
}
