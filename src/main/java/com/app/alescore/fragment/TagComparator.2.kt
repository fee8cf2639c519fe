package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import java.util.Comparator
import unnamed.ComparisonUtils

class TagComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Any element that is not a JSONObject throws ClassCastException. The order of tag strings
        // is whatever ComparisonUtils.compare returns.
        return ComparisonUtils.compare((o1 as JSONObject).getString("tag"), (o2 as JSONObject).getString("tag"))
    }
}
