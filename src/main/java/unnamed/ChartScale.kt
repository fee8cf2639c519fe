package unnamed

/**
 * Bounds for sizes and counts in charts and lists.
 */
object ChartScale {
    /** value, but not below min. */
    @JvmStatic
    fun atLeast(min: Int, value: Int): Int = maxOf(min, value)

    @JvmStatic
    fun clampMin(min: Int, value: Int): Int = atLeast(min, value)

    /** value, but not above max. */
    @JvmStatic
    fun coerceAtMost(max: Int, value: Int): Int = minOf(max, value)

    /** The side of the largest square that fits width x height. */
    @JvmStatic
    fun squareSide(width: Int, height: Int): Int = minOf(width, height)
}
