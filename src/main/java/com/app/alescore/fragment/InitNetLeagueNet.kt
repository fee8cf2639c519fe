/*
 * Suspending extension that returns getAllLeagueNet's result for the given list unchanged, null
 * included.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

suspend fun FragmentCollectFootballLeague.initNetLeagueNet(listArray: JSONArray): JSONArray? {
    return getAllLeagueNet(listArray)
}
