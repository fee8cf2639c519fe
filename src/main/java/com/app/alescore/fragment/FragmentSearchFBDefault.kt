/*
 * Shows the user's recent league search terms as tappable tags and keeps that history in the
 * greenDAO table behind searchLeagueHistoryDao. Every query here is limited to rows of type 0 in
 * the language SpHelper currently reports, so each language keeps its own list. onViewCreated
 * wires the clear button and then calls initNet, which loads the newest MAX_SIZE rows and passes
 * them to notifyDataSetChanged to rebuild the tags. Tapping a tag broadcasts its text locally.
 * saveFootballHistory in the companion records a search and trims the stored list.
 */
package com.app.alescore.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.BaseActivity
import com.app.alescore.app.MyApp
import com.app.alescore.bean.SearchLeagueHistory
import com.app.alescore.greendao.SearchLeagueHistoryDao
import com.app.alescore.widget.TagLayout
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.SpHelper
import unnamed.ToastUtils

class FragmentSearchFBDefault : LazyFragment() {
    private val tagLayout: TagLayout? by lazy { findViewById(R.id.tagLayout) }
    private val clearIv: ImageView? by lazy { findViewById(R.id.clearIv) }
    private val clearView: View? by lazy { findViewById(R.id.clearView) }

    private fun initNet() {
        // Sorting by searchTime descending and limiting to MAX_SIZE returns the newest entries
        // first. With 12 matching rows, only the 10 most recent are loaded.
        val query = MyApp.app.daoSession.searchLeagueHistoryDao.queryBuilder()
            .where(
                SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                SearchLeagueHistoryDao.Properties.Type.eq(0)
            )
            .orderDesc(SearchLeagueHistoryDao.Properties.SearchTime)
            .limit(MAX_SIZE)
        val select = query.list()
        // Building the tags inside post defers the work to the view's message queue.
        // notifyDataSetChanged reads the TagLayout width, which is only meaningful after the view
        // has been laid out.
        tagLayout!!.post {
            notifyDataSetChanged(select)
        }
    }

    /**
     * Every call first removes all existing tags, so repeated calls never duplicate them. A null
     * list leaves the layout empty and hides the clear control.
     */
    private fun notifyDataSetChanged(mTeamHistoryDataList: List<SearchLeagueHistory>?) {
        tagLayout?.let {
            it.removeAllViews()
            if (mTeamHistoryDataList != null) {
                val px8 = AppUtils.dpToPx(activity, 8f)
                val px4 = AppUtils.dpToPx(activity, 4f)
                val px10 = AppUtils.dpToPx(activity, 10f)
                for (i in mTeamHistoryDataList.indices) {
                    val tv = TextView(activity)
                    tv.text = mTeamHistoryDataList[i].content
                    tv.maxLines = 1
                    tv.ellipsize = TextUtils.TruncateAt.END
                    tv.textSize = 12f
                    tv.setTextColor(Color.BLACK)
                    tv.setTextAppearance(activity, R.style.normalText)
                    tv.setPadding(px8, px4, px8, px4)
                    tv.setBackgroundResource(R.drawable.shape_c_2_line_e5e5e5)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = px10
                    layoutParams.topMargin = px10
                    // Caps a tag at the layout width minus its left margin, so one long term is
                    // ellipsized instead of overflowing. For example, a layout 1080 px wide with a
                    // 30 px margin gives a maxWidth of 1050.
                    tv.maxWidth = it.width - layoutParams.leftMargin
                    // The tag holds the search text, which historyClick reads back when the tag is
                    // tapped.
                    tv.tag = mTeamHistoryDataList[i].content
                    tv.setOnClickListener(historyClick)
                    tagLayout?.addView(tv, layoutParams)
                }
            }
            // The clear control is shown only while at least one history tag exists.
            if (tagLayout != null && tagLayout!!.childCount > 0) {
                clearView?.visibility = View.VISIBLE
            } else {
                clearView?.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_search_league_default, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearIv!!.setColorFilter(0xff999999.toInt())
        clearIv!!.setOnClickListener {
            val dao = MyApp.app.daoSession.searchLeagueHistoryDao
            // Deletes every stored row for this language and type in one transaction, including
            // any rows beyond the MAX_SIZE currently shown.
            dao.deleteInTx(
                dao.queryBuilder()
                    .where(
                        SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                        SearchLeagueHistoryDao.Properties.Type.eq(0)
                    )
                    .list()
            )
            // Passing null empties the tag layout and hides the clear control without querying the
            // database again.
            notifyDataSetChanged(null)
        }

        initNet()
    }

    /**
     * sendBroadcastSync runs the registered local receivers before returning, with the tapped text
     * in the content extra.
     */
    private val historyClick = View.OnClickListener { v ->
        val str = v.tag as String
        val intent = Intent(ACTION_ON_FOOTBALL_SEARCH_LEAGUE_HISTORY_CLICK)
        intent.putExtra("content", str)
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
    }

    companion object {
        @JvmStatic
        fun newInstance(): FragmentSearchFBDefault {
            return FragmentSearchFBDefault()
        }

        /**
         * Receivers register for this action to get the text of a tapped history tag.
         */
        const val ACTION_ON_FOOTBALL_SEARCH_LEAGUE_HISTORY_CLICK = "ACTION_ON_FOOTBALL_SEARCH_LEAGUE_HISTORY_CLICK"

        /**
         * Sets both how many tags initNet displays and the stored count above which
         * saveFootballHistory deletes an entry.
         */
        const val MAX_SIZE = 10

        @JvmStatic
        fun saveFootballHistory(activity: BaseActivity, content: String) {
            // Looks for an existing row with the same text, language and type. unique returns null
            // when no row matches.
            var historyInfo: SearchLeagueHistory? =
                MyApp.app.daoSession.searchLeagueHistoryDao.queryBuilder()
                    .where(
                        SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                        SearchLeagueHistoryDao.Properties.Content.eq(content),
                        SearchLeagueHistoryDao.Properties.Type.eq(0)
                    )
                    .limit(1).unique()
            // A repeated search refreshes the existing row's searchTime instead of adding a
            // duplicate, which moves it to the front of the list.
            if (historyInfo != null) {
                historyInfo.searchTime = System.currentTimeMillis()
                MyApp.app.daoSession.searchLeagueHistoryDao.update(historyInfo)
            } else {
                historyInfo = SearchLeagueHistory()
                historyInfo.searchTime = System.currentTimeMillis()
                historyInfo.type = 0
                historyInfo.content = content
                historyInfo.language = SpHelper.getLanguage(activity)
                MyApp.app.daoSession.searchLeagueHistoryDao.insert(historyInfo)
            }
            // The count is taken after the insert or update, so it includes the entry just saved.
            val count = MyApp.app.daoSession.searchLeagueHistoryDao.queryBuilder()
                .where(
                    SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                    SearchLeagueHistoryDao.Properties.Type.eq(0)
                )
                .count()
            ToastUtils.show("count:$count")

            // Over the limit: remove the oldest entry
            if (count > MAX_SIZE) {
                // Ascending searchTime with limit 1 selects the single oldest entry. For example,
                // 11 stored rows drop back to 10 after this delete.
                val data = MyApp.app.daoSession.searchLeagueHistoryDao.queryBuilder()
                    .where(
                        SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                        SearchLeagueHistoryDao.Properties.Type.eq(0)
                    )
                    .orderAsc(SearchLeagueHistoryDao.Properties.SearchTime)
                    .limit(1)
                    .unique()
                MyApp.app.daoSession.searchLeagueHistoryDao.delete(data)
            }
        }
    }
}
