/*
 * Works like NotifyWithMatchImage but posts with notification id 2. Before building the tap
 * intent, it adds an int extra "page" = 4 to a copy of mtjPushBundle. Copying leaves mtjPushBundle
 * itself unchanged. The extra is separate from data["page"], which still chooses the screen.
 */
package com.app.alescore.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

class NotifyWithPageBundle(private val matchId: String, private val mtjPushBundle: Bundle?, private val context: Context, private val data: Map<String, String>, private val fmService: FMService, private val eventType: String?) : ((Bitmap?) -> Unit) {
            override fun invoke(imageBitmap: Bitmap?) {
                val notificationTag = matchId.toString()
                val pushId = matchId.toInt()
                val page = 2
                val notificationGroup = matchId.toString()
                val pushBundle = Bundle(mtjPushBundle)
                // createPendingIntent copies this bundle into the activity intent's extras, so the
                // opened screen sees page 4 there.
                pushBundle.putInt("page", 4)
                val pIntent = FMService.createPendingIntent(context, data, pushId, pushBundle)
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
