/*
 * Presents a bottom sheet where the user picks bet results for one match, with every pick kept in
 * BetManager rather than in this activity. onCreate reads the match id, slides the panel in over a
 * dimmed backdrop, and has initNet build a fixed list of option blocks for MatchResultAdapter.
 * Each pickable cell carries a JSONObject tag of matchId, gameType and gameResult.code, and
 * optionClick turns a tap into a change of BetManager's per-match entry, which holds one gameType
 * and an array of chosen codes. Rows draw their state by asking BetManager on every bind, so after
 * a change the visible rows are rebound through refreshVisibleItemSilent and the counter through
 * notifyDataChanged. Both run from the clear button or from an ACTION_ON_MATCH_OPTION_CHANGED
 * local broadcast, and nested grid adapters draw the score-like blocks using the parent's click
 * listener.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemCalculatorMatchOptionScoreBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionTotalGoalBkBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionWdlLetBinding
import com.app.alescore.databinding.ItemCalculatorMatchOptionWlLetBkBinding
import com.app.alescore.databinding.ItemCalculatorMatchResultBinding
import com.app.alescore.databinding.ItemScoreDifferenceOptionBinding
import com.app.alescore.databinding.ItemScoreOptionBinding
import com.app.alescore.databinding.ItemViewSpaceBinding
import com.app.alescore.util.App
import com.bumptech.glide.Glide
import com.dxvs.android.R

import unnamed.BetManager
import unnamed.AppUtils
import unnamed.SpHelper

/**
 * Hosts the sheet for a single match id. Selection state is read from and written to BetManager,
 * so the activity itself keeps only views, the id and the adapter.
 */
class CalculatorMatchOptionActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, matchId: String?) {
            val intent = Intent(activity, CalculatorMatchOptionActivity::class.java)
            intent.putExtra("matchId", matchId)
            activity.startActivity(intent)
            // The system transition is switched off because onCreate runs its own slide-in
            // animation on mainView.
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * These lazy lookups must first be read after setContentView. A read before it would find
     * nothing and cache that null for the life of the activity.
     */
    private val clearIv by lazy { findViewById<ImageView>(R.id.clearIv) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val ok by lazy { findViewById<View>(R.id.ok) }
    private val closeView by lazy { findViewById<View>(R.id.closeView) }
    private val mainBackground by lazy { findViewById<View>(R.id.mainBackground) }
    private val mainView by lazy { findViewById<View>(R.id.mainView) }
    /**
     * Shows the pick count for this match; only notifyDataChanged writes it.
     */
    private val selectedCount by lazy { findViewById<TextView>(R.id.selectedCount) }
    /**
     * Read once from the intent in onCreate. Every BetManager query here and in the rows uses this
     * value, and rows copy it into their own "matchId" keys.
     */
    private var matchId: String? = null
    /**
     * Assigned in onCreate before the receiver is registered. refreshVisibleItemSilent and initNet
     * read it, so no refresh may run before that point, and the order in onCreate keeps that true.
     */
    private lateinit var adapter: MatchResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchId = intent.getStringExtra("matchId")
        // A transparent window lets the previous screen show through, with mainBackground drawing
        // the dim layer above it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Content is set before any lazy view property is touched, which the lazy lookups above
        // require.
        setContentView(R.layout.act_calculator_match_option)
        // Tints the clear icon with the opaque grey ARGB value 0xFF999999.
        clearIv.setColorFilter(0xFF999999.toInt())
        // Drops every pick for this match, then rebinds the visible rows and the counter so the
        // sheet matches BetManager at once. isRapidClick swallows a second tap that arrives too
        // soon after the first.
        clearIv.setOnClickListener {
            if (AppUtils.isRapidClick()) {
                return@setOnClickListener
            }
            BetManager.removeMatchOption(activity, matchId)
            refreshVisibleItemSilent()
            notifyDataChanged()
        }
        // The adapter starts without rows; initNet fills it after setup.
        adapter = MatchResultAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        // The confirm button, the close area and the dim backdrop all go through onBackPressed, so
        // every exit plays the slide-out.
        ok.setOnClickListener { onBackPressed() }
        // Any touch event on closeView closes the sheet, including the first ACTION_DOWN, and
        // returning true consumes the whole gesture.
        closeView.setOnTouchListener { _, _ ->
            onBackPressed()
            true
        }
        mainBackground.setOnClickListener {
            onBackPressed()
        }
        // Starts fully transparent so animateBackgroundColor can fade it to 0x88000000, black at
        // alpha 0x88, over 300 ms while the panel slides up.
        mainBackground.setBackgroundColor(Color.TRANSPARENT)
        val inAnimation = AnimationUtils.loadAnimation(activity, R.anim.in_from_bottom)
        // fillAfter keeps the panel at its end position once the slide-in finishes.
        inAnimation.fillAfter = true
        mainView?.startAnimation(inAnimation)
        AppUtils.animateBackgroundColor(mainBackground, Color.TRANSPARENT, 0x88000000.toInt(), 300L, null)
        // Picks made elsewhere reach this screen only through this action, and the receiver
        // rebinds rows and the counter when it arrives.
        val intentFilter = IntentFilter("ACTION_ON_MATCH_OPTION_CHANGED")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // Unregistering on ON_DESTROY pairs with the registration above, so a destroyed sheet no
        // longer receives broadcasts.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
        // Must run after bindToRecyclerView, because it calls setNewData on the bound adapter.
        initNet()
        // Picks the row to show first. With no picks it is row 0. With picks of gameType 3 or 4 it
        // is row 3 or 4, which in the suspended-match list from initNet are the blocks of those
        // same game types: the match card is row 0, followed by itemTypes 1 to 4. Any other game
        // type starts at row 0.
        val pos = BetManager.run {
            if (getResultCount(matchId) == 0) {
                0
            } else {
                when (getGameType(matchId)) {
                    3 -> {
                        3
                    }

                    4 -> {
                        4
                    }

                    else -> {
                        0
                    }
                }
            }
        }
        // If the layout manager is not a LinearLayoutManager, the as? cast yields null and no
        // scroll happens. A GridLayoutManager would still pass, since it is a subclass.
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // Offset 0 puts the chosen row at the top edge of the list.
        layoutManager?.scrollToPositionWithOffset(pos, 0)
    }

