package unnamed;

/** Small bounds used by the charts and lists. */
public final class ChartScale {

    private ChartScale() {
    }

    /** The value, but not below min: clampMin(0, -5) gives 0. */
    public static int clampMin(int min, int value) {
        return Math.max(min, value);
    }

    public static int atLeast(int min, int value) {
        return Math.max(min, value);
    }

    /** The value, but not above max: coerceAtMost(6, 10) gives 6. */
    public static int coerceAtMost(int max, int value) {
        return Math.min(max, value);
    }

    /** The side of the largest square that fits. */
    public static int squareSide(int width, int height) {
        return Math.min(width, height);
    }
}
