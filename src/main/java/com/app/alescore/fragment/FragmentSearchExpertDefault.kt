/*
 * Shows the stored search history for the current language and the TYPE_EXPERT_LIBRARY type as
 * tappable tags in a TagLayout. Tapping a tag sends a synchronous local broadcast carrying its
 * text, which the parent FragmentSearchExpert receives. The companion's saveRecord keeps the
 * stored list free of duplicate text and caps it at MAX_SIZE by dropping the oldest entry. The
 * clear icon deletes every matching row and empties the tag view.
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
import unnamed.DebugLog2 as LogUtils
import unnamed.SpHelper

class FragmentSearchExpertDefault : LazyFragment() {
    companion object {
        /**
         * The parent's IntentFilter uses this same action, so the value must stay identical on
         * both sides.
         */
        const val ACTION_ON_SEARCH_EXPERT_HISTORY_CLICK =
            "ACTION_ON_SEARCH_EXPERT_HISTORY_CLICK"

        fun create(): FragmentSearchExpertDefault {
            return FragmentSearchExpertDefault()
        }

        /**
         * Lets Java callers use FragmentSearchExpertDefault.newInstance() without the Companion
         * qualifier.
         */
        @JvmStatic
        fun newInstance() = create()

        /**
         * Static entry point for Java callers; it only delegates to saveRecord.
         */
        @JvmStatic
        fun saveHistory(context: BaseActivity, content: String) {
            saveRecord(context, content)
        }

        // Stores or refreshes a search entry and drops the oldest one beyond MAX_SIZE
        fun saveRecord(context: BaseActivity, content: String) {
            MyApp.app.daoSession.searchLeagueHistoryDao.also { dao ->
                val language = SearchLeagueHistoryDao.Properties.Language
                val type = SearchLeagueHistoryDao.Properties.Type
                // Looks up a row with the same language, content and type, so searching the same
                // text twice does not add a second row.
                val history = dao.queryBuilder()
                    .where(
                        language.eq(SpHelper.getLanguage(context)),
                        SearchLeagueHistoryDao.Properties.Content.eq(content),
                        type.eq(TYPE_EXPERT_LIBRARY)
                    )
                    .limit(1)
                    .unique()
                // A repeated search only refreshes the timestamp, which moves the entry to the
                // front of the newest-first list in initNet.
                if (history != null) {
                    history.searchTime = System.currentTimeMillis()
                    dao.update(history)
                } else {
                    val history = SearchLeagueHistory().apply {
                        searchTime = System.currentTimeMillis()
                        this.type = TYPE_EXPERT_LIBRARY
                        this.content = content
                        this.language = SpHelper.getLanguage(context)
                    }
                    dao.insert(history)
                }
                // Counts rows after the insert or update. Example: 10 stored entries plus a new
                // text gives 11, which is more than MAX_SIZE, so the row with the smallest
                // searchTime is deleted and 10 remain.
                val count = dao.queryBuilder()
                    .where(language.eq(SpHelper.getLanguage(context)), type.eq(TYPE_EXPERT_LIBRARY))
                    .count()
                LogUtils.d("count:${count}")
                if (count > MAX_SIZE) {
                    val deleteHistory = dao.queryBuilder()
                        .where(
                            language.eq(SpHelper.getLanguage(context)),
                            type.eq(TYPE_EXPERT_LIBRARY)
                        )
                        .orderAsc(SearchLeagueHistoryDao.Properties.SearchTime)
                        .limit(1)
                        .unique()
                    // The count check above guarantees at least one matching row, so this query
                    // finds one. Only one row is removed per call, so the cap holds only if the
                    // table was already at or below MAX_SIZE.
                    dao.delete(deleteHistory)
                }
            }
        }

        /**
         * Caps both the rows kept in saveRecord and the rows loaded in initNet.
         */
        const val MAX_SIZE = 10
        /**
         * Value of the type column; every query here filters on it, so rows with other type values
         * are never shown, counted or deleted.
         */
        const val TYPE_EXPERT_LIBRARY = 10
    }

    private val historyClick = View.OnClickListener {
        // The tag holds the entry text set in notifyDataSetChanged. sendBroadcastSync runs the
        // parent's receiver before this listener returns, so the input is filled and the search
        // starts immediately.
        val content = it.tag as String
        val localIntent = Intent(ACTION_ON_SEARCH_EXPERT_HISTORY_CLICK)
        localIntent.putExtra("content", content)
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        localBroadcastManager.sendBroadcastSync(localIntent)
    }

    /**
     * Resolved on first use through findViewById, so they must not be read before the view exists.
     */
    private val clearIv by lazy { findViewById<ImageView>(R.id.clearIv) }
    private val tagLayout by lazy { findViewById<TagLayout>(R.id.tagLayout) }
    private val clearView by lazy { findViewById<View>(R.id.clearView) }
    /**
     * Loads at most MAX_SIZE entries, newest first, for the current language.
     */
    private fun initNet() {
        MyApp.app.daoSession.also { session ->
            session.searchLeagueHistoryDao.also { dao ->
                val list =
                    dao.queryBuilder()
                        .where(
                            SearchLeagueHistoryDao.Properties.Language.eq(
                                SpHelper.getLanguage(
                                    activity
                                )
                            ),
                            SearchLeagueHistoryDao.Properties.Type.eq(TYPE_EXPERT_LIBRARY)
                        )
                        .orderDesc(SearchLeagueHistoryDao.Properties.SearchTime)
                        .limit(MAX_SIZE)
                        .list()
                // Building is posted to tagLayout so it runs after the current frame, when the
                // width used for maxWidth has had a chance to be measured.
                tagLayout.post {
                    notifyDataSetChanged(list)
                }
            }
        }
    }

    /**
     * Rebuilds all tags from scratch; a null list only clears them, which is how the clear icon
     * empties the view.
     */
    private fun notifyDataSetChanged(list: List<SearchLeagueHistory>?) {
        if (tagLayout != null) {
            tagLayout?.removeAllViews()
            var paddingLeft = 0
            list?.also {
                // Tags get 8dp horizontal and 4dp vertical padding and 10dp left and top margins.
                paddingLeft = AppUtils.dpToPx(activity,8f)
                val paddingTop = AppUtils.dpToPx(activity,4f)
                val margin = AppUtils.dpToPx(activity,10f)
                for (s in it) {
                    val tv = TextView(activity).apply {
                        text = s.content
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                        textSize = 12f
                        setTextColor(Color.BLACK)
                        setTextAppearance(activity, R.style.normalText)
                        setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
                        setBackgroundResource(R.drawable.shape_c_2_line_e5e5e5)
                    }
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                        it.leftMargin = margin
                        it.topMargin = margin
                    }
                    // Limits a tag to the layout width minus its left margin. Example: 1080px wide
                    // with a 30px margin gives 1050px, so a long entry is cut with an ellipsis on
                    // its single line.
                    tv.maxWidth = tagLayout!!.getWidth() - lp.leftMargin
                    tv.tag = s.content
                    tv.setOnClickListener(historyClick)
                    tagLayout!!.addView(tv, lp)
                }
            }
            // The clear row shows only when at least one tag exists.
            if (tagLayout!!.childCount > 0) {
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
        return inflater.inflate(
            R.layout.fragment_search_league_default,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearIv.setColorFilter(-6710887)
        clearIv.setOnClickListener {
            // Removes every history row of this language and type in one transaction, then clears
            // the tags without querying again.
            MyApp.app.daoSession.searchLeagueHistoryDao.also { dao ->
                dao.deleteInTx(
                    dao.queryBuilder()
                        .where(
                            SearchLeagueHistoryDao.Properties.Language.eq(SpHelper.getLanguage(activity)),
                            SearchLeagueHistoryDao.Properties.Type.eq(TYPE_EXPERT_LIBRARY)
                        )
                        .list()
                )
                notifyDataSetChanged(null)
            }
        }
        // Runs each time the view is created, so the history is read again whenever the parent's
        // showDefault puts a new instance in place.
        initNet()
    }

}
