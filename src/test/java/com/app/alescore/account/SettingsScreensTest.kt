/*
 * Covers the settings screen and the pages it opens: server and language choice, default tab,
 * update check, match display and notification switches. Tests that end in an app restart build
 * MainActivity first and wait until it has started About. They then watch that screen finish and
 * start MainActivity again. The switch tests queue a getConfigOnOffInfo reply where needed, check
 * the switches the page shows, then read the configOnOffSetInfo request and the stored value after
 * a tap. LazyApplication defers creating the application until something first needs it.
 */
package com.app.alescore.account

import org.robolectric.Shadows.shadowOf
import testsupport.onScreen
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.app.alescore.AboutActivity
import com.app.alescore.BKNoticeSettingActivity
import com.app.alescore.CollectSettingActivity
import com.app.alescore.DefaultPageSettingActivity
import com.app.alescore.FBNoticeSettingActivity
import com.app.alescore.LangSettingActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchSettingActivity
import com.app.alescore.NewVersionActivity
import com.app.alescore.NoticeSettingActivity
import com.app.alescore.SettingActivity
import com.app.alescore.account.AccountTestSupport.opened
import com.alibaba.fastjson.JSON
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import standin.Backend
import unnamed.SpHelper
import testsupport.popup
import testsupport.tap
import testsupport.tapOnScreen
import testsupport.viewWithText
import testsupport.waitUntil
import testsupport.waitFor
import testsupport.appStarted

