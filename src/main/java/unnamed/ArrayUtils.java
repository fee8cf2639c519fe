/*
 * Membership tests for object and int arrays by a linear scan; a null array holds nothing, so both
 * forms return false for it.
 */
package unnamed;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static <T> boolean contains(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T item : array) {
            // A null item matches only a null value; other items use equals, so an equal but
            // distinct object counts as found.
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(int[] array, int value) {
        if (array == null) {
            return false;
        }
        for (int item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
