package unnamed;

public final class ComparisonUtils {

    private ComparisonUtils() {
    }

    /** Orders two values with nulls first, as kotlin's compareValues does. */
    public static <T extends Comparable<T>> int compare(T a, T b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
