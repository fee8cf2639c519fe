/*
 * Posts a simple notification once its image is ready, replacing the pushed body with the
 * localised follow-tip text. The data map is copied first, so the caller's map keeps its own body.
 * Title, id, group, tap intent and channel come from the constructor, and the notification has no
 * tag.
 */
package com.app.alescore.service

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import com.dxvs.android.R
import unnamed.LocaleWrapper
import unnamed.SpHelper

class FollowTipNotify (private val context: Context, private val data: Map<String, String>, private val fmService: FMService, private val notificationId: Int, private val notificationGroup: String, private val pIntent: PendingIntent, private val eventType: String?) : ((Bitmap?) -> Unit) {
        override fun invoke(imageBitmap: Bitmap?) {
            // The text ignores data["body"] and is resolved in the language saved by SpHelper.
            val body = LocaleWrapper.wrap(context, SpHelper.getLanguage(context)).getString(R.string.new_tip_follow)
            val data2 = HashMap(data)
            data2["body"] = body
            fmService.showSimpleNotification(
                context,
                data2,
                null,
                notificationId,
                notificationGroup,
                pIntent,
                imageBitmap,
                fmService.channelNameForEvent(eventType)
            )
        }
    }
