/*
 * Callback that passes the chosen package JSON to the activity's selectPackage.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject

class PackageSelectHandler(private val activity: ExploreProDetailsActivity):Function1<JSONObject,Unit> {
    override fun invoke(json: JSONObject) {
        activity.selectPackage(json)
    }
}
