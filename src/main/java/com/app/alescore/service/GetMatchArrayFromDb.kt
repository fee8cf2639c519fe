/*
 * Appends the ids of all stored matches to the given arrays, type 0 to the first and type 1 to the
 * second; other types and a null query result add nothing.
 */
package com.app.alescore.service

import com.alibaba.fastjson.JSONArray

internal fun getMatchArrayFromDb(fbIdArray: JSONArray, bkIdArray: JSONArray) {
    val matchRecordList = FloatService.queryMatches(null)
    if (matchRecordList != null) {
        for (matchRecord in matchRecordList) {
            when (matchRecord.type) {
                0 -> {
                    fbIdArray.add(matchRecord.matchId)
                }

                1 -> {
                    bkIdArray.add(matchRecord.matchId)
                }
            }
        }
    }
}
