/*
 * Tests the news tab and the two screens it leads to. FragmentMainNews is added to the test
 * HostActivity and fills its channel tabs and rows from the backend. Tapping a row starts
 * NewsInfoActivity, which shows the publisher and gives the article page a JavaScript bridge that
 * opens related articles and NewsSourcePageActivity. Those activities are built from recorded
 * intents or from intents made in the test. Each test waits with waitUntil for server data instead
 * of a fixed delay.
 */
package com.app.alescore.news

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.NewsInfoActivity
import com.app.alescore.NewsSourcePageActivity
import com.app.alescore.explore.ExploreTestSupport.CONTENT
import com.app.alescore.explore.ExploreTestSupport.HostActivity
import com.app.alescore.fragment.FragmentMainNews
import com.app.alescore.fragment.FragmentNewsPage
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import unnamed.AppUtils
import testsupport.tap
import testsupport.ancestorWithId
import androidx.recyclerview.widget.RecyclerView
import testsupport.tapOnScreen
import testsupport.onScreen
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsTabTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend from this
     * initializer.
     */
    private val backend = AppBackend.start()

    @Before
    fun setUp() {
        AppUtils.resetClickTime()
    }

    private fun showNewsTab(): FragmentMainNews {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val news = FragmentMainNews.newInstance()
        // commitNow attaches the fragment at once, so its view exists when the caller reads it.
        activity.supportFragmentManager.beginTransaction().add(CONTENT, news).commitNow()
        return news
    }

    private fun article(id: String): NewsInfoActivity {
        val intent = Intent().putExtra("id", id)
        val article = Robolectric.buildActivity(NewsInfoActivity::class.java, intent).setup().get()
        // The article is ready only once the publisher's name has been filled in from the server.
        assertTrue(waitUntil { article.findViewById<TextView>(R.id.userNick).text.isNotEmpty() })
        return article
    }

    /** The news row (its card) that shows [title]. */
    private fun card(root: View, title: String): View {
        var card: View = viewWithText(root, title)!!
        // Climbs from the title's text view to the enclosing view with id cardView, which is what
        // a tap on the row must hit.
        while (card.id != R.id.cardView) card = card.parent as View
        return card
    }

    @Test
    fun newsTabShowsItsChannelsAndOpensAnArticle() {
        val news = showNewsTab()
        val activity = news.requireActivity()
        val root = news.requireView()
        val tabs = root.findViewById<DslTabLayout>(R.id.xTabLayout)
        // The three channel tabs come from the server, and their labels are read in order.
        assertTrue(waitUntil { tabs.childCount == 3 })
        assertEquals(listOf("Top picks", "Premier League", "NBA"),
            (0 until 3).map { tabs.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() })

        assertTrue(waitUntil { viewWithText(root, "City win the derby 3-1") != null })
        // The first channel's list is requested with cmsType 1.
        assertEquals("1", backend.last("getCmsTypeList").fields.getString("cmsType"))
        // the rows show their pictures, and the sources' logos round, not squashed
        val picture = card(root, "City win the derby 3-1").findViewById<ImageView>(R.id.topImage)
        assertTrue(waitUntil { picture.drawable is BitmapDrawable })
        assertTrue(onScreen(picture))
        val list = ancestorWithId(viewWithText(root, "City win the derby 3-1")!!, R.id.recyclerView) as RecyclerView
        // The third row, which has two pictures, is scrolled into view before its images and logo
        // are checked.
        list.scrollToPosition(2)
        assertTrue(waitUntil { viewWithText(root, "Lakers edge Celtics in overtime") != null })
        val three = card(root, "Lakers edge Celtics in overtime")
        for (id in listOf(R.id.image1, R.id.image2)) {
            val image = three.findViewById<ImageView>(id)
            assertTrue(waitUntil { image.drawable is BitmapDrawable })
            assertTrue(onScreen(image))
        }
        val logo = three.findViewById<ImageView>(R.id.userLogo)
        assertTrue(onScreen(logo) && logo.width == logo.height)
        // Scrolls back so the first row is laid out again before it is tapped.
        list.scrollToPosition(0)
        assertTrue(waitUntil { viewWithText(root, "City win the derby 3-1") != null })
        tapOnScreen(card(root, "City win the derby 3-1"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsInfoActivity::class.java.name, next.component!!.className)

        val article = Robolectric.buildActivity(NewsInfoActivity::class.java, next).setup().get()
        assertTrue(waitUntil { article.findViewById<TextView>(R.id.userNick).text.toString() == "Barman Lee" })
        // The row's id 501 travels to the article, which requests getCmsSimpleDetail with it and
        // loads /news/article.html?id=501 in its WebView.
        assertEquals("501", backend.last("getCmsSimpleDetail").fields.getString("cmsId"))
        assertEquals(backend.url() + "/news/article.html?id=501",
            shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aChannelListsItsOwnCategory() {
        val news = showNewsTab()
        val root = news.requireView()
        val tabs = root.findViewById<DslTabLayout>(R.id.xTabLayout)
        assertTrue(waitUntil { tabs.childCount == 3 })
        // Tapping the third tab, NBA, makes that channel request categoryId 12 with no cmsType.
        // Its page, a FragmentNewsPage with tabId 12, shows only its own stories.
        tap(tabs.getChildAt(2))
        assertTrue(waitUntil { backend.requests("getCmsTypeList").any { it.fields.getIntValue("categoryId") == 12 } })
        val request = backend.requests("getCmsTypeList").first { it.fields.getIntValue("categoryId") == 12 }
        assertNull(request.fields["cmsType"])
        val nba = news.childFragmentManager.fragments.first { it is FragmentNewsPage && it.tabId == 12 }.requireView()
        assertTrue(waitUntil { viewWithText(nba, "Lakers edge Celtics in overtime") != null })
        assertNull(viewWithText(nba, "City win the derby 3-1"))
    }

    @Test
    fun articleShowsItsPublisherAndLeadsToItsPagesRelatedArticlesAndSource() {
        val article = article("501")
        assertEquals("Barman Lee", article.findViewById<TextView>(R.id.userNick).text.toString())
        assertEquals(article.getString(R.string.barman_profile), article.findViewById<TextView>(R.id.userHome).text.toString())
        assertTrue(article.findViewById<View>(R.id.barLive).isShown)

        tap(article.findViewById(R.id.publisherView))
        val barman = shadowOf(article).nextStartedActivity
        assertEquals(BarmanHomeActivity::class.java.name, barman.component!!.className)
        // Tapping the publisher opens their home page with memberId 9001.
        assertEquals(9001L, barman.getLongExtra("memberId", 0))

        // the article page's links call the app through its "android" bridge
        val bridge = shadowOf(article.findViewById<WebView>(R.id.webView)).getJavascriptInterface("android")
                as NewsInfoActivity.JsBridge
        AppUtils.resetClickTime()
        // open starts another NewsInfoActivity with the id it is given, and showSourcePage starts
        // NewsSourcePageActivity with the given title.
        bridge.open("502")
        val related = shadowOf(article).nextStartedActivity
        assertEquals(NewsInfoActivity::class.java.name, related.component!!.className)
        assertEquals("502", related.getStringExtra("id"))

        bridge.showSourcePage("Daily Goal", backend.url() + "/news/source.html")
        val source = shadowOf(article).nextStartedActivity
        assertEquals(NewsSourcePageActivity::class.java.name, source.component!!.className)
        assertEquals("Daily Goal", source.getStringExtra("title"))
    }

    @Test
    fun aPlainSourceHasNoProfileToOpen() {
        // Article 502 comes from a source with no profile: the profile label and live mark are
        // gone, and the publisher row takes no clicks.
        val article = article("502")
        assertEquals("Match Notes", article.findViewById<TextView>(R.id.userNick).text.toString())
        assertEquals(View.GONE, article.findViewById<View>(R.id.userHome).visibility)
        assertEquals(View.GONE, article.findViewById<View>(R.id.barLive).visibility)
        assertFalse(article.findViewById<View>(R.id.publisherView).isClickable)
    }

    @Test
    fun sourcePageShowsTheSourceAndOpensItInTheBrowser() {
        val url = backend.url() + "/news/source.html"
        val intent = Intent().putExtra("title", "Daily Goal").putExtra("sourceUrl", url)
        val page = Robolectric.buildActivity(NewsSourcePageActivity::class.java, intent).setup().get()
        assertEquals("Daily Goal", page.findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The browser icon sends the same url in an ACTION_VIEW intent; tapping contentView then
        // closes the page.
        tap(page.findViewById(R.id.browserIv))
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)

        tap(page.findViewById(R.id.contentView))
        assertTrue(waitUntil { page.isFinishing })
    }
}
