/*
 * Passes the list array to getAllLeagueNet and returns its nullable result.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray

internal suspend fun FragmentCollectBasketballLeague.fetchLeagueNet(
    listArray: JSONArray,
): JSONArray? = getAllLeagueNet(listArray)
