/*
 * Opens the app's info pages one at a time and checks what each shows, what it sends to the
 * backend and which screen it starts next. Started screens are read from the Robolectric shadow of
 * the activity or application that started them. nextStartedActivity takes each intent off the
 * queue as it is read, while peekNextStartedActivity leaves it in place. Web pages are checked
 * through the URL the shadow WebView last loaded. The new-version test also checks the file
 * download the backend recorded.
 */
package com.app.alescore.account

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.AboutActivity
import com.app.alescore.FBMatchInfoActivity
import com.app.alescore.FeedbackActivity
import com.app.alescore.H5Activity
import com.app.alescore.MuteAppealActivity
import com.app.alescore.NewVersionActivity
import com.app.alescore.PushOpenActivity
import com.app.alescore.WebViewActivity
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.AppBackend
import testsupport.popup
import testsupport.tap
import testsupport.waitUntil
import testsupport.forgetSharedFolders

/** The app's own info pages: about, feedback, appeals, web pages, the new version, push taps. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val backend = AppBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the URL ShadowWebView recorded, which is null until a page has been loaded.
     */
    private fun loadedUrl(web: WebView): String? = shadowOf(web).lastLoadedUrl

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The label is v followed by the version name, then " - " and a number.
        assertEquals("v3.6.7 - 520101", about.dataBinding.version.text.toString())
        tap(about.dataBinding.yinSi)
        // peekNextStartedActivity leaves the intent queued, so waiting for it does not consume the
        // intent read on the next line.
        assertTrue(waitUntil { shadowOf(about).peekNextStartedActivity() != null })
        val page = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The page URL is built on the backend's address.
        assertEquals(backend.url() + "/pages/privacy-policy.html", page.getStringExtra("url"))

        // Building WebViewActivity from the very intent About sent shows the title and URL that
        // the next page actually ends up with.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals(about.getString(R.string.privacy_policy), web.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals(backend.url() + "/pages/privacy-policy.html", loadedUrl(web.findViewById(R.id.webView)))
    }

    @Test
    fun feedbackIsSentWithItsText() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // With the text box empty, save only shows the feedback_hint toast and finishes nothing.
        tap(feedback.dataBinding.rightTv)
        assertEquals(feedback.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast())
        // The padding spaces are trimmed before sending: "  Scores load slowly  " goes out as
        // "Scores load slowly".
        feedback.dataBinding.editText.setText("  Scores load slowly  ")
        tap(feedback.dataBinding.rightTv)
        assertTrue(waitUntil { feedback.isFinishing })
        val sent = backend.last("memberFeedbackSet").fields
        // Feedback goes out through memberFeedbackSet as type 6; the mute appeal below uses the
        // same action with type 5.
        assertEquals(6, sent.getIntValue("type"))
        assertEquals("Scores load slowly", sent.getString("content"))
    }

    @Test
    fun aMuteAppealIsConfirmedThenSent() {
        val appeal = Robolectric.buildActivity(MuteAppealActivity::class.java).setup().get()
        // Whitespace alone leaves the submit row unclickable, while real text makes it clickable.
        appeal.dataBinding.editText.setText("  ")
        assertTrue(!appeal.dataBinding.actionLayout.isClickable)
        appeal.dataBinding.editText.setText("I was muted by mistake")
        assertTrue(appeal.dataBinding.actionLayout.isClickable)
        tap(appeal.dataBinding.actionLayout)
        // Submitting first asks for confirmation; OK sends the appeal and closes the page.
        tap(popup()!!.contentView.findViewById(R.id.ok))
        assertTrue(waitUntil { appeal.isFinishing })
        val sent = backend.last("memberFeedbackSet").fields
        assertEquals(5, sent.getIntValue("type"))
        assertEquals("I was muted by mistake", sent.getString("content"))
    }

    @Test
    fun aMuteAppealIsNotOfferedForSubmitBeforeAnythingIsTyped() {
        val appeal = Robolectric.buildActivity(MuteAppealActivity::class.java).setup().get()
        val submit = appeal.dataBinding.actionLayout
        // a finger on submit at once, the text box still empty
        unnamed.AppUtils.resetClickTime()
        val now = android.os.SystemClock.uptimeMillis()
        // A raw down and up, 50 ms apart, near the row's corner, reach the row directly, as a real
        // finger would, without going through performClick.
        submit.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        submit.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No popup means no confirmation was offered for the empty text.
        assertEquals(null, popup())
    }

    @Test
    fun anH5PageLoadsFromTheConfiguredServer() {
        // subUrl names the page, and title the header text.
        val intent = Intent(app, H5Activity::class.java).putExtra("subUrl", "rules.html").putExtra("title", "Rules")
        val h5 = Robolectric.buildActivity(H5Activity::class.java, intent).setup().get()
        assertEquals("Rules", h5.findViewById<TextView>(R.id.titleTv).text.toString())
        val web = h5.findViewById<WebView>(R.id.webView)
        assertTrue(waitUntil { loadedUrl(web) != null })
        // The message argument prints the actual URL if the prefix check fails; the base comes
        // from the config value looked up with configKey h5Url, which is checked next.
        assertTrue(loadedUrl(web)!!, loadedUrl(web)!!.startsWith(backend.url() + "/news/article.html/rules.html?lang="))
        assertEquals("h5Url", backend.last("getConfigGlobal").fields.getString("configKey"))
    }

    @Test
    fun theNewVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        forgetSharedFolders()
        // The shadow package manager reports that install requests are allowed, so the page can
        // hand the file to the installer.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The data extra carries the version name, the text shown and the APK address on the
        // backend.
        val data = JSONObject().fluentPut("vt", "3.7.0").fluentPut("tips", "Faster live scores")
            .fluentPut("url", backend.url() + "/apk/app-release.apk")
        val intent = Intent(app, NewVersionActivity::class.java).putExtra("data", data.toJSONString())
        val update = Robolectric.buildActivity(NewVersionActivity::class.java, intent).setup().get()
        assertEquals("Faster live scores", update.findViewById<TextView>(R.id.contentTv).text.toString())
        assertTrue(update.findViewById<TextView>(R.id.titleTv).text.contains("3.7.0"))
        val ok = update.findViewById<TextView>(R.id.sjTv)
        assertEquals(update.getString(R.string.upgrade_now), ok.text.toString())

        tap(ok)
        // The button label gets the progress appended, and "(100%)" marks the finished download.
        assertTrue(waitUntil { ok.text.toString() == update.getString(R.string.upgrade_now) + "(100%)" })
        // The file was fetched from the backend at the address given in the data.
        assertTrue(backend.requests().any { it.path == "/apk/app-release.apk" })
        val install = shadowOf(update).nextStartedActivity
        // The download is handed over as an ACTION_VIEW intent with the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun aPushOpensTheMatchItNames() {
        // dataIdJson is a JSON string nested inside the JSON, hence the double escaping; it
        // carries the match id.
        val json = "{\"page\":\"ftMatchDetail\",\"eventType\":\"10\",\"dataIdJson\":\"{\\\"matchId\\\":1001}\"}"
        val intent = Intent(app, PushOpenActivity::class.java).putExtra("json", json)
        val push = Robolectric.buildActivity(PushOpenActivity::class.java, intent).setup().get()
        // The push page finishes at once and starts the match screen through the application, so
        // the intent is read from the application's shadow.
        assertTrue(push.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(FBMatchInfoActivity::class.java.name, next.component!!.className)
        // The match id comes out of the nested dataIdJson, and this push leads to page 4.
        assertEquals(1001L, next.getLongExtra("matchId", 0))
        assertEquals(4, next.getIntExtra("page", -1))
    }
}
