package com.app.alescore.news

import android.app.Application
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.angcyo.tablayout.DslTabLayout
import com.app.alescore.NewsInfoActivity
import com.app.alescore.explore.ExploreTestSupport.CONTENT
import com.app.alescore.explore.ExploreTestSupport.HostActivity
import com.app.alescore.explore.ExploreTestSupport.tap
import com.app.alescore.explore.ExploreTestSupport.viewWithText
import com.app.alescore.explore.ExploreTestSupport.waitUntil
import com.app.alescore.fragment.FragmentMainNews
import com.dxvs.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsTabTest {
    private val backend = AppBackend.start()

    @Test
    fun newsTabShowsItsChannelsAndOpensAnArticle() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val news = FragmentMainNews.newInstance()
        activity.supportFragmentManager.beginTransaction().add(CONTENT, news).commitNow()
        val root = news.requireView()

        val tabs = root.findViewById<DslTabLayout>(R.id.xTabLayout)
        waitUntil { tabs.childCount == 3 }
        assertEquals(listOf("Top picks", "Premier League", "NBA"),
            (0 until 3).map { tabs.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() })

        waitUntil { viewWithText(root, "City win the derby 3-1") != null }
        assertEquals("1", backend.last("getCmsTypeList").fields.getString("cmsType"))
        var card: View = viewWithText(root, "City win the derby 3-1")!!
        while (card.id != R.id.cardView) card = card.parent as View
        tap(card)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NewsInfoActivity::class.java.name, next.component!!.className)

        val article = Robolectric.buildActivity(NewsInfoActivity::class.java, next).setup().get()
        waitUntil { article.findViewById<TextView>(R.id.userNick).text.toString() == "Barman Lee" }
        assertEquals("501", backend.last("getCmsSimpleDetail").fields.getString("cmsId"))
        assertEquals(backend.url() + "/news/article.html?id=501",
            shadowOf(article.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
