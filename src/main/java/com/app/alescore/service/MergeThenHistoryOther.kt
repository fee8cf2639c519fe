/*
 * Chooses the large icon for a history notification. A single available image goes straight to
 * showHistoryNotification. Two images are merged by drawMergedImage and arrive through
 * HistoryAfterMergeOther. When both are null, the first branch passes null and the notification
 * has no large icon.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class MergeThenHistoryOther(private val fmService: FMService, private val context: Context, private val matchId: String, private val type: Int, private val data: Map<String, String>, private val mtjPushBundle: Bundle?) : ((Bitmap?, Bitmap?) -> Unit) {
        override fun invoke(iconBitmap: Bitmap?, breakImageBitmap: Bitmap?) {
            if (iconBitmap == null) {
                fmService.showHistoryNotification(context, matchId, type, data, breakImageBitmap, mtjPushBundle)
            } else if (breakImageBitmap == null) {
                fmService.showHistoryNotification(
                    context, matchId, type, data, iconBitmap, mtjPushBundle,
                )
            } else {
                fmService.drawMergedImage(iconBitmap, breakImageBitmap, HistoryAfterMergeOther(fmService, context, matchId, type, data, mtjPushBundle))
            }
        }
    }
