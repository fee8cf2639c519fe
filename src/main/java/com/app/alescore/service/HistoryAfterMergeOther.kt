/*
 * Posts the match's history notification with the merged bitmap, or null, as its large icon. The
 * match id, scene, data and bundle are the ones captured when the object was built.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class HistoryAfterMergeOther(private val fmService: FMService, private val context: Context, private val matchId: String, private val type: Int, private val data: Map<String, String>, private val mtjPushBundle: Bundle?) : ((Bitmap?) -> Unit) {
        override fun invoke(bitmap: Bitmap?) {
            fmService.showHistoryNotification(context, matchId, type, data, bitmap, mtjPushBundle)
        }
    }
