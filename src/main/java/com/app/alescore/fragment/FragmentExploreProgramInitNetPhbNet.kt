/*
 * Suspends on getPHBData and returns its array, or null, unchanged.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal suspend fun FragmentExploreProgram.initNetPhbNet(): JSONArray? {
    return getPHBData()
}
