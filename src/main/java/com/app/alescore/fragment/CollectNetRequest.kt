/*
 * Passes both arrays to getAllCollectNet and returns its result, which may be null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal suspend fun FragmentCollectBasketballLeague.fetchCollectNet(
    leagueArray: JSONArray,
    listArray: JSONArray,
): JSONArray? = getAllCollectNet(leagueArray, listArray)
