/*
 * Shows a floating match view for each entry of the football and basketball arrays, passing its
 * matchId, the whole object and type code 0 for football or 1 for basketball; a null array is
 * skipped.
 */
package com.app.alescore.service

import com.alibaba.fastjson.JSONArray

internal fun addMatchesFromNet(fbMatchArray: JSONArray?, bkMatchArray: JSONArray?, service: FloatService) {
    if (fbMatchArray != null) {
        for (i in 0 until fbMatchArray.size) {
            val json = fbMatchArray.getJSONObject(i)
            FloatService.showMatchView(
                service, json.getLongValue("matchId"), 0, json
            )
        }
    }
    if (bkMatchArray != null) {
        for (i in 0 until bkMatchArray.size) {
            val json = bkMatchArray.getJSONObject(i)
            FloatService.showMatchView(
                service, json.getLongValue("matchId"), 1, json
            )
        }
    }
}
