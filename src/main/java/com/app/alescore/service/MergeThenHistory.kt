/*
 * Picks the large icon for a history notification from two optional images. With only one present,
 * it is used directly. With both, they are merged by drawMergedImage and the result reaches
 * showHistoryNotification through HistoryAfterMerge. iconBitmap is checked first, so two nulls
 * post with no large icon.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class MergeThenHistory(private val fmService: FMService, private val context: Context, private val matchId: String, private val type: Int, private val data: Map<String, String>, private val mtjPushBundle: Bundle?) : ((Bitmap?, Bitmap?) -> Unit) {
        override fun invoke(iconBitmap: Bitmap?, breakImageBitmap: Bitmap?) {
            if (iconBitmap == null) {
                fmService.showHistoryNotification(context, matchId, type, data, breakImageBitmap, mtjPushBundle)
            } else if (breakImageBitmap == null) {
                fmService.showHistoryNotification(
                    context, matchId, type, data, iconBitmap, mtjPushBundle,
                )
            } else {
                fmService.drawMergedImage(iconBitmap, breakImageBitmap, HistoryAfterMerge(fmService, context, matchId, type, data, mtjPushBundle))
            }
        }
    }