    /**
     * This property is initialized when the activity is constructed, so it already exists when
     * onCreate registers it.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_MATCH_OPTION_CHANGED" -> {
                    // Rebinding rows first and then the counter makes both show the same
                    // BetManager state after a change.
                    refreshVisibleItemSilent()
                    notifyDataChanged()
                }
            }
        }
    }

    /**
     * Builds the row list once per screen. Each row is a JSONObject whose "itemType" equals one of
     * MatchResultAdapter's type constants, and whose other keys feed that type's convert method.
     * With a null match id no row is added, not even the trailing space, and the adapter gets an
     * empty list.
     */
    private fun initNet() {
        val list=mutableListOf<JSONObject>()
        if (matchId != null) {
            run {
                list.add(
                    JSONObject().apply {
                        // The match header card is the first row whenever an id exists.
                        this["itemType"] = 0
                        this["matchId"] = matchId
                    })
            }
            // isMatchSuspended chooses between two fixed sets of blocks: itemTypes 1 to 4 when
            // true, itemTypes 6 to 8 otherwise. Both sets end with the shared space row.
            if (BetManager.isMatchSuspended(matchId)) {
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 1
                            this["matchId"] = matchId
                            // hideMore hides this block's more-options button; on this screen that
                            // button would only open another sheet for the same match.
                            this["hideMore"] = true
                        })
                }
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 2
                            // gameType drives the odds, the selection state and the block title
                            // read in convertScore.
                            this["gameType"] = 2
                            // Seven columns, which the span sizes below fill exactly, row by row.
                            this["spanCount"] = 7
                            this["matchId"] = matchId
                            this["list"] = JSONArray().apply {
                                add(JSONObject().apply {
                                    this["code"] = "s01s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s03s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s03s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s03s02"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s04s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s04s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s04s02"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s05s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s05s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s05s02"
                                })
                                add(JSONObject().apply {
                                    // Twelve single cells plus this 2-column cell make 14, which
                                    // is two full rows of 7.
                                    this["code"] = "s1sh"
                                    this["spanSize"] = 2
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s00"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s01s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s02"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s03s03"
                                })
                                add(JSONObject().apply {
                                    // Four single cells plus this 3-column cell fill exactly one
                                    // row of 7.
                                    this["code"] = "s1sd"
                                    this["spanSize"] = 3
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s01"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s02"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s01s02"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s03"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s01s03"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s03"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s04"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s01s04"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s04"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s00s05"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s01s05"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s02s05"
                                })
                                add(JSONObject().apply {
                                    // Twelve more single cells plus this 2-column cell again make
                                    // 14, which is two rows of 7, so the grid ends on a full row.
                                    this["code"] = "s1sa"
                                    this["spanSize"] = 2
                                })
                            }
                        })
                }
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 3
                            this["gameType"] = 3
                            // Eight single cells in 4 columns give two full rows.
                            this["spanCount"] = 4
                            this["matchId"] = matchId
                            this["list"] = JSONArray().apply {
                                add(JSONObject().apply {
                                    this["code"] = "s0"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s1"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s2"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s3"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s4"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s5"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s6"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "s7"
                                })
                            }
                        })
                }
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 4
                            this["gameType"] = 4
                            // Nine single cells in 3 columns give three full rows.
                            this["spanCount"] = 3
                            this["matchId"] = matchId
                            this["list"] = JSONArray().apply {
                                add(JSONObject().apply {
                                    this["code"] = "hh"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "hd"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "ha"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "dh"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "dd"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "da"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "ah"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "ad"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "aa"
                                })
                            }
                        })
                }
            } else {
                run {
                    list.add(
                        JSONObject().apply {
                            // The first block of the non-suspended set, bound by convertWlLetBK.
                            // Its more-options button is hidden here for the same reason as above.
                            this["itemType"] = 6
                            this["matchId"] = matchId
                            this["hideMore"] = true
                        })
                }
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 7
                            // Carries no list. convertTotalGoalBK reads its two options straight
                            // from BetManager with the codes "h" and "l".
                            this["gameType"] = 7
                            this["matchId"] = matchId
                        })
                }
                run {
                    list.add(
                        JSONObject().apply {
                            this["itemType"] = 8
                            this["gameType"] = 8
                            // With spanCount 7 the 21 cells below form three rows. The first row
                            // is all labels: a heading and six ranges. Each of the next two rows
                            // starts with a team label and is followed by six codes.
                            this["spanCount"] = 7
                            this["matchId"] = matchId
                            this["list"] = JSONArray().apply {
                                add(JSONObject().apply {
                                    // A null code marks a label cell. OptionScoreDifferenceAdapter
                                    // draws it grey with the "name" text and gives it no click.
                                    this["code"] = null
                                    this["name"] = activity.getString(R.string.score_margin)
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "1-5"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "6-10"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "11-15"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "16-20"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "21-25"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = "26+"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = activity.getString(R.string.away_team)
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l1"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l2"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l3"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l4"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l5"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "l6"
                                })
                                add(JSONObject().apply {
                                    this["code"] = null
                                    this["name"] = activity.getString(R.string.home_team)
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w1"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w2"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w3"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w4"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w5"
                                })
                                add(JSONObject().apply {
                                    this["code"] = "w6"
                                })
                            }
                        })
                }
            }
            list.add(
                JSONObject().apply {
                    // A trailing space row. It has no "dp" key, so convertItem keeps the layout's
                    // own height.
                    this["itemType"] = 5
                })
        }
        // setNewData replaces any earlier rows. The counter is then filled from BetManager so it
        // is right before any pick is made.
        adapter.setNewData(list)
        notifyDataChanged()
    }

    /**
     * Rebinds only the on-screen rows, in place, by calling adapter.convert on their existing
     * holders instead of a notify call. Nested grids therefore keep their adapters, and
     * RecyclerView runs no change animation. Positions are adapter positions, which count header
     * views, so data index = position − headerLayoutCount. For example, with 1 header and 5 rows,
     * positions 1 to 5 map to items 0 to 4 and position 0 is skipped.
     */
    private fun refreshVisibleItemSilent() {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        // If nothing is visible, both calls return RecyclerView.NO_POSITION (−1). The range −1..−1
        // then fails the bounds check below, so no row is touched.
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        for (postion in firstVisibleItem..lastVisibleItem) {
            val headCount = adapter.headerLayoutCount
            val allCount = adapter.data.size + adapter.headerLayoutCount
            // The bound is recomputed on every pass, but only positions that hold data rows are
            // rebound; header and footer positions fall outside it.
            if (postion in headCount until allCount) {
                // A visible position may still have no attached holder, and its item may not be a
                // JSONObject. Either case is skipped by the null check that follows.
                val holder = recyclerView.findViewHolderForAdapterPosition(postion) as BindingHolder?
                val item = adapter.getItem(postion - adapter.headerLayoutCount) as? JSONObject
                if (holder != null && item != null) {
                    adapter.convert(holder, item)
                }
            }
        }
    }

    /**
     * Updates only the counter text, not the list. For example, with 3 picks the string <font
     * color='#fe3844'>3</font> is put into the format slot of R.string.selected_x, and
     * Html.fromHtml renders the number in that color.
     */
    private fun notifyDataChanged() {
        val countStr =
            "<font color='#fe3844'>" + BetManager.getResultCount(matchId) + "</font>"
        val text = String.format(activity.getString(R.string.selected_x), countStr)
        selectedCount?.text = Html.fromHtml(text)
    }

    /**
     * Turns off the system exit animation, because onBackPressed has already slid the panel out by
     * the time finish runs.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Closing runs in two stages. The panel slides down and the backdrop fades from 0x88000000 to
     * transparent over 300 ms, and only onAnimationEnd performs the real back press.
     * isRapidClickWithin(500L) drops repeat calls within a window longer than the fade, so a
     * second tap neither restarts the slide nor closes twice.
     */
    override fun onBackPressed() {
        if (AppUtils.isRapidClickWithin(500L)) {
            return
        }
        try {
            val outAnimation = AnimationUtils.loadAnimation(activity, R.anim.out_to_bottom)
            outAnimation.fillAfter = true
            outAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The qualified super call reaches BaseActivity's onBackPressed directly,
                    // skipping this override and its animation; calling onBackPressed() here would
                    // loop back into the animation.
                    super@CalculatorMatchOptionActivity.onBackPressed()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })

            mainView?.startAnimation(outAnimation)
            AppUtils.animateBackgroundColor(mainBackground, 0x88000000.toInt(), Color.TRANSPARENT, 300L, null)

        } catch (ex: Exception) {
            ex.printStackTrace()
            super.onBackPressed()
        }
    }

    /**
     * Binds the rows built by initNet. The type constants match the "itemType" values used there,
     * and each constant is registered against a layout in init. Every bind reads odds, lines and
     * picks from BetManager, so redrawing a row is enough to show any change. The convert methods
     * are open, so a subclass can replace how any single block is drawn.
     */
    open class MatchResultAdapter(val activity: BaseActivity) :
        BindingAdapter(null) {
        companion object {
            const val TYPE_MATCH = 0
            const val TYPE_WDL_AND_LET = 1
            const val TYPE_SCORE = 2
            const val TYPE_TOTAL_GOAL = 3
            const val TYPE_HALF_FULL = 4
            const val TYPE_SPACE = 5
            const val TYPE_WL_AND_LET_BK = 6
            const val TYPE_TOTAL_GOAL_BK = 7
            const val TYPE_SCORE_DIFFERENCE_BK = 8
        }

        /**
         * Four types share item_calculator_match_option_score. convertItem tells them apart:
         * TYPE_SCORE_DIFFERENCE_BK gets OptionScoreDifferenceAdapter, and the other three get
         * OptionScoreAdapter.
         */
        init {
            multiTypeDelegate = ItemTypeProvider().apply {
                registerItemType(TYPE_MATCH, R.layout.item_calculator_match_result)
                    .registerItemType(TYPE_WDL_AND_LET, R.layout.item_calculator_match_option_wdl_let)
                    .registerItemType(TYPE_SCORE, R.layout.item_calculator_match_option_score)
                    .registerItemType(TYPE_TOTAL_GOAL, R.layout.item_calculator_match_option_score)
                    .registerItemType(TYPE_HALF_FULL, R.layout.item_calculator_match_option_score)
                    .registerItemType(TYPE_SPACE, R.layout.item_view_space)
                    .registerItemType(TYPE_WL_AND_LET_BK, R.layout.item_calculator_match_option_wl_let_bk)
                    .registerItemType(TYPE_TOTAL_GOAL_BK, R.layout.item_calculator_match_option_total_goal_bk)
                    .registerItemType(TYPE_SCORE_DIFFERENCE_BK, R.layout.item_calculator_match_option_score)
            }
        }

        /**
         * Resets one option cell for a bound row. Odds of exactly 0.0 mark the option as
         * unavailable: the cell gets no ripple background, a "-" title and hidden odds. Otherwise
         * the theme's selectableItemBackground is resolved to a drawable, and the odds are shown
         * with two decimals, so 1.5 becomes "1.50". The title is set back to black in both cases
         * because the holder may come from a picked state; selectOption, called afterwards, turns
         * picked cells red.
         */
        private fun initOption(
            view: View,
            title: TextView,
            odd: TextView,
            data: Double,
            titleStr: String
        ) {
            if (data == 0.0) {
                view.background = null
                title.setTextColor(Color.BLACK)
                title.text = "-"
                odd.visibility = View.GONE
            } else {
                val outValue = TypedValue()
                activity.theme.resolveAttribute(
                    R.attr.selectableItemBackground,
                    outValue,
                    true
                )
                view.background =
                    ContextCompat.getDrawable(activity, outValue.resourceId)
                title.setTextColor(Color.BLACK)
                title.text = titleStr
                odd.visibility = View.VISIBLE
                odd.setTextColor(Color.BLACK)
                odd.text = String.format("%.2f", data)
            }
        }

        /**
         * The tag is what optionClick reads. Every convert method sets it again on each bind, so a
         * recycled view never keeps another row's tag.
         */
        private fun setOptionClick(view: View, tag: JSONObject) {
            view.tag = tag
            view.setOnClickListener(optionClick)
        }

        /**
         * Dispatches on the holder's view type. A binding of an unexpected class becomes null
         * through as?, and each converter returns early on null.
         */
        override fun convertItem(baseViewHolder: BindingHolder, item: JSONObject) {
            when (baseViewHolder.itemViewType) {
                TYPE_SPACE -> {
                    // An optional "dp" key sets the spacer height, converted to pixels. Rows from
                    // initNet carry no "dp", so the layout height stays.
                    val vb = baseViewHolder.dataBinding as? ItemViewSpaceBinding
                    vb?.run {
                        val dp = item.getFloat("dp")
                        if (dp != null) {
                            this.viewSpace.layoutParams.height =
                                AppUtils.dpToPx(activity, dp)
                        }
                    }
                }

                TYPE_MATCH -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchResultBinding
                    convertMatch(binding, item)
                }

                TYPE_WDL_AND_LET -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchOptionWdlLetBinding
                    convertWdlLet(binding, item)
                }


                TYPE_WL_AND_LET_BK -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchOptionWlLetBkBinding
                    convertWlLetBK(binding, item)
                }

                TYPE_TOTAL_GOAL_BK -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchOptionTotalGoalBkBinding
                    convertTotalGoalBK(binding, item)
                }

                // These three types share one converter because they use the same layout and grid
                // handling. Only the row's list, spanCount and gameType differ.
                TYPE_SCORE,
                TYPE_TOTAL_GOAL,
                TYPE_HALF_FULL -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchOptionScoreBinding
                    convertScore(binding, item)
                }

                TYPE_SCORE_DIFFERENCE_BK -> {
                    val binding =
                        baseViewHolder.dataBinding as? ItemCalculatorMatchOptionScoreBinding
                    convertScoreDifference(binding, item)
                }
            }
        }

        /**
         * Binds the two-line block for game types 5 and 6, each with two cells: code "0" is
         * labelled hdp_away_win and code "3" hdp_home_win. The order of steps matters. initOption
         * first resets every cell, then the line value is drawn, then selectOption paints the
         * picked codes, and finally the more-options button and the click tags are set.
         */
        @SuppressLint("SetTextI18n")
        open fun convertWlLetBK(
            binding: ItemCalculatorMatchOptionWlLetBkBinding?,
            item: JSONObject
        ) {
            binding ?: return
            val matchId = item.getString("matchId")
            // When the row has no "hideName" key, getBooleanValue returns false and the name stays
            // visible.
            if (item.getBooleanValue("hideName")) {
                binding.nameTv.visibility = View.GONE
            } else {
                binding.nameTv.visibility = View.VISIBLE
            }
            initOption(
                binding.wdlActionLayout.wdlWin,
                binding.wdlActionLayout.wdlWinTv,
                binding.wdlActionLayout.wdlWinOdds,
                BetManager.getOdds(matchId, 5, "0"),
                activity.getString(R.string.hdp_away_win)
            )
            initOption(
                binding.wdlActionLayout.wdlLose,
                binding.wdlActionLayout.wdlLoseTv,
                binding.wdlActionLayout.wdlLoseOdds,
                BetManager.getOdds(matchId, 5, "3"),
                activity.getString(R.string.hdp_home_win)
            )
            if (BetManager.isSingleBet(matchId, 5)) {
                binding.wdlActionLayout.wdlSingle.visibility = View.VISIBLE
            } else {
                binding.wdlActionLayout.wdlSingle.visibility = View.GONE
            }
            // The sign of the line picks the style. 0.0 shows "0" on the neutral drawable. A
            // positive line shows "+" with 0xFFFE3844 text on a 0xFFF9E5E6 fill, and anything else
            // shows "−" with 0xFF009223 text on 0xFFE6F4E9. Math.abs on a Double keeps the
            // decimal, so −3.5 shows "−3.5" and 4.0 shows "+4.0".
            val point = BetManager.getGoalLine(matchId, 5)
            when {
                point == 0.0 -> {
                    binding.wdlActionLayout.wdlPoint.text = "0"
                    binding.wdlActionLayout.wdlPoint.setBackgroundResource(R.drawable.shape_tl_4_line_eeeeee_bg_f8f8f8)
                }

                point > 0 -> {
                    binding.wdlActionLayout.wdlPoint.text =
                        "+" + Math.abs(point)
                    binding.wdlActionLayout.wdlPoint.setTextColor(0xFFFE3844.toInt())
                    binding.wdlActionLayout.wdlPoint.setBackgroundColor(0xFFF9E5E6.toInt())
                }

                else -> {
                    binding.wdlActionLayout.wdlPoint.text =
                        "-" + Math.abs(point)
                    binding.wdlActionLayout.wdlPoint.setTextColor(0xFF009223.toInt())
                    binding.wdlActionLayout.wdlPoint.setBackgroundColor(0xFFE6F4E9.toInt())
                }
            }

            // The second line repeats the same two codes under game type 6, each with its own
            // odds.
            initOption(
                binding.wdlActionLayout.letWin,
                binding.wdlActionLayout.letWinTv,
                binding.wdlActionLayout.letWinOdds,
                BetManager.getOdds(matchId, 6, "0"),
                activity.getString(R.string.hdp_away_win)
            )
            initOption(
                binding.wdlActionLayout.letLose,
                binding.wdlActionLayout.letLoseTv,
                binding.wdlActionLayout.letLoseOdds,
                BetManager.getOdds(matchId, 6, "3"),
                activity.getString(R.string.hdp_home_win)
            )
            if (BetManager.isSingleBet(matchId, 6)) {
                binding.wdlActionLayout.letSingle.visibility = View.VISIBLE
            } else {
                binding.wdlActionLayout.letSingle.visibility = View.GONE
            }
            val letpoint = (BetManager.getGoalLine(matchId, 6)).toDouble()
            when {
                letpoint == 0.0 -> {
                    binding.wdlActionLayout.letPoint.text = "0"
                    binding.wdlActionLayout.letPoint.setBackgroundResource(R.drawable.shape_tl_4_line_eeeeee_bg_f8f8f8)
                }

                letpoint > 0 -> {
                    binding.wdlActionLayout.letPoint.text = "+" + Math.abs(letpoint)
                    binding.wdlActionLayout.letPoint.setTextColor(0xFFFE3844.toInt())
                    binding.wdlActionLayout.letPoint.setBackgroundColor(0xFFF9E5E6.toInt())
                }

                else -> {
                    binding.wdlActionLayout.letPoint.text =
                        "-" + Math.abs(letpoint)
                    binding.wdlActionLayout.letPoint.setTextColor(0xFF009223.toInt())
                    binding.wdlActionLayout.letPoint.setBackgroundColor(0xFFE6F4E9.toInt())
                }
            }

            // Picked codes are painted only after every initOption call, so the reset cannot undo
            // the red state.
            if (BetManager.hasResultCode(matchId, 5, "0")
            ) {
                selectOption(
                    binding.wdlActionLayout.wdlWin,
                    binding.wdlActionLayout.wdlWinTv,
                    binding.wdlActionLayout.wdlWinOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 5, "3")
            ) {
                selectOption(
                    binding.wdlActionLayout.wdlLose,
                    binding.wdlActionLayout.wdlLoseTv,
                    binding.wdlActionLayout.wdlLoseOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 6, "0")
            ) {
                selectOption(
                    binding.wdlActionLayout.letWin,
                    binding.wdlActionLayout.letWinTv,
                    binding.wdlActionLayout.letWinOdds
                )
            }

            if (BetManager.hasResultCode(matchId, 6, "3")
            ) {
                selectOption(
                    binding.wdlActionLayout.letLose,
                    binding.wdlActionLayout.letLoseTv,
                    binding.wdlActionLayout.letLoseOdds
                )
            }
            // Unless hidden, the button shows the number of codes picked for the match. The
            // sys_selected text has its newlines turned into <br/>, because Html.fromHtml treats
            // plain newlines as spaces, and the count follows in red on a new line. With no picks
            // the button shows sys_more_option.
            if (item.getBooleanValue("hideMore")) {
                binding.wdlActionLayout.moreOption.visibility = View.GONE
            } else {
                binding.wdlActionLayout.moreOption.visibility = View.VISIBLE
                val selectedCount = BetManager.getResultCount(matchId)
                if (selectedCount > 0) {

                    var text = activity.getString(R.string.sys_selected)
                    text = text.replace("\n", "<br/>") + "<br/>"
                    text = text + "<font color='#fe3844'>" + selectedCount + "</font>"
                    binding.wdlActionLayout.moreOptionTv.text = Html.fromHtml(text)
                } else {
                    binding.wdlActionLayout.moreOptionTv.text =
                        activity.getString(R.string.sys_more_option)
                }
                // The match id stored in the tag is what moreOptionClick reads to open the sheet
                // for that match.
                binding.wdlActionLayout.moreOption.tag = matchId
                binding.wdlActionLayout.moreOption.setOnClickListener(moreOptionClick)
            }
            // Each tag repeats the game type and code used for that cell's odds and selection
            // above, so a tap toggles exactly the option shown.
            setOptionClick(
                binding.wdlActionLayout.wdlWin, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 5
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "0"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.wdlLose, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 5
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "3"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.letWin, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 6
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "0"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.letLose, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 6
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "3"
                    }
                })
        }

        /**
         * Follows the same flow as convertWlLetBK, but for the three-option game types 0 and 1:
         * code "3" is labelled win, "1" draw and "0" lose. Unlike the basketball block, line
         * values are passed through AppUtils.formatNumber rather than shown as raw Double text.
         */
        @SuppressLint("SetTextI18n")
        open fun convertWdlLet(
            binding: ItemCalculatorMatchOptionWdlLetBinding?,
            item: JSONObject
        ) {
            binding ?: return
            val matchId = item.getString("matchId")
            if (item.getBooleanValue("hideName")) {
                binding.nameTv.visibility = View.GONE
            } else {
                binding.nameTv.visibility = View.VISIBLE
            }
            initOption(
                binding.wdlActionLayout.wdlWin,
                binding.wdlActionLayout.wdlWinTv,
                binding.wdlActionLayout.wdlWinOdds,
                BetManager.getOdds(matchId, 0, "3"),
                activity.getString(R.string.win)
            )
            initOption(
                binding.wdlActionLayout.wdlDraw,
                binding.wdlActionLayout.wdlDrawTv,
                binding.wdlActionLayout.wdlDrawOdds,
                BetManager.getOdds(matchId, 0, "1"),
                activity.getString(R.string.draw)
            )
            initOption(
                binding.wdlActionLayout.wdlLose,
                binding.wdlActionLayout.wdlLoseTv,
                binding.wdlActionLayout.wdlLoseOdds,
                BetManager.getOdds(matchId, 0, "0"),
                activity.getString(R.string.lose)
            )
            if (BetManager.isSingleBet(matchId, 0)) {
                binding.wdlActionLayout.wdlSingle.visibility = View.VISIBLE
            } else {
                binding.wdlActionLayout.wdlSingle.visibility = View.GONE
            }
            // The same sign rules as in convertWlLetBK apply: zero shows "0" with the neutral
            // drawable, positive shows "+" in red, and negative shows "−" in green.
            val point = BetManager.getGoalLine(matchId, 0)
            when {
                point == 0.0 -> {
                    binding.wdlActionLayout.wdlPoint.text = "0"
                    binding.wdlActionLayout.wdlPoint.setBackgroundResource(R.drawable.shape_tl_4_line_eeeeee_bg_f8f8f8)
                }

                point > 0 -> {
                    binding.wdlActionLayout.wdlPoint.text =
                        "+" + AppUtils.formatNumber(Math.abs(point))
                    binding.wdlActionLayout.wdlPoint.setTextColor(0xFFFE3844.toInt())
                    binding.wdlActionLayout.wdlPoint.setBackgroundColor(0xFFF9E5E6.toInt())
                }

                else -> {
                    binding.wdlActionLayout.wdlPoint.text =
                        "-" + AppUtils.formatNumber(Math.abs(point))
                    binding.wdlActionLayout.wdlPoint.setTextColor(0xFF009223.toInt())
                    binding.wdlActionLayout.wdlPoint.setBackgroundColor(0xFFE6F4E9.toInt())
                }
            }
            initOption(
                binding.wdlActionLayout.letWin,
                binding.wdlActionLayout.letWinTv,
                binding.wdlActionLayout.letWinOdds,
                BetManager.getOdds(matchId, 1, "3"),
                activity.getString(R.string.win)
            )
            initOption(
                binding.wdlActionLayout.letDraw,
                binding.wdlActionLayout.letDrawTv,
                binding.wdlActionLayout.letDrawOdds,
                BetManager.getOdds(matchId, 1, "1"),
                activity.getString(R.string.draw)
            )
            initOption(
                binding.wdlActionLayout.letLose,
                binding.wdlActionLayout.letLoseTv,
                binding.wdlActionLayout.letLoseOdds,
                BetManager.getOdds(matchId, 1, "0"),
                activity.getString(R.string.lose)
            )
            if (BetManager.isSingleBet(matchId, 1)) {
                binding.wdlActionLayout.letSingle.visibility = View.VISIBLE
            } else {
                binding.wdlActionLayout.letSingle.visibility = View.GONE
            }
            val letpoint = BetManager.getGoalLine(matchId, 1)
            when {
                letpoint == 0.0 -> {
                    binding.wdlActionLayout.letPoint.text = "0"
                    binding.wdlActionLayout.letPoint.setBackgroundResource(R.drawable.shape_tl_4_line_eeeeee_bg_f8f8f8)
                }

                letpoint > 0 -> {
                    binding.wdlActionLayout.letPoint.text =
                        "+" + AppUtils.formatNumber(Math.abs(letpoint))
                    binding.wdlActionLayout.letPoint.setTextColor(0xFFFE3844.toInt())
                    binding.wdlActionLayout.letPoint.setBackgroundColor(0xFFF9E5E6.toInt())
                }

                else -> {
                    binding.wdlActionLayout.letPoint.text =
                        "-" + AppUtils.formatNumber(Math.abs(letpoint))
                    binding.wdlActionLayout.letPoint.setTextColor(0xFF009223.toInt())
                    binding.wdlActionLayout.letPoint.setBackgroundColor(0xFFE6F4E9.toInt())
                }
            }

            // Picked codes are painted after all six initOption calls so they keep their red
            // state.
            if (BetManager.hasResultCode(matchId, 0, "3")
            ) {
                selectOption(
                    binding.wdlActionLayout.wdlWin,
                    binding.wdlActionLayout.wdlWinTv,
                    binding.wdlActionLayout.wdlWinOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 0, "1")
            ) {
                selectOption(
                    binding.wdlActionLayout.wdlDraw,
                    binding.wdlActionLayout.wdlDrawTv,
                    binding.wdlActionLayout.wdlDrawOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 0, "0")
            ) {
                selectOption(
                    binding.wdlActionLayout.wdlLose,
                    binding.wdlActionLayout.wdlLoseTv,
                    binding.wdlActionLayout.wdlLoseOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 1, "3")
            ) {
                selectOption(
                    binding.wdlActionLayout.letWin,
                    binding.wdlActionLayout.letWinTv,
                    binding.wdlActionLayout.letWinOdds
                )
            }

            if (BetManager.hasResultCode(matchId, 1, "1")
            ) {
                selectOption(
                    binding.wdlActionLayout.letDraw,
                    binding.wdlActionLayout.letDrawTv,
                    binding.wdlActionLayout.letDrawOdds
                )
            }
            if (BetManager.hasResultCode(matchId, 1, "0")
            ) {
                selectOption(
                    binding.wdlActionLayout.letLose,
                    binding.wdlActionLayout.letLoseTv,
                    binding.wdlActionLayout.letLoseOdds
                )
            }
            // The more-options button follows the same rules as in convertWlLetBK; its tag is the
            // match id for moreOptionClick.
            if (item.getBooleanValue("hideMore")) {
                binding.wdlActionLayout.moreOption.visibility = View.GONE
            } else {
                binding.wdlActionLayout.moreOption.visibility = View.VISIBLE
                val selectedCount = BetManager.getResultCount(matchId)
                if (selectedCount > 0) {
                    var text = activity.getString(R.string.sys_selected)
                    text = text.replace("\n", "<br/>") + "<br/>"
                    text = text + "<font color='#fe3844'>" + selectedCount + "</font>"
                    binding.wdlActionLayout.moreOptionTv.text = Html.fromHtml(text)
                } else {
                    binding.wdlActionLayout.moreOptionTv.text =
                        activity.getString(R.string.sys_more_option)
                }
                binding.wdlActionLayout.moreOption.tag = matchId
                binding.wdlActionLayout.moreOption.setOnClickListener(moreOptionClick)
            }
            // Six tags, one per cell, pair each cell with the same game type and code used for its
            // odds above.
            setOptionClick(
                binding.wdlActionLayout.wdlWin, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 0
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "3"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.wdlDraw, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 0
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "1"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.wdlLose, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 0
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "0"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.letWin, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 1
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "3"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.letDraw, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 1
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "1"
                    }
                })
            setOptionClick(
                binding.wdlActionLayout.letLose, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = 1
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "0"
                    }
                })
        }

        /**
         * Fills the header card from BetManager.findMatch. An unknown id falls back to an empty
         * JSONObject, so the text fields receive null, the time is formatted from 0, and isSame
         * reads as 0.
         */
        @SuppressLint("SetTextI18n")
        open fun convertMatch(
            binding: ItemCalculatorMatchResultBinding?,
            item: JSONObject
        ) {
            binding ?: return
            val matchId = item.getString("matchId")
            val matchDetail = BetManager.findMatch(matchId) ?: JSONObject()
            binding.numberTv.text = matchDetail.getString("matchNumStr")
            // The date pattern is the localized date_format_3 followed by hours and minutes.
            val time = AppUtils.formatDate(
                matchDetail.getLongValue("matchTime"),
                activity.getString(R.string.date_format_3) + " HH:mm"
            )
            binding.dateTv.text = time
            binding.leagueName.text = matchDetail.getString("leagueName")
            // Football and other matches place the teams differently. For football the side labels
            // stay fixed, and isSame sets the order: 0 puts the away name and logo on the left and
            // home on the right, and any other value reverses them. Other matches show away on the
            // left and home on the right, with labels to match.
            if (App.isFootballMatch(matchDetail)) {
                binding.leftDesc.text = "[" + activity.getString(R.string.home_team) + "]"
                binding.rightDesc.text = "[" + activity.getString(R.string.away_team) + "]"

                if (matchDetail.getIntValue("isSame") == 0) {
                    binding.leftName.text = getAwayName(matchDetail)
                    binding.rightName.text = getHomeName(matchDetail)
                    // The default team image is shown while the logo loads and when loading fails.
                    Glide.with(activity)
                        .load(
                            matchDetail.getString("awayLogo")
                        )
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(binding.leftLogo)
                    Glide.with(activity)
                        .load(
                            matchDetail.getString("homeLogo")
                        )
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(binding.rightLogo)
                } else {
                    binding.leftName.text = getHomeName(matchDetail)
                    binding.rightName.text = getAwayName(matchDetail)
                    Glide.with(activity)
                        .load(
                            matchDetail.getString("homeLogo")
                        )
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(binding.leftLogo)
                    Glide.with(activity)
                        .load(
                            matchDetail.getString("awayLogo")
                        )
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(binding.rightLogo)
                }
            } else {
                binding.leftDesc.text = "[" + activity.getString(R.string.away_team) + "]"
                binding.rightDesc.text = "[" + activity.getString(R.string.home_team) + "]"

                binding.leftName.text = getAwayName(matchDetail)
                binding.rightName.text = getHomeName(matchDetail)
                Glide.with(activity)
                    .load(
                        matchDetail.getString("awayLogo")
                    )
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(binding.leftLogo)
                Glide.with(activity)
                    .load(
                        matchDetail.getString("homeLogo")
                    )
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(binding.rightLogo)
            }
            // The whole match object is stored as the tag, so matchClick can read both its id and
            // its sport.
            binding.cardView.tag = matchDetail
            binding.cardView.setOnClickListener(matchClick)
        }

        /**
         * Draws a grid block through a nested OptionScoreAdapter. The first bind of a holder
         * creates the inner adapter, sets the column count and a span lookup over the captured
         * list, and loads the list. Later binds of the same holder only update matchId and
         * gameType and redraw, keeping the list and spans from that first bind. Picks change only
         * what BetManager returns, so a plain redraw shows them.
         */
        @SuppressLint("NotifyDataSetChanged")
        open fun convertScore(
            binding: ItemCalculatorMatchOptionScoreBinding?,
            item: JSONObject
        ) {
            val gameType = item.getIntValue("gameType")
            val spanCount = item.getIntValue("spanCount")
            // The list is converted on every bind, but only the first bind's copy reaches the
            // inner adapter and the span lookup.
            val sourceList = item.getJSONArray(
                "list"
            ).toJavaList(JSONObject::class.java)
            val matchId = item.getString("matchId")
            binding ?: return
            binding.nameTv.text =
                BetManager.getPlayTypeName(activity, gameType)
            if (BetManager.isSingleBet(matchId, gameType)) {
                binding.singleTv.visibility = View.VISIBLE
            } else {
                binding.singleTv.visibility = View.GONE
            }
            var adapter2 =
                binding.scoreRecycler.adapter as? OptionScoreAdapter
            if (adapter2 == null) {
                // optionClick is passed down so grid cells follow the same selection rules as the
                // parent's cells.
                adapter2 = OptionScoreAdapter(activity, matchId, gameType, optionClick)
                adapter2.bindToRecyclerView(binding.scoreRecycler)
                (binding.scoreRecycler.layoutManager as GridLayoutManager).run {
                    this.spanCount = spanCount
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Cells without an explicit "spanSize" take one column
                        override fun getSpanSize(position: Int): Int {
                            // For example, in the gameType 2 grid the cell with spanSize 3 takes 3
                            // of the 7 columns, and every cell without the key takes 1.
                            val spanSize = sourceList[position].getIntValue("spanSize")
                            return if (spanSize > 0) spanSize else 1
                        }
                    }
                }

                adapter2.setNewData(sourceList)
            } else {
                adapter2.gameType = gameType
                adapter2.matchId = matchId
                adapter2.notifyDataSetChanged()
            }
        }

        /**
         * Same flow as convertScore, but using OptionScoreDifferenceAdapter, whose label cells
         * have a null code and take no clicks.
         */
        @SuppressLint("NotifyDataSetChanged")
        open fun convertScoreDifference(
            binding: ItemCalculatorMatchOptionScoreBinding?,
            item: JSONObject
        ) {
            val gameType = item.getIntValue("gameType")
            val spanCount = item.getIntValue("spanCount")
            val sourceList = item.getJSONArray(
                "list"
            ).toJavaList(JSONObject::class.java)
            val matchId = item.getString("matchId")
            binding ?: return
            binding.nameTv.text =
                BetManager.getPlayTypeName(activity, gameType)
            if (BetManager.isSingleBet(matchId, gameType)) {
                binding.singleTv.visibility = View.VISIBLE
            } else {
                binding.singleTv.visibility = View.GONE
            }
            var adapter2 =
                binding.scoreRecycler.adapter as? OptionScoreDifferenceAdapter
            if (adapter2 == null) {
                adapter2 = OptionScoreDifferenceAdapter(activity, matchId, gameType, optionClick)
                adapter2.bindToRecyclerView(binding.scoreRecycler)
                (binding.scoreRecycler.layoutManager as GridLayoutManager).run {
                    // With the 21 cells from initNet and 7 columns, and no spanSize keys, the
                    // lookup below gives each cell one column, making three rows.
                    this.spanCount = spanCount
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Cells without an explicit "spanSize" take one column
                        override fun getSpanSize(position: Int): Int {
                            val spanSize = sourceList[position].getIntValue("spanSize")
                            return if (spanSize > 0) spanSize else 1
                        }
                    }
                }

                adapter2.setNewData(sourceList)
            } else {
                adapter2.gameType = gameType
                adapter2.matchId = matchId
                adapter2.notifyDataSetChanged()
            }
        }

        /**
         * Binds the two-cell block for the row's gameType. Code "h" is labelled o_odds, code "l"
         * is labelled u_odds, and the line is shown between them. Unlike initOption, both states
         * use a drawable resource: a plain frame when the odds are 0.0 and a clickable selector
         * otherwise. Picked codes then switch to the 0xFE3844 selector with white text.
         */
        open fun convertTotalGoalBK(
            binding: ItemCalculatorMatchOptionTotalGoalBkBinding?,
            item: JSONObject
        ) {
            binding ?: return
            val matchId = item.getString("matchId")
            val gameType = item.getIntValue("gameType")
            run {
                val odds = BetManager.getOdds(matchId, gameType, "h")
                if (odds == 0.0) {
                    binding.big.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
                    binding.bigTv.setTextColor(Color.BLACK)
                    binding.bigTv.text = "-"
                    binding.bigOdds.visibility = View.GONE
                } else {
                    binding.big.setBackgroundResource(R.drawable.selector_c_4_line_eee_bg_fff_click)
                    binding.bigTv.setTextColor(Color.BLACK)
                    binding.bigTv.text = activity.getString(R.string.o_odds)
                    binding.bigOdds.visibility = View.VISIBLE
                    binding.bigOdds.setTextColor(Color.BLACK)
                    binding.bigOdds.text = String.format("%.2f", odds)
                }
            }
            // The line is formatted as it is, with no sign prefix and no sign colors, unlike the
            // handicap blocks.
            val pk = BetManager.getGoalLine(matchId, gameType)
            binding.pkTv.text = AppUtils.formatNumber(pk)

            run {
                val odds = BetManager.getOdds(matchId, gameType, "l")
                if (odds == 0.0) {
                    binding.small.setBackgroundResource(R.drawable.shape_c_4_line_eeeeee_bg_ffffff)
                    binding.smallTv.setTextColor(Color.BLACK)
                    binding.smallTv.text = "-"
                    binding.smallOdds.visibility = View.GONE
                } else {
                    binding.small.setBackgroundResource(R.drawable.selector_c_4_line_eee_bg_fff_click)
                    binding.smallTv.setTextColor(Color.BLACK)
                    binding.smallTv.text = activity.getString(R.string.u_odds)
                    binding.smallOdds.visibility = View.VISIBLE
                    binding.smallOdds.setTextColor(Color.BLACK)
                    binding.smallOdds.text = String.format("%.2f", odds)
                }
            }

            // The single-bet marker follows the row's own gameType.
            if (BetManager.isSingleBet(matchId, gameType)) {
                binding.singleTv.visibility = View.VISIBLE
            } else {
                binding.singleTv.visibility = View.GONE
            }
            // Selection is applied after both odds branches, so it overrides whichever background
            // they set.
            if (BetManager.hasResultCode(
                    matchId,
                    gameType,
                    "h"
                )
            ) {
                binding.big.setBackgroundResource(R.drawable.selector_c_4_fe3844_click)
                binding.bigTv.setTextColor(Color.WHITE)
                binding.bigOdds.setTextColor(Color.WHITE)
            }
            if (BetManager.hasResultCode(
                    matchId,
                    gameType,
                    "l"
                )
            ) {
                binding.small.setBackgroundResource(R.drawable.selector_c_4_fe3844_click)
                binding.smallTv.setTextColor(Color.WHITE)
                binding.smallOdds.setTextColor(Color.WHITE)
            }
            // The tags carry the row's gameType rather than a fixed number, so this block works
            // for whatever type initNet assigns.
            setOptionClick(
                binding.big, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = gameType
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "h"
                    }
                })
            setOptionClick(
                binding.small, JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = gameType
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = "l"
                    }
                })
        }

        /**
         * Marks a cell as picked. It must run after initOption for the same cell, or initOption
         * would set the text back to black.
         */
        private fun selectOption(
            itemView: View,
            title: TextView,
            odd: TextView
        ) {
            itemView.setBackgroundResource(R.drawable.selector_fe3844_click)
            title.setTextColor(Color.WHITE)
            odd.setTextColor(Color.WHITE)
        }

        /**
         * Name mode 1 in the sport's setting selects the short name, and any other value selects
         * the full name. Football and other matches read the same keys and differ only in which
         * setting is checked.
         */
        open fun getAwayName(match: JSONObject): String? {
            return if (App.isFootballMatch(match)) {
                if (SpHelper.getFootballNameMode(activity) == 1) {
                    match.getString("awayNameShort")
                } else {
                    match.getString("awayName")
                }
            } else {
                if (SpHelper.getBasketballNameMode(activity) == 1) {
                    match.getString("awayNameShort")
                } else {
                    match.getString("awayName")
                }
            }
        }

        /**
         * Mirrors getAwayName for the home side, with the same mode rule.
         */
        open fun getHomeName(match: JSONObject): String? {
            return if (App.isFootballMatch(match)) {
                if (SpHelper.getFootballNameMode(activity) == 1) {
                    match.getString("homeNameShort")
                } else {
                    match.getString("homeName")
                }
            } else {
                if (SpHelper.getBasketballNameMode(activity) == 1) {
                    match.getString("homeNameShort")
                } else {
                    match.getString("homeName")
                }
            }
        }

        /**
         * Applies a tapped cell's tag to BetManager's entry for that match, which holds one
         * "gameType" and a "gameResultArray" of {code} objects. Options with 0.0 odds are ignored.
         * At most 8 distinct matches may have picks. Within a match only one game type may be
         * picked at a time, and tapping an already picked code removes it. Nothing in this
         * listener redraws a view.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val optionClick = View.OnClickListener {
            val gameResult = it.tag as JSONObject
            val gameType = gameResult.getIntValue("gameType")
            val gameResultTag = gameResult.getJSONObject("gameResult")
            val code = gameResultTag.getString("code")
            val matchId = gameResult.getString("matchId")
            // Label cells never reach this point, because their listener is cleared, but a tag
            // whose code is null still ends the click here.
            code ?: return@OnClickListener
            BetManager.run {
                // Odds are checked again at tap time, so zero-odds cells that still carry a
                // listener do nothing.
                val odds = getOdds(matchId, gameType, code)
                if (odds == 0.0) {
                    return@OnClickListener
                }
                val option = getMatchOption()
                val matchOption = option.getJSONObject(matchId)
                // First pick for this match: it is refused with a toast when 8 matches already
                // have entries. Otherwise a new entry with this game type and a one-element array
                // is stored.
                if (matchOption == null) {
                    if (countSelectedMatches() >= 8) {
                        activity.showToast(activity.getString(R.string.max_match_8))
                    } else {
                        val newOption = JSONObject().apply {
                            this["gameType"] = gameType
                            this["gameResultArray"] = JSONArray().apply {
                                this.add(gameResultTag)
                            }
                        }
                        putMatchOption(
                            activity, matchId, newOption
                        )
                    }
                } else {
                    val gameTypeOld = matchOption.getIntValue("gameType")
                    val gameResultOldArray = matchOption.getJSONArray("gameResultArray")
                    // Same game type, so the tap toggles. For example, with "3" and "1" picked,
                    // tapping "1" leaves ["3"], and tapping "0" gives ["3", "1", "0"].
                    if (gameTypeOld == gameType) {
                        if (hasResultCode(
                                matchId,
                                gameType,
                                code
                            )
                        ) {

                            // removeAll drops every element with this code, so no copy of it
                            // remains after the deselect.
                            gameResultOldArray.removeAll { element ->
                                (element as? JSONObject)?.getString("code") == code
                            }

                        } else {
                            // An existing entry with no picks goes through the same 8-match limit
                            // as a new one before its first code is added.
                            if (getResultCount(matchId) == 0 && countSelectedMatches() >= 8) {
                                activity.showToast(activity.getString(R.string.max_match_8))
                                return@OnClickListener
                            }
                            gameResultOldArray.add(gameResultTag)
                        }
                        // The changed entry is written back through putMatchOption in both toggle
                        // directions.
                        putMatchOption(
                            activity, matchId, matchOption
                        )
                    } else {
                        // Different game type: the switch is allowed only when the old entry has
                        // no picks, and the entry's type is then replaced and this code added. If
                        // the other type still has picks, a hint toast is shown and nothing
                        // changes.
                        if (gameResultOldArray == null || gameResultOldArray.isEmpty()) {
                            if (countSelectedMatches() >= 8) {
                                activity.showToast(activity.getString(R.string.max_match_8))
                            } else {
                                matchOption["gameType"] = gameType
                                gameResultOldArray.add(gameResultTag)
                                putMatchOption(
                                    activity, matchId, matchOption
                                )
                            }
                        } else {
                            activity.showToast(activity.getString(R.string.select_other_option_hint))
                        }
                    }
                }
            }
        }

        /**
         * Opens another sheet for the tagged match id. It refuses when 8 matches already have
         * picks and this match has none, which keeps it in line with optionClick's limit.
         */
        private val moreOptionClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val matchId = it.tag as String
            val currentSelectedMatchCount = BetManager.countSelectedMatches()
            if (currentSelectedMatchCount >= 8 && BetManager
                    .getResultCount(matchId) == 0
            ) {
                activity.showToast(
                    activity.getString(
                        R.string.max_match_8
                    )
                )
            } else {
                startActivity(activity, matchId)
            }
        }

        /**
         * Routes to the football or basketball detail screen according to App.isFootballMatch,
         * passing the match id as a Long. A missing id reads as 0.
         */
        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }
            val matchDetail =
                it.tag as JSONObject
            val matchId = matchDetail.getLongValue("matchId")
            if (App.isFootballMatch(
                    matchDetail
                )
            ) {
                FBMatchInfoActivity.startActivity(
                    activity,
                    matchId
                )
            } else {
                BKMatchInfoActivity.startActivity(
                    activity,
                    matchId
                )
            }
        }
    }

    /**
     * Grid cell adapter for the score, total and half-full blocks. matchId and gameType are vars
     * so convertScore can point a reused grid at new values and redraw it. Each cell shows
     * BetManager.getResultText for its code and the odds through Double.toString, so 6.5 shows as
     * "6.5" rather than the two-decimal form used by initOption.
     */
    open class OptionScoreAdapter(
        val activity: BaseActivity,
        var matchId: String?,
        var gameType: Int,
        val optionClick: View.OnClickListener
    ) : BindingAdapter(R.layout.item_score_option) {


        override fun convertItem(baseViewHolder: BindingHolder, item: JSONObject) {
            val binding = baseViewHolder.dataBinding as? ItemScoreOptionBinding
            binding?.run {
                val code = item.getString("code")
                this.nameTv.text = BetManager.getResultText(activity, code, null)
                val data = BetManager.getOdds(matchId, gameType, code)
                // Zero odds hide the odds and remove the ripple, but the tag and listener below
                // are still set; optionClick then ignores the tap after its own odds check.
                if (data == 0.0) {
                    this.oddsTv.visibility = View.GONE
                    this.oddsTv.setTextColor(Color.BLACK)
                    this.oddsTv.text = "-"

                    this.nameTv.setTextColor(Color.BLACK)
                    this.itemMain.background = null
                } else {
                    this.oddsTv.visibility = View.VISIBLE
                    this.oddsTv.setTextColor(Color.BLACK)
                    this.oddsTv.text = data.toString()

                    this.nameTv.setTextColor(Color.BLACK)
                    val outValue = TypedValue()
                    activity.theme.resolveAttribute(
                        R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    this.itemMain.background =
                        ContextCompat.getDrawable(activity, outValue.resourceId)
                }
                // Selection is checked last so it overrides either branch above.
                if (BetManager.hasResultCode(
                        matchId, gameType, code
                    )
                ) {
                    this.itemMain.setBackgroundResource(R.drawable.selector_fe3844_click)
                    this.nameTv.setTextColor(Color.WHITE)
                    this.oddsTv.setTextColor(Color.WHITE)
                }
                // The tag is rebuilt from the adapter's current matchId and gameType, so a redraw
                // after convertScore changes them retargets every cell.
                this.itemMain.tag = JSONObject().apply {
                    this["matchId"] = matchId
                    this["gameType"] = gameType
                    this["gameResult"] = JSONObject().apply {
                        this["code"] = code
                    }
                }
                this.itemMain.setOnClickListener(optionClick)
            }
        }
    }

    /**
     * Grid cell adapter for the score-difference block. Cells with a null or empty code are static
     * labels. Other cells show their odds in nameTv instead of a result name, or "-" when the odds
     * are 0.0.
     */
    open class OptionScoreDifferenceAdapter(
        val activity: BaseActivity,
        var matchId: String?,
        var gameType: Int,
        val optionClick: View.OnClickListener
    ) : BindingAdapter(R.layout.item_score_difference_option) {


        override fun convertItem(baseViewHolder: BindingHolder, item: JSONObject) {
            val binding = baseViewHolder.dataBinding as? ItemScoreDifferenceOptionBinding
            binding?.run {
                val code = item.getString("code")
                // An empty code is treated the same as a null one.
                if (code.isNullOrEmpty()) {
                    this.nameTv.setTextColor(0xFF999999.toInt())
                    this.nameTv.text = item.getString("name")
                    this.itemMain.setBackgroundColor(0xFFF8F8F8.toInt())
                    // Clearing the tag and listener matters because holders are recycled: a label
                    // bound into a view that once held a code cell must not keep that cell's
                    // click.
                    this.itemMain.tag = null
                    this.itemMain.setOnClickListener(null)
                } else {
                    val data = BetManager.getOdds(matchId, gameType, code)
                    // A zero-odds code cell still gets its tag and listener below; optionClick
                    // drops the tap on its own odds check.
                    if (data == 0.0) {
                        this.nameTv.setTextColor(Color.BLACK)
                        this.nameTv.text = "-"
                        this.itemMain.background = null
                    } else {
                        this.nameTv.visibility = View.VISIBLE
                        this.nameTv.setTextColor(Color.BLACK)
                        this.nameTv.text = data.toString()

                        val outValue = TypedValue()
                        activity.theme.resolveAttribute(
                            R.attr.selectableItemBackground,
                            outValue,
                            true
                        )
                        this.itemMain.background =
                            ContextCompat.getDrawable(activity, outValue.resourceId)
                    }

                    this.itemMain.tag = JSONObject().apply {
                        this["matchId"] = matchId
                        this["gameType"] = gameType
                        this["gameResult"] = JSONObject().apply {
                            this["code"] = code
                        }
                    }
                    this.itemMain.setOnClickListener(optionClick)
                }
                // A picked code turns the cell red with white text. The check runs for label cells
                // too, using their null or empty code.
                if (BetManager.hasResultCode(
                        matchId, gameType, code
                    )
                ) {
                    this.itemMain.setBackgroundResource(R.drawable.selector_fe3844_click)
                    this.nameTv.setTextColor(Color.WHITE)
                }
            }
        }
    }
}
