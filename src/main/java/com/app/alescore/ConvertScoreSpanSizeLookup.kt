/*
 * Gives each grid position the width in spans from its item's "spanSize", or 1 span if that is
 * missing.
 */
package com.app.alescore

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject

class ConvertScoreSpanSizeLookup(private val list: List<JSONObject>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return list[position].getInteger("spanSize") ?: 1
    }
}
