/*
 * Chooses the image for a notification posted by NotifyWithPageBundle. Either bitmap alone is used
 * as it is, and both are merged through drawMergedImage and NotifyAfterMergeWithPage. bitmap1 is
 * checked first, so two nulls call the callback with null.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class MergeThenNotifyWithPage (private val fmService: FMService, private val matchId: String, private val mtjPushBundle: Bundle?, private val context: Context, private val data: Map<String, String>, private val eventType: String?) : ((Bitmap?, Bitmap?) -> Unit) {
        override fun invoke(bitmap1: Bitmap?, bitmap2: Bitmap?) {
            val callback = NotifyWithPageBundle(matchId, mtjPushBundle, context, data, fmService, eventType)
            if (bitmap1 == null) {
                callback(bitmap2)
            } else if (bitmap2 == null) {
                callback(bitmap1)
            } else {
                fmService.drawMergedImage(bitmap1, bitmap2, NotifyAfterMergeWithPage(callback)
                )
            }
        }
    }
