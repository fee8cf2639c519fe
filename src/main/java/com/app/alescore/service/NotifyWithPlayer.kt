/*
 * Posts a simple notification for a player within a match. Tag and group are matchId, but the
 * notification id is playerId, so each player gets their own slot under the match tag. The tap
 * intent still uses matchId as its request code. Like NotifyWithPageBundle, it adds "page" = 4 to
 * a copy of mtjPushBundle. Both ids must parse as Int.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class NotifyWithPlayer (private val matchId: String, private val playerId: String, private val mtjPushBundle: Bundle?, private val context: Context, private val data: Map<String, String>, private val fmService: FMService, private val eventType: String?) : ((Bitmap?) -> Unit) {
    override fun invoke(imageBitmap: Bitmap?) {
        val notificationTag = matchId.toString()
        val pushId = playerId.toInt()
        val notificationGroup = matchId.toString()
        val pushBundle = Bundle(mtjPushBundle)
        pushBundle.putInt("page", 4)
        val pIntent = FMService.createPendingIntent(context, data, matchId.toInt(), pushBundle)
        if (pIntent != null) {
            fmService.showSimpleNotification(
                context,
                data,
                notificationTag,
                pushId,
                notificationGroup,
                pIntent,
                imageBitmap,
                fmService.channelNameForEvent(eventType)
            )
        }
    }
}
