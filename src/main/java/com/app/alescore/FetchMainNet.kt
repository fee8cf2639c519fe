/*
 * Returns the activity's mainNet value as it is, with no network request.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

private suspend fun ExploreProDetailsActivity.fetchMainNet(): JSONObject? {
    return mainNet
}
