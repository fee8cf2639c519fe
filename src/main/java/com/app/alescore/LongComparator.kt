/*
 * Orders Long timestamps in plain ascending order, earliest first.
 */
package com.app.alescore

// 时间戳升序排序，用于日期
class LongComparator : Comparator<Long> {

    override fun compare(o1: Long, o2: Long): Int {
        return o1.compareTo(o2)
    }
}
