/*
 * Returns the fragment's mainNet array directly, without any request.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

/**
 * Fetch main list
 */
fun FragmentExploreForecast.requestMainList(): JSONArray {
    return mainNet
}
