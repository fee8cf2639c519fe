/*
 * Suspending wrapper that hands both arrays straight to getAllCollectNet and returns its nullable
 * result.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal suspend fun FragmentCollectFootballLeague.fetchAllCollectNet(
    leagueArray: JSONArray,
    listArray: JSONArray,
): JSONArray? {
    return getAllCollectNet(leagueArray,listArray)
}
