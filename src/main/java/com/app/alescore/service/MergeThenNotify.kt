/*
 * Chooses the image for a simple match notification. A single available image goes straight to
 * NotifyWithMatchImage; two images are merged first and reach it through NotifyAfterMerge. A fresh
 * NotifyWithMatchImage is built on each call, and two nulls post with no large icon.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class MergeThenNotify (private val fmService: FMService, private val matchId: String, private val context: Context, private val data: Map<String, String>, private val mtjPushBundle: Bundle?, private val eventType: String?) : ((Bitmap?, Bitmap?) -> Unit) {
    override fun invoke(iconBitmap: Bitmap?, breakImageBitmap: Bitmap?) {
        val callback = NotifyWithMatchImage(matchId, context, data, mtjPushBundle, fmService, eventType)
        if (iconBitmap == null) {
            callback.invoke(breakImageBitmap)
        } else if (breakImageBitmap == null) {
            callback.invoke(iconBitmap)
        } else {
            fmService.drawMergedImage(iconBitmap, breakImageBitmap, NotifyAfterMerge(callback))
        }
    }
}
