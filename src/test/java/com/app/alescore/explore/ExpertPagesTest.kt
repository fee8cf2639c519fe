/*
 * Checks expert pages as other users see them: an expert's home, the expert search, the ranking
 * with its rules popup and the list of followed experts. Tests open each activity, wait for a name
 * from the backend's reply and then check request fields and where taps lead. assertOnScreen
 * checks that views really lie within the tall screen set by the qualifier. Most tests log in
 * first; the search sets the language instead, and the rules popup test does neither.
 */
package com.app.alescore.explore

import org.junit.Assert.assertFalse
import testsupport.popup
import testsupport.tapOnScreen
import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.app.alescore.CollectExpertActivity
import com.app.alescore.ExploreHomeActivity
import com.app.alescore.ExplorerRankingActivity
import com.app.alescore.SearchExpertActivity
import com.app.alescore.databinding.FragmentSearchExpertBinding
import com.app.alescore.explore.ExploreTestSupport.assertOnScreen
import com.app.alescore.explore.ExploreTestSupport.logIn
import com.dxvs.android.R
import android.view.View
import com.app.alescore.fragment.FragmentSearchExpert
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppBackend
import org.junit.Assert.assertTrue
import testsupport.ancestorWithId
import testsupport.tap
import testsupport.tapText
import testsupport.viewWithText
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExpertPagesTest {
    private val backend = AppBackend.start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun expertHomeShowsTheExpertsRecord() {
        logIn()
        // createIntent carries the expert id 9101, which the page sends as memberId to
        // getMemberBaseRecord.
        val home = Robolectric.buildActivity(ExploreHomeActivity::class.java, ExploreHomeActivity.createIntent(app, 9101))
            .setup().get()
        val root = home.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Tom Goals") != null })
        assertEquals("9101", backend.last("getMemberBaseRecord").fields.getString("memberId"))
        assertTrue(waitUntil { viewWithText(root, "Premier League analyst") != null })
        // once loaded, the collapsed bar fades out and the open page shows the expert's header
        testsupport.runMainLooperFor(500)
        assertOnScreen(home.findViewById(R.id.userNick))
        assertOnScreen(home.findViewById(R.id.collectUser))
        // An alpha of exactly 0 means the collapsed bar has fully faded, not just started to.
        assertEquals(0f, home.findViewById<View>(R.id.headView).alpha)
    }

    @Test
    fun searchFindsAnExpertAndOpensTheirPage() {
        // MainActivity stores the app's language before any tab opens; the search history is kept per language
        unnamed.SpHelper.setLanguage(app, "en")
        val search = Robolectric.buildActivity(SearchExpertActivity::class.java, Intent(app, SearchExpertActivity::class.java))
            .setup().get()
        // single fails if the page hosts no FragmentSearchExpert or more than one, so the input is
        // taken from the one fragment.
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<FragmentSearchExpert>().single()
        val input = (fragment.dataBinding as FragmentSearchExpertBinding).searchInput
        input.setText("Tom")
        // The search editor action starts the search the way the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val root = search.window.decorView
        assertTrue(waitUntil { viewWithText(root, "Tom Goals") != null })
        // The typed text is sent as the name field.
        assertEquals("Tom", backend.last("getSearchExpertList").fields.getString("name"))
        assertOnScreen(viewWithText(root, "Tom Goals"))
        tapText(root, "Tom Goals")
        val next = shadowOf(search).nextStartedActivity
        // The tapped result passes the expert's id 9101 as memberId to the page it starts.
        assertEquals(9101L, next.getLongExtra("memberId", 0))
    }

    @Test
    fun rankingAndFollowedExpertsAreListed() {
        logIn()
        val ranking = Robolectric.buildActivity(ExplorerRankingActivity::class.java,
            Intent(app, ExplorerRankingActivity::class.java).putExtra("contentMode", 1).putExtra("sortMode", 0)).setup().get()
        assertTrue(waitUntil { viewWithText(ranking.window.decorView, "Anna Corners") != null })
        // The page reads contentMode and sortMode from the intent. Only the page size of 20 in its
        // request is checked.
        assertEquals("20", backend.last("getExpertRanking").fields.getString("size"))

        val followed = Robolectric.buildActivity(CollectExpertActivity::class.java, Intent(app, CollectExpertActivity::class.java))
            .setup().get()
        assertTrue(waitUntil { viewWithText(followed.window.decorView, "Tom Goals") != null })
        // the followed expert's row shows with its logo, and a tap on it opens the expert's page
        val row = ancestorWithId(viewWithText(followed.window.decorView, "Tom Goals")!!, R.id.itemMain)
        // The row found by climbing to itemMain is checked on screen together with its logo, then
        // tapped as a whole.
        assertOnScreen(row)
        assertOnScreen(row.findViewById(R.id.expertIv))
        tap(row)
        assertEquals(9101L, shadowOf(followed).nextStartedActivity.getLongExtra("memberId", 0))
    }

    @Test
    fun theRankingRulesOpenAndClose() {
        val ranking = Robolectric.buildActivity(ExplorerRankingActivity::class.java,
            Intent(app, ExplorerRankingActivity::class.java).putExtra("contentMode", 1).putExtra("sortMode", 0)).setup().get()
        // The rules need no login. The popup shows the rule text, and its cancel button closes it.
        tapOnScreen(ranking.findViewById(R.id.phbNext))
        val rules = popup()!!
        assertOnScreen(viewWithText(rules.contentView, ranking.getString(R.string.expert_ranking_rule_text)))
        tapOnScreen(rules.contentView.findViewById(R.id.cancel))
        assertFalse(rules.isShowing)
    }
}
