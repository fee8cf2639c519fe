/*
 * Handles the action buttons of match notifications, one started intent at a time.
 * "ACTION_DISABLE_MATCH" dismisses the notification and stores a DisableMessage row through the
 * app's DAO session. "ACTION_SHARE_MATCH" builds a plain-text message from the title and URL,
 * opens sharing and collapses the status bar. Any other action does nothing. The service stops
 * itself after every start.
 */
package com.app.alescore.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import com.app.alescore.app.MyApp
import com.app.alescore.bean.DisableMessage
import com.qq.e.R
import unnamed.AppUtils
import unnamed.DebugLog2

class FMActionService : Service() {
    /**
     * Returning null means clients cannot bind; the service only runs when started with an intent.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        DebugLog2.log("FCM ACTION:onCreate=====================")
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog2.log("FCM ACTION:onDestroy=====================")
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        DebugLog2.log("FCM ACTION:onTaskRemoved=====================")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        DebugLog2.log("FCM ACTION:onStartCommand=====================")

        val action = intent.action
        DebugLog2.log("FCM ACTION:action-${action}")
        if (action == "ACTION_DISABLE_MATCH") {
            val type = intent.getIntExtra("type", -1)
            DebugLog2.log("FCM ACTION:type-${type}")
            val notificationId = intent.getIntExtra("notificationId", -1)
            DebugLog2.log("FCM ACTION:notificationId-${notificationId}")
            val dataId = intent.getStringExtra("matchId")
            DebugLog2.log("FCM ACTION:matchId-${dataId}")
            val page = intent.getStringExtra("page")
            DebugLog2.log("FCM ACTION:page-${page}")
            // The type must not be the -1 default and matchId and page must be non-empty, or
            // nothing is cancelled or saved. The notification is cancelled by tag matchId and the
            // given id, which falls back to -1 when the extra is absent.
            if (type != -1 && AppUtils.isNotEmptyString(dataId) && AppUtils.isNotEmptyString(page)) {
                //关闭通知
                NotificationManagerCompat.from(this).cancel(dataId.toString(),notificationId)
                //保存该比赛的禁用记录
                val disableMessage = DisableMessage().apply {
                    this.dataId =dataId
                    this.page = page
                    this.type = type
                    // The row records when the user disabled the match, as epoch milliseconds.
                    this.createTime = System.currentTimeMillis()
                }
                MyApp.instance.daoSession.disableMessageDao.insert(disableMessage)
                DebugLog2.log("FCM ACTION:已禁用比赛通知-${dataId}")
            }
        } else if (action == "ACTION_SHARE_MATCH") {
            val notificationId = intent.getIntExtra("notificationId", -1)
            DebugLog2.log("FCM ACTION:notificationId-${notificationId}")
            val title = intent.getStringExtra("title")
            DebugLog2.log("FCM ACTION:title-${title}")
            val url = intent.getStringExtra("url")
            DebugLog2.log("FCM ACTION:url-${url}")
            if (AppUtils.isNotEmptyString(title) && AppUtils.isNotEmptyString(url)) {
                // For example, title "A vs B" and url "u" give "A vs B", a dashed line, then "u"
                // on three lines.
                val author =title+"\n--------------------\n"+url
                AppUtils.shareFile(this, null, "text/plain", getString(R.string.app_name), author)
                //关闭状态栏
                AppUtils.collapseStatusBar(this)
                DebugLog2.log("FCM ACTION:已分享比赛")
            }
        }

        // This runs after every action, including unknown ones, so each start handles one intent
        // and ends.
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }
}
