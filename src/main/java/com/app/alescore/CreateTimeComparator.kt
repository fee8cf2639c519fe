/*
 * Orders JSON objects by their createTime long, newest first, by comparing the negated values so
 * larger times sort earlier.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

// 创建时间排序
class CreateTimeComparator : Comparator<JSONObject> {

    override fun compare(o1: JSONObject, o2: JSONObject): Int {
        // 取负数可以让原来的升序变为降序排列
        val leftTime = -o1.getLongValue("createTime")
        val rightTime = -o2.getLongValue("createTime")

        return leftTime.compareTo(rightTime)
    }
}