/** The settings screen and the setting pages it opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsScreensTest {
    /**
     * Assigned in setUp from appStarted before each test; reading it any earlier throws, as with
     * any lateinit property.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = appStarted()
    }

    @Test
    fun theServerChoiceWritesTheServerAddressAndRestartsTheApp() {
        // MainActivity is built first so the restart can be seen on it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // with no start-up advert on the server the main screen opens About first
        assertTrue(waitUntil { opened(main) == AboutActivity::class.java.name })
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A long press on the version label opens the server list.
        assertTrue(settings.dataBinding.versionTv.performLongClick())
        val list = popup()!!.contentView
        assertTrue(waitUntil { viewWithText(list, "https://api.alpha.example/") != null })
        val first = viewWithText(list, "https://api.alpha.example/")
        assertNotNull(first)
        // Both addresses appear as entries in that list.
        assertNotNull(viewWithText(list, "http://192.168.2.99:8084/"))
        // The test picks the first entry, re-aimed at the stand-in so no named host is called.
        var item: View = first!!
        // Climbs from the text to the first ancestor with a click listener, which is the row that
        // takes the tap.
        while (!item.hasOnClickListeners()) item = item.parent as View
        val address = backend.url() + "/"
        // The row's tag is what gets saved: the address written here is the one found in
        // serverAddress after the tap.
        item.tag = address
        tapOnScreen(item)
        // The choice restarts the app: the main screen finishes, the settings page finishes too,
        // and main starts MainActivity again.
        assertTrue(waitUntil { main.isFinishing })

        assertEquals(address, SpHelper.getString(main, "serverAddress"))
        assertTrue(settings.isFinishing)
        assertEquals(MainActivity::class.java.name, opened(main))
    }

    @Test
    fun cancellingTheServerListKeepsTheServer() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Read before the list opens, to compare after cancelling.
        val address = SpHelper.getString(settings, "serverAddress")
        assertTrue(settings.dataBinding.versionTv.performLongClick())
        val list = popup()!!
        val cancel = list.contentView.findViewById<View>(R.id.cancel)
        // The cancel label is the cancel string in upper case.
        assertEquals(settings.getString(R.string.cancel).uppercase(), list.contentView.findViewById<TextView>(R.id.cancelTv).text.toString())
        tapOnScreen(cancel)
        assertFalse(list.isShowing)
        assertEquals(address, SpHelper.getString(settings, "serverAddress"))
        assertFalse(settings.isFinishing)
    }

    @Test
    fun choosingALanguageRestartsTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // with no start-up advert on the server the main screen opens About first
        assertTrue(waitUntil { opened(main) == AboutActivity::class.java.name })
        val lang = Robolectric.buildActivity(LangSettingActivity::class.java).setup().get()
        val rows = lang.findViewById<RecyclerView>(R.id.recyclerView)
        // There is one row per language code; the wait gives the list time to lay out its rows.
        assertTrue(waitUntil { rows.childCount == MainActivity.getLangCodeArray().size })
        // The second row is used, and its label is the name resolveLangName gives for the second
        // code.
        val name = MainActivity.resolveLangName(MainActivity.getLangCodeArray()[1])
        assertEquals(name, rows.getChildAt(1).findViewById<TextView>(R.id.textView).text.toString())
        tapOnScreen(rows.getChildAt(1).findViewById(R.id.itemMain))

        // The tap closes the page at once; the main screen then finishes, the chosen code is
        // stored as the language, and MainActivity starts again.
        assertTrue(lang.isFinishing)
        assertTrue(waitUntil { main.isFinishing })
        assertEquals(MainActivity.getLangCodeArray()[1], SpHelper.getLanguage(main))
        assertEquals(MainActivity::class.java.name, opened(main))
    }

    @Test
    fun withNobodySignedInTheProfileRowOpensSignIn() {
        SpHelper.setUserData(RuntimeEnvironment.getApplication(), "")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Without a stored user the profile row opens OnKeyLoginActivity. Once a record holding
        // only memberId 7001 is written, the same screen's row opens UserInfoActivity, so the row
        // checks the stored user at tap time.
        tap(settings.dataBinding.myInfo)
        assertEquals(com.app.alescore.OnKeyLoginActivity::class.java.name, opened(settings))
        SpHelper.setUserData(settings, "{\"memberId\":7001}")
        tap(settings.dataBinding.myInfo)
        assertEquals(com.app.alescore.UserInfoActivity::class.java.name, opened(settings))
    }

    @Test
    fun theChosenFirstTabIsKeptAndShown() {
        // The controller is kept so the screen can be paused and resumed later.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // With nothing chosen yet, the row reads explore.
        assertEquals(settings.get().getString(R.string.explore), settings.get().dataBinding.defaultPageTv.text.toString())
        tap(settings.get().dataBinding.defaultPageSetting)
        assertEquals(DefaultPageSettingActivity::class.java.name, opened(settings.get()))

        val page = Robolectric.buildActivity(DefaultPageSettingActivity::class.java).setup().get()
        tap(page.findViewById(R.id.newsView))
        // Choosing news closes the page at once.
        assertTrue(page.isFinishing)
        // Pausing and resuming the settings screen makes it show the new choice, and news is
        // stored as 3 under MAIN_DEFAULT_PAGE.
        settings.pause().resume()
        assertEquals(settings.get().getString(R.string.news), settings.get().dataBinding.defaultPageTv.text.toString())
        assertEquals(3L, SpHelper.getLongValue(page, "MAIN_DEFAULT_PAGE"))
    }

    @Test
    fun checkingForAnUpdateSaysThisIsTheLatest() {
        // the server names this build's version as the latest
        backend.reply("getConfigUpgrade", """{"code":"1","msg":"success","data":{"vt":"3.6.7","vc":367,"upgradeType":1}}""")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.dataBinding.checkUpdate)
        // The reply names 3.6.7, the version the About page shows, so the toast says this is the
        // latest.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.lastest_version_toast) })
        // The upgrade request is recorded as well as the toast being shown.
        assertTrue(waitUntil { backend.last("getConfigUpgrade") != null })
    }

    @Test
    fun checkingForAnUpdateOffersTheServersNewerVersion() {
        // The main screen is built first because the offer is started from it, not from the
        // settings screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitUntil { opened(main) == AboutActivity::class.java.name })
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.dataBinding.checkUpdate)
        // the main screen below offers the version the server answers (3.7.0 in the stand-in's data)
        val offer = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == NewVersionActivity::class.java.name } }
        // The data extra is JSON, and its vt names the offered version.
        assertEquals("3.7.0", JSON.parseObject(offer.getStringExtra("data")).getString("vt"))
        // The latest-version toast does not appear when a newer version is offered.
        assertTrue(ShadowToast.getTextOfLatestToast() != settings.getString(R.string.lastest_version_toast))
    }

    @Test
    fun matchSettingsKeepTheFootballChoicesAndShowTheBasketballTab() {
        val match = Robolectric.buildActivity(MatchSettingActivity::class.java).setup().get()
        val logo = match.findViewById<SwitchCompat>(R.id.teamLogoSwitch)
        // The stored value is read before the click, so the check works whichever way the switch
        // starts.
        val before = SpHelper.isFBTeamLogoOn(match)
        logo.performClick()
        assertEquals(!before, SpHelper.isFBTeamLogoOn(match))
        // The basketball tab is found by its text, and tapping it moves the pager to its second
        // page.
        tap(viewWithText(match.window.decorView, match.getString(R.string.basketball))!!)
        assertEquals(1, match.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun theStackedPreviewKeepsItsOddsLabelAfterTheSideBySideCard() {
        val match = Robolectric.buildActivity(MatchSettingActivity::class.java).setup().get()
        // Side by side first, then stacked, so the stacked preview is checked after switching
        // back.
        tap(match.findViewById(R.id.leftRightMatchRadio))
        tap(match.findViewById(R.id.upDownMatchRadio))
        val odds = match.findViewById<View>(R.id.cardView).findViewById<TextView>(R.id.odds2)
        // The stacked card's odds2 label still reads mid_1x2 and is on screen.
        assertEquals(match.getString(R.string.mid_1x2), odds.text.toString())
        assertTrue(odds.isShown)
    }

    @Test
    fun noticeSettingsShowTheServersSwitchesAndSendChanges() {
        val notice = Robolectric.buildActivity(NoticeSettingActivity::class.java).setup().get()
        // The counts come from the backend's switch data, and the wait covers the page loading it.
        assertTrue(waitUntil { notice.dataBinding.fbSet.text.toString() == "9/10" })
        assertEquals("3/3", notice.dataBinding.bkSet.text.toString())
        assertTrue(notice.dataBinding.expertTrendsSwitch.isChecked)
        tapOnScreen(notice.dataBinding.expertTrendsSwitch)
        // The wait reads msgDongTai with a default of true, so it passes only once false has
        // actually been stored.
        assertTrue(waitUntil { !SpHelper.getBooleanValueOrDefault(notice, "msgDongTai", true) })
        assertEquals(false, backend.last("configOnOffSetInfo").fields.getBoolean("msgDongTai"))
        // opened takes each started intent off the queue, so the second check sees only the
        // basketball page.
        tapOnScreen(notice.dataBinding.fbView)
        assertEquals(FBNoticeSettingActivity::class.java.name, opened(notice))
        tapOnScreen(notice.dataBinding.bkView)
        assertEquals(BKNoticeSettingActivity::class.java.name, opened(notice))
    }

    @Test
    fun footballNoticesFollowTheServerAndSendChanges() {
        val fb = Robolectric.buildActivity(FBNoticeSettingActivity::class.java).setup().get()
        // The corner switch starts off, as the backend's data has it.
        assertTrue(waitUntil { !fb.dataBinding.cornerSwitch.isChecked })
        tapOnScreen(fb.dataBinding.goalSwitch)
        // Turning goals off stores fbMatchGoal as false and sends it.
        assertTrue(waitUntil { !SpHelper.getBooleanValueOrDefault(fb, "fbMatchGoal", true) })
        assertEquals(false, backend.last("configOnOffSetInfo").fields.getBoolean("fbMatchGoal"))
    }

    @Test
    fun basketballNoticesFollowTheServerAndSendChanges() {
        // The reply sets only bkMatchFullScore, to false, and the page shows the full-score switch
        // off.
        backend.reply("getConfigOnOffInfo", "{\"code\":1,\"data\":{\"bkMatchFullScore\":false}}")
        val bk = Robolectric.buildActivity(BKNoticeSettingActivity::class.java).setup().get()
        assertTrue(waitUntil { !bk.findViewById<SwitchCompat>(R.id.fullSwitch).isChecked })
        // Tapping the half-score switch sends bkMatchHalfScore as false.
        tapOnScreen(bk.findViewById(R.id.halfSwitch))
        assertTrue(waitUntil { backend.requests("configOnOffSetInfo").isNotEmpty() })
        assertEquals(false, backend.last("configOnOffSetInfo").fields.getBoolean("bkMatchHalfScore"))
    }

    @Test
    fun favoriteSettingsFollowTheServerAndSendTheTrendMapChoice() {
        // The reply turns teamMatch off; the safe call lets the wait keep trying while the switch
        // is not yet found.
        backend.reply("getConfigOnOffInfo", "{\"code\":1,\"data\":{\"teamMatch\":false}}")
        val collect = Robolectric.buildActivity(CollectSettingActivity::class.java).setup().get()
        assertTrue(waitUntil { collect.findViewById<SwitchCompat>(R.id.collectByTeamSwitch)?.isChecked == false })
        val trend = collect.findViewById<SwitchCompat>(R.id.trendMapSwitch)
        // A click on the trend map switch sends matchTrend as false.
        trend.performClick()
        assertTrue(waitUntil { backend.requests("configOnOffSetInfo").isNotEmpty() })
        assertEquals(false, backend.last("configOnOffSetInfo").fields.getBoolean("matchTrend"))
    }

    @Test
    fun withNotificationsOffTheNoticeSettingsOfferTheSystemSettings() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow notification manager reports notifications as off for the app.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val notice = Robolectric.buildActivity(NoticeSettingActivity::class.java).setup().get()
        // With notifications off, the football row shows a hint about the system settings, and
        // cancel closes it.
        tapOnScreen(notice.dataBinding.fbView)
        val hint = popup()!!
        assertTrue(onScreen(viewWithText(hint.contentView, notice.getString(R.string.notice_system_hint))!!))
        tapOnScreen(hint.contentView.findViewById(R.id.cancel))
        assertFalse(hint.isShowing)
    }
}
