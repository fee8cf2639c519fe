/*
 * Tests the app's push paths under Robolectric. The application is created lazily, so AppBackend
 * can set serverAddress before the app exists. Two tests go through PushOpenActivity, which reads
 * an event from its "json" extra and starts FBMatchInfoActivity with the matchId from dataIdJson.
 * The third has FMService build a match-event notification and FMActionService act on its mute
 * button. Notifications are read back from the shadow NotificationManager, and taps are replayed
 * from the intent saved in each PendingIntent.
 */
package com.app.alescore.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.PushOpenActivity
import com.app.alescore.app.MyApp
import com.igexin.sdk.PushManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.AppBackend

/** A pushed goal of a match becomes a notification; its tap opens that match. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushNotificationTest {

    @Test
    fun aGoalPushShowsANotificationWhoseTapOpensTheMatch() {
        // Called before getApplication, so the server address goes into the preferences file the
        // lazily made app will read.
        AppBackend.start()
        val app = RuntimeEnvironment.getApplication()
        PushManager.getInstance().initialize(app)
        // The push console's click action: PushOpenActivity with the event as its "json" extra.
        val event = JSONObject().fluentPut("page", "ftMatchDetail").fluentPut("eventType", "4")
            .fluentPut("dataIdJson", """{"matchId":3001}""")
        val open = Intent(app, PushOpenActivity::class.java).putExtra("json", event.toJSONString())
        // With URI_INTENT_SCHEME, the click intent becomes an intent: URI string, which is the
        // form receiveNotification takes for the notification's action.
        PushManager.getInstance().receiveNotification("Goal!", "Arsenal 1-0 Chelsea", open.toUri(Intent.URI_INTENT_SCHEME))
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification must be posted for one pushed event.
        assertEquals(1, shown.size)
        assertEquals("Goal!", shown[0].extras.getString(Notification.EXTRA_TITLE))

        // The saved intent is what the PendingIntent would start, so starting it stands for the
        // user's tap.
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals(PushOpenActivity::class.java.name, tap.component!!.className)
        // setup takes PushOpenActivity through create and resume, where it starts the match
        // screen; nextStartedActivity then picks that up.
        Robolectric.buildActivity(PushOpenActivity::class.java, tap).setup()
        val match = shadowOf(app).nextStartedActivity
        assertEquals(FBMatchInfoActivity::class.java.name, match.component!!.className)
        // The matchId 3001 inside dataIdJson must arrive as a long extra; the default 0 shows when
        // the extra is absent.
        assertEquals(3001L, match.getLongExtra("matchId", 0))
    }

    @Test
    fun aLineupPushOpensTheMatchOnItsLineupPage() {
        AppBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val event = JSONObject().fluentPut("page", "ftMatchDetail").fluentPut("eventType", "10")
            .fluentPut("dataIdJson", """{"matchId":3002}""")
        Robolectric.buildActivity(PushOpenActivity::class.java,
            Intent(app, PushOpenActivity::class.java).putExtra("json", event.toJSONString())).setup()
        val match = shadowOf(app).nextStartedActivity
        assertEquals(3002L, match.getLongExtra("matchId", 0))
        // Without any push, this test opens PushOpenActivity directly. eventType "10" must select
        // page 4, and the default -1 shows when the extra is absent.
        assertEquals(4, match.getIntExtra("page", -1))
    }

    @Test
    fun aMatchsEventNotificationCanBeMutedFromItsButton() {
        AppBackend.start()
        val app = RuntimeEnvironment.getApplication()
        // Lets the app post the notification that showHistoryNotification builds.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Empties the muted matches, so the single row loaded at the end can only come from this
        // test's tap.
        MyApp.app.daoSession.disableMessageDao.deleteAll()
        val fm = Robolectric.buildService(FMService::class.java).create().get()
        // The fields are elapsedTime 23, home "1", homeTeam Arsenal and score 1-0. From these, the
        // expected text below is "23' Goal! Arsenal [1]-0".
        val goal = """[{"eventType":"4","home":"1","homeScore":"1","awayScore":"0","homeTeam":"Arsenal","elapsedTime":"23"}]"""
        fm.showHistoryNotification(app, "3001", 0, mapOf("page" to "ftMatchDetail", "eventType" to "4",
            "dataIdJson" to """{"matchId":3001}""", "homeTeam" to "Arsenal", "awayTeam" to "Chelsea",
            "histPushVoList" to goal), null, null)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val shown = manager.allNotifications.single()
        assertEquals("Arsenal - Chelsea", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("23' Goal! Arsenal [1]-0", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A goal event (eventType "4") must be posted on the "Goal" channel.
        assertEquals("Goal", shown.channelId)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(FBMatchInfoActivity::class.java.name, open.component!!.className)

        val mute = shown.actions.first { it.title.toString() == "Mute match" }
        // Delivers the mute button's intent to a fresh FMActionService as one start command, with
        // flags 0 and start id 1.
        Robolectric.buildService(FMActionService::class.java, shadowOf(mute.actionIntent).savedIntent).create().startCommand(0, 1)
        // Muting must also cancel the shown notification.
        assertEquals(0, manager.allNotifications.size)
        val saved = MyApp.app.daoSession.disableMessageDao.loadAll().single()
        // dataId is the "3001" passed to showHistoryNotification, and page comes from the data
        // map.
        assertEquals("3001", saved.dataId)
        assertEquals("ftMatchDetail", saved.page)
    }
}
