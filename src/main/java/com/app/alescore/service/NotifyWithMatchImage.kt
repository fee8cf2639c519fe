/*
 * Posts a simple notification for a match with the given image as large icon. matchId serves as
 * tag, group and PendingIntent request code, and 0 is the notification id. matchId must parse as
 * an Int. Nothing is posted when createPendingIntent returns null, as for "ftPredictDetail" or a
 * dataIdJson page without it.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class NotifyWithMatchImage (private val matchId: String, private val context: Context, private val data: Map<String, String>, private val mtjPushBundle: Bundle?, private val fmService: FMService, private val eventType: String?) : ((Bitmap?) -> Unit) {
        override fun invoke(imageBitmap: Bitmap?) {
            val notificationTag = matchId.toString()
            val pushId = matchId.toInt()
            // Despite the name, this value is the notification id. Id 0 under the match tag stays
            // separate from id 1, which history notifications use.
            val page = 0
            val notificationGroup = matchId.toString()
            val pIntent = FMService.createPendingIntent(context, data, pushId, mtjPushBundle)
            if (pIntent != null) {
                fmService.showSimpleNotification(
                    context,
                    data,
                    notificationTag,
                    page,
                    notificationGroup,
                    pIntent,
                    imageBitmap,
                    fmService.channelNameForEvent(eventType)
                )
            }
        }
    }
