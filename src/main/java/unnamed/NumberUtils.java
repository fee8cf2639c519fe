package unnamed;

public final class NumberUtils {

    private NumberUtils() {
    }

    /** The value as plain text, "" for null: "20" stays "20". */
    public static String format(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
