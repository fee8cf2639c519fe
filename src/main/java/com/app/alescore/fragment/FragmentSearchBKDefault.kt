/*
 * Keeps and shows a capped history of search terms, stored with greenDAO as SearchLeagueHistory
 * rows filtered by the current language and type 1. The static saveHistory either refreshes an
 * existing term's time or inserts a new row, then trims the oldest row once the count passes
 * MAX_SIZE. The fragment loads the newest MAX_SIZE rows in initNet and builds one tag TextView per
 * row in notifyDataSetChanged. Tapping a tag sends the term as a local broadcast, and clearIv
 * deletes the same set of rows and empties the tags.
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
import unnamed.DebugLog2
import unnamed.SpHelper

/**
 * 默认搜索fragment没搜索时显示
 */
class FragmentSearchBKDefault : LazyFragment(){
    companion object{

        /**
         * Receivers get the tapped term in the "content" extra; the broadcast is sent
         * synchronously, so they run before the click handler returns.
         */
        @JvmField
        val ACTION_ON_BK_SEARCH_LEAGUE_HISTORY_CLICK = "ACTION_ON_BK_SEARCH_LEAGUE_HISTORY_CLICK"



        @JvmStatic
        fun newInstance(): FragmentSearchBKDefault {
            return FragmentSearchBKDefault()
        }

        /**
         * Caps both the stored rows per language (type 1) and the number of tags shown.
         */
        const val MAX_SIZE = 10

        @JvmStatic
        fun saveHistory(activity: BaseActivity, content: String) {
            val dao = MyApp.app.daoSession.searchLeagueHistoryDao
            val query = dao.queryBuilder()
                .where(SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)), SearchLeagueHistoryDao.Properties.Content.eq(content), SearchLeagueHistoryDao.Properties.Type.eq(1)).limit(1).unique()
            // A repeated term only gets a new searchTime, so it moves to the front without
            // creating a duplicate row.
            if(query != null){
                query.searchTime = System.currentTimeMillis()
                dao.update(query)
            }else{
                val searchLeagueHistory = SearchLeagueHistory()
                searchLeagueHistory.searchTime= System.currentTimeMillis()
                searchLeagueHistory.type= 1
                searchLeagueHistory.content = content
                searchLeagueHistory.language = SpHelper.getLanguage(activity)
                dao.insert(searchLeagueHistory)
            }
            val countQuery = dao.queryBuilder().where(SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)), SearchLeagueHistoryDao.Properties.Type.eq(1)).count()
            DebugLog2.log("count:$countQuery")
            // Each call adds at most one row, so one deletion suffices: with 10 rows stored, a new
            // term makes 11 and the oldest by searchTime is removed, back to 10.
            if(countQuery > MAX_SIZE){
                // 超出上限时删除最早的一条记录
                val tail = dao.queryBuilder().where(SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)), SearchLeagueHistoryDao.Properties.Type.eq(1)).orderAsc(SearchLeagueHistoryDao.Properties.SearchTime).limit(1).unique()
                dao.delete(tail)
            }
        }
    }


    /**
     * The tag holds the term's text, set when the TextView is built.
     */
    private val historyClick = View.OnClickListener { v ->
        val content = v.tag as String
        val intent = Intent(ACTION_ON_BK_SEARCH_LEAGUE_HISTORY_CLICK)
        intent.putExtra("content", content)
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcastSync(intent)
    }

    private val clearIv by lazy {
        findViewById<ImageView>(R.id.clearIv)
    }

    private val tagLayout by lazy {
        findViewById<TagLayout>(R.id.tagLayout)
    }

    private val clearView by lazy {
        findViewById<View>(R.id.clearView)
    }

    private fun initNet() {
        // Newest first and limited to MAX_SIZE, matching the rows saveHistory keeps.
        val list = MyApp.app.daoSession.searchLeagueHistoryDao.queryBuilder().where(SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)), SearchLeagueHistoryDao.Properties.Type.eq(1)).orderDesc(SearchLeagueHistoryDao.Properties.SearchTime).limit(MAX_SIZE).list()
        // Building the tags is posted so it runs after layout, when tagLayout.width is measured
        // and usable for each tag's maxWidth.
        tagLayout.post {
            notifyDataSetChanged(list)
        }
    }

    private fun notifyDataSetChanged(list: List<SearchLeagueHistory>?){
        if(tagLayout != null){
            // Existing tags are removed first, so reloading or clearing never stacks duplicates.
            tagLayout.removeAllViews()
            if(list != null){
                val padding = AppUtils.dpToPx(activity, 8f)
                val paddingVertical = AppUtils.dpToPx(activity, 4f)
                val defaultLeftMargin = AppUtils.dpToPx(activity, 10f)
                for (historyTeamBean in list) {
                    val tv = TextView(activity)
                    tv.text = historyTeamBean.content
                    tv.maxLines = 1
                    tv.ellipsize = TextUtils.TruncateAt.END
                    tv.textSize = 12f
                    tv.setTextColor(Color.BLACK)
                    // The style is applied after the size and colour, so any size or colour it
                    // defines replaces the values set just above.
                    tv.setTextAppearance(activity, R.style.normalText)
                    tv.setPadding(padding, paddingVertical, padding, paddingVertical)
                    tv.setBackgroundResource(R.drawable.shape_c_2_line_e5e5e5)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.leftMargin = defaultLeftMargin
                    layoutParams.topMargin = defaultLeftMargin
                    // Keeps a long term inside the row, e.g. a 360 px wide layout with a 30 px
                    // margin allows 330 px before ellipsizing.
                    tv.maxWidth = tagLayout.width - layoutParams.leftMargin
                    tv.tag = historyTeamBean.content
                    tv.setOnClickListener(historyClick)
                    tagLayout.addView(tv, layoutParams)
                }
            }
            // The clear control appears only when at least one tag was added.
            if(tagLayout.childCount > 0){
                clearView?.visibility = View.VISIBLE
            }else{
                clearView?.visibility = View.GONE
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_search_league_default, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearIv.setColorFilter(0xff999999.toInt())
        clearIv.setOnClickListener {
            // Removes only the rows for the current language and type 1, matching the tags shown here.
            val dao = MyApp.app.daoSession.searchLeagueHistoryDao
            dao.deleteInTx(dao.queryBuilder().where(SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)), SearchLeagueHistoryDao.Properties.Type.eq(1)).list())
            // Passing null empties the tags and hides clearView without querying the database
            // again.
            notifyDataSetChanged(null)
        }
        // The history is reloaded each time the view is created, so terms saved meanwhile appear.
        initNet()
    }
}
