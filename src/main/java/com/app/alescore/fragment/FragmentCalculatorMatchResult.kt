/*
 * Lists every match in the calculator that has at least one selection, and lets the user clear one
 * match or all of them. For each such match, notifyDataChanged puts the match object itself, then
 * an option row built for the match's play type, then a spacer into a flat list for MyAdapter. It
 * runs once 300 ms after the view is created and again on each local
 * "ACTION_ON_MATCH_OPTION_CHANGED" broadcast. When no match is left, the fragment asks the host
 * activity to close it through a broadcast.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.CalculatorMatchOptionActivity
import com.app.alescore.LotteryCalculatorActivity
import com.app.alescore.databinding.FragmentCalculatorMatchResultBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionScoreBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionTotalGoalBkBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionWdlLetBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionWlLetBkBinding
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.BetManager

class FragmentCalculatorMatchResult : DataBindingFragment<FragmentCalculatorMatchResultBinding>() {

    /**
     * Assigned in onViewCreated before the delayed first fill is posted and before the receiver is
     * registered. notifyDataChanged uses it, so neither path can reach it before it is set.
     */
    private lateinit var adapter: MyAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_calculator_match_result
    }

    /**
     * The fragment does not remove itself. It sends a broadcast through LotteryCalculatorActivity,
     * which handles the close.
     */
    private fun doClose() {
        LotteryCalculatorActivity.sendCloseFragmentBroadcast(activity)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener returns true for every touch event, so the first event, usually the down,
        // already closes the fragment. It does not wait for a full click.
        dataBinding.closeView.setOnTouchListener { _, _ ->
            doClose()
            true
        }

        // Clear-all: the rapid-click guard drops repeated taps. BetManager's option map is emptied
        // and the change is broadcast with a null argument, then the fragment closes.
        dataBinding.clearIv.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }

            BetManager.run {
                getMatchOption().clear()
                sendMatchChangedBroadcast(activity, null)
            }
            // Clears the rapid-click timing before closing. notifyDataChanged takes the same step
            // before its own close.
            AppUtils.resetClickTime()
            doClose()
        }

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // The first fill is posted on the activity's decor view, not on the fragment's view, so it
        // is not cancelled when the fragment view goes away.
        val decorView = activity.window.decorView
        val firstFill = Runnable { notifyDataChanged() }
        decorView.postDelayed(firstFill, 300)
        // Removing the runnable when the view lifecycle is destroyed keeps the delayed
        // notifyDataChanged from running against a dataBinding that no longer has a view.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                decorView.removeCallbacks(firstFill)
            }
        })

        // Every option change while this view exists leads to a full rebuild of the list through
        // localReceiver.
        LocalBroadcastManager.getInstance(activity)
            .registerReceiver(
                localReceiver,
                IntentFilter("ACTION_ON_MATCH_OPTION_CHANGED")
            )

        // Unregistration is tied to the fragment's own lifecycle rather than the view lifecycle,
        // so it happens only when the fragment itself is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Reuses the row rendering of MatchResultAdapter and adds a per-match clear button to the rows
     * produced by four of its converters. Rows from other converters keep what the superclass
     * sets.
     */
    inner class MyAdapter : CalculatorMatchOptionActivity.MatchResultAdapter(activity) {

        /**
         * One listener is shared by all rows. The match id comes from the view tag set in the
         * convert methods, and the cast requires that tag to be a String. Passing null to
         * putMatchOption clears that one match. The list refreshes only if an
         * "ACTION_ON_MATCH_OPTION_CHANGED" broadcast follows.
         */
        private val clearClick: View.OnClickListener = View.OnClickListener { v ->
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            val matchId = v.tag as String
            BetManager.putMatchOption(
                activity,
                matchId,
                null
            )
        }

        /**
         * The superclass binds the row first, and then the clear button is shown and tagged. A
         * null binding skips the button but still runs the superclass binding.
         */
        override fun convertScore(
            binding: ItemCalculatorMatchOptionScoreBinding?,
            item: JSONObject
        ) {
            super.convertScore(binding, item)
            val o = item.getString("matchId")
            binding?.let { b ->
                b.clearIv.visibility = View.VISIBLE
                b.clearIv.tag = o
                b.clearIv.setOnClickListener(clearClick)
            }
        }

        /**
         * Same steps as convertScore: superclass binding first, then the clear button is shown and
         * tagged with this row's matchId.
         */
        override fun convertTotalGoalBK(
            binding: ItemCalculatorMatchOptionTotalGoalBkBinding?,
            item: JSONObject
        ) {
            super.convertTotalGoalBK(binding, item)
            val o = item.getString("matchId")
            binding?.let { b ->
                b.clearIv.visibility = View.VISIBLE
                b.clearIv.tag = o
                b.clearIv.setOnClickListener(clearClick)
            }
        }

        /**
         * Same steps as convertScore for this row type. The tag must be refreshed on every bind
         * because recycled views keep the previous row's tag.
         */
        override fun convertWdlLet(
            binding: ItemCalculatorMatchOptionWdlLetBinding?,
            item: JSONObject
        ) {
            super.convertWdlLet(binding, item)
            val o = item.getString("matchId")
            binding?.let { b ->
                b.clearIv.visibility = View.VISIBLE
                b.clearIv.tag = o
                b.clearIv.setOnClickListener(clearClick)
            }
        }

        /**
         * Same steps as convertScore for this row type. A null matchId would leave a null tag, and
         * clearClick would then fail on its String cast.
         */
        override fun convertWlLetBK(
            binding: ItemCalculatorMatchOptionWlLetBkBinding?,
            item: JSONObject
        ) {
            super.convertWlLetBK(binding, item)
            val o = item.getString("matchId")
            binding?.let { b ->
                b.clearIv.visibility = View.VISIBLE
                b.clearIv.tag = o
                b.clearIv.setOnClickListener(clearClick)
            }
        }
    }

    /**
     * Any action other than the option-changed one is ignored. The receiver fires while the
     * fragment is registered, even when no match remains.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_MATCH_OPTION_CHANGED" -> {
                    notifyDataChanged()
                }
            }
        }
    }

    /**
     * Walks BetManager.getMatches() in order and rebuilds the whole list on each call. A match
     * with a result count of zero is skipped entirely. For example, match A with two selections
     * and game type 3, and match B with none, gives [A, type-3 row, spacer] and matchCount 1. A
     * game type outside 0 to 8 still adds the match and its spacer, but no option row.
     */
    private fun notifyDataChanged() {
        val list = mutableListOf<JSONObject>()
        var matchCount = 0
        BetManager.getMatches().forEach { original ->
            val matchId = original.getString("matchId")
            if (BetManager.getResultCount(matchId) > 0) {
                matchCount += 1
                list.add(original)

                // Option row depends on the play type chosen for this match
                when (BetManager.getGameType(matchId)) {
                    // Game types 0 and 1 share item type 1 and put no gameType key. The row is
                    // left for the adapter to fill, with the hideMore and hideName flags set.
                    0, 1 -> {
                        val item = JSONObject().apply {
                            put("itemType", 1)
                            put("matchId", matchId)
                            put("hideMore", true)
                            put("hideName", false)
                        }
                        list.add(item)
                    }
                    // A 7-column grid of 31 cells. The first 12 codes plus the span-2 cell take 14
                    // spans, which is two rows. The next 4 codes plus the span-3 cell take 7
                    // spans, which is one row. The last 12 codes plus the span-2 cell take two
                    // more rows, so the grid has five full rows.
                    2 -> {
                        val item = JSONObject().apply {
                            put("itemType", 2)
                            put("gameType", 2)
                            put("spanCount", 7)
                            put("matchId", matchId)
                            put("list", JSONArray().apply {
                                add(JSONObject().apply { put("code", "s01s00") })
                                add(JSONObject().apply { put("code", "s02s00") })
                                add(JSONObject().apply { put("code", "s02s01") })
                                add(JSONObject().apply { put("code", "s03s00") })
                                add(JSONObject().apply { put("code", "s03s01") })
                                add(JSONObject().apply { put("code", "s03s02") })
                                add(JSONObject().apply { put("code", "s04s00") })
                                add(JSONObject().apply { put("code", "s04s01") })
                                add(JSONObject().apply { put("code", "s04s02") })
                                add(JSONObject().apply { put("code", "s05s00") })
                                add(JSONObject().apply { put("code", "s05s01") })
                                add(JSONObject().apply { put("code", "s05s02") })
                                add(JSONObject().apply {
                                    put("code", "s1sh")
                                    put("spanSize", 2)
                                })
                                add(JSONObject().apply { put("code", "s00s00") })
                                add(JSONObject().apply { put("code", "s01s01") })
                                add(JSONObject().apply { put("code", "s02s02") })
                                add(JSONObject().apply { put("code", "s03s03") })
                                add(JSONObject().apply {
                                    put("code", "s1sd")
                                    put("spanSize", 3)
                                })
                                add(JSONObject().apply { put("code", "s00s01") })
                                add(JSONObject().apply { put("code", "s00s02") })
                                add(JSONObject().apply { put("code", "s01s02") })
                                add(JSONObject().apply { put("code", "s00s03") })
                                add(JSONObject().apply { put("code", "s01s03") })
                                add(JSONObject().apply { put("code", "s02s03") })
                                add(JSONObject().apply { put("code", "s00s04") })
                                add(JSONObject().apply { put("code", "s01s04") })
                                add(JSONObject().apply { put("code", "s02s04") })
                                add(JSONObject().apply { put("code", "s00s05") })
                                add(JSONObject().apply { put("code", "s01s05") })
                                add(JSONObject().apply { put("code", "s02s05") })
                                add(JSONObject().apply {
                                    put("code", "s1sa")
                                    put("spanSize", 2)
                                })
                            })
                        }
                        list.add(item)
                    }
                    // Eight codes in a 4-column grid fill exactly two rows.
                    3 -> {
                        val item = JSONObject().apply {
                            put("itemType", 3)
                            put("gameType", 3)
                            put("spanCount", 4)
                            put("matchId", matchId)
                            put("list", JSONArray().apply {
                                add(JSONObject().apply { put("code", "s0") })
                                add(JSONObject().apply { put("code", "s1") })
                                add(JSONObject().apply { put("code", "s2") })
                                add(JSONObject().apply { put("code", "s3") })
                                add(JSONObject().apply { put("code", "s4") })
                                add(JSONObject().apply { put("code", "s5") })
                                add(JSONObject().apply { put("code", "s6") })
                                add(JSONObject().apply { put("code", "s7") })
                            })
                        }
                        list.add(item)
                    }
                    // Nine codes in a 3-column grid form a 3 by 3 block. The order here sets the
                    // cell order.
                    4 -> {
                        val item = JSONObject().apply {
                            put("itemType", 4)
                            put("gameType", 4)
                            put("spanCount", 3)
                            put("matchId", matchId)
                            put("list", JSONArray().apply {
                                add(JSONObject().apply { put("code", "hh") })
                                add(JSONObject().apply { put("code", "hd") })
                                add(JSONObject().apply { put("code", "ha") })
                                add(JSONObject().apply { put("code", "dh") })
                                add(JSONObject().apply { put("code", "dd") })
                                add(JSONObject().apply { put("code", "da") })
                                add(JSONObject().apply { put("code", "ah") })
                                add(JSONObject().apply { put("code", "ad") })
                                add(JSONObject().apply { put("code", "aa") })
                            })
                        }
                        list.add(item)
                    }
                    // Game types 5 and 6 map to item type 6 with no gameType key. They use the
                    // same flags as the type 0 and 1 row.
                    5, 6 -> {
                        val item = JSONObject().apply {
                            put("itemType", 6)
                            put("matchId", matchId)
                            put("hideMore", true)
                            put("hideName", false)
                        }
                        list.add(item)
                    }
                    // No cell list or spanCount is given, so whatever this row shows comes from
                    // the adapter's own binding for item type 7.
                    7 -> {
                        val item = JSONObject().apply {
                            put("itemType", 7)
                            put("gameType", 7)
                            put("matchId", matchId)
                        }
                        list.add(item)
                    }
                    // A 7-column grid of 21 cells in three rows. The first row is seven label
                    // cells: a caption and six ranges. Each of the next two rows starts with a
                    // team label followed by six codes. Label cells carry a name and a null code,
                    // while code cells carry no name.
                    8 -> {
                        val item = JSONObject().apply {
                            put("itemType", 8)
                            put("gameType", 8)
                            put("spanCount", 7)
                            put("matchId", matchId)
                            put("list", JSONArray().apply {
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", activity.getString(R.string.score_margin))
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "1-5")
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "6-10")
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "11-15")
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "16-20")
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "21-25")
                                })
                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", "26+")
                                })

                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", activity.getString(R.string.away_team))
                                })
                                add(JSONObject().apply { put("code", "l1") })
                                add(JSONObject().apply { put("code", "l2") })
                                add(JSONObject().apply { put("code", "l3") })
                                add(JSONObject().apply { put("code", "l4") })
                                add(JSONObject().apply { put("code", "l5") })
                                add(JSONObject().apply { put("code", "l6") })

                                add(JSONObject().apply {
                                    put("code", null)
                                    put("name", activity.getString(R.string.home_team))
                                })
                                add(JSONObject().apply { put("code", "w1") })
                                add(JSONObject().apply { put("code", "w2") })
                                add(JSONObject().apply { put("code", "w3") })
                                add(JSONObject().apply { put("code", "w4") })
                                add(JSONObject().apply { put("code", "w5") })
                                add(JSONObject().apply { put("code", "w6") })
                            })
                        }
                        list.add(item)
                    }
                }

                // Item type 5 with dp 5 is added after every kept match, so each match group ends
                // with its own spacer.
                list.add(JSONObject().apply {
                    put("itemType", 5)
                    put("dp", 5)
                })
            }
        }

        // setNewData replaces the adapter's data with the freshly built list. Nothing from the
        // previous list is kept.
        adapter.setNewData(list)

        // The count is wrapped in a font tag before it is formatted into selected_x. That string
        // must take one string argument for String.format to place it.
        val msg = String.format(
            activity.getString(R.string.selected_x),
            "<font color='#fe3844'>$matchCount</font>"
        )
        // Html.fromHtml turns the font tag into styled text, so the count is shown in its own
        // color.
        dataBinding.matchCount.text = Html.fromHtml(msg)
        // Zero kept matches close the fragment. This covers the first fill when nothing is
        // selected, as well as a rebuild after the last match is cleared.
        if (matchCount == 0) {
            AppUtils.resetClickTime()
            doClose()
        }
    }


    companion object {
        /**
         * Takes no arguments and puts no Bundle on the fragment, so all state comes from
         * BetManager when the list is built.
         */
        fun newInstance(): FragmentCalculatorMatchResult {
            return FragmentCalculatorMatchResult()
        }
    }
}
