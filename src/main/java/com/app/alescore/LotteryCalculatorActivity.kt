/*
 * Builds a lottery bet calculator screen for football (sportType 1) or basketball (any other
 * value). It fetches the match list once, groups matches under collapsible day labels, and shows a
 * bottom bar with the selected-match count, chosen gates, multiple, note count, price and bonus
 * range. Selection state lives in the shared BetManager object; the list adapter and the overlay
 * fragments change it and announce changes through local broadcasts that lead back to
 * notifyDataChanged. notifyDataChanged derives the gate list from the current selection, asks
 * BetManager.calcBonus for notes and bonuses, and caches the results in BetManager. An overlay
 * frame hosts one fragment at a time, tracked by frameLayoutStatus, and back presses close it
 * before leaving.
 */
package com.app.alescore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActLotteryCalculatorBinding
import com.app.alescore.databinding.ItemFbCalculatorLabelBinding
import com.app.alescore.fragment.FragmentCalculatorMatchResult
import com.app.alescore.fragment.FragmentSelectGate
import com.app.alescore.util.App
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.BetManager
import unnamed.HttpClient

class LotteryCalculatorActivity : DataBindingActivity<ActLotteryCalculatorBinding>() {
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyAdapter
    /**
     * Read once on first access; a missing extra gives 1, so football mode. Every value other than
     * 1 selects the basketball request and the basketball option row type.
     */
    private val sportType: Int by lazy { intent.getIntExtra("sportType", 1) }
    private val isFBMode: Boolean
        get() = sportType == 1


    companion object {
        /**
         * View type for day label rows; registered on the adapter in MyAdapter's init and given to
         * the label objects built in initNet.
         */
        private const val TYPE_LABEL = 10
        private const val ACTION_CLOSE_FRAGMENT = "ACTION_CLOSE_FRAGMENT"

        /**
         * Posts ACTION_CLOSE_FRAGMENT through LocalBroadcastManager; a live calculator screen
         * receives it in localReceiver and closes its overlay, unless the rapid-click guard drops
         * it.
         */
        fun sendCloseFragmentBroadcast(activity: BaseActivity) {
            val intent = Intent(ACTION_CLOSE_FRAGMENT)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }

        /**
         * The default sportType of 1 opens the football calculator.
         */
        fun createIntent(context: Context, sportType: Int = 1): Intent {
            val intent = Intent(context, LotteryCalculatorActivity::class.java)
            intent.putExtra("sportType", sportType)
            return intent
        }

        fun startActivity(context: Context, sportType: Int = 1) {
            context.startActivity(createIntent(context, sportType))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_lottery_calculator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BetManager is shared state, so selections, matches and cached results from an earlier
        // calculator session are dropped before the new list loads; clear() also detaches any gate
        // selector callbacks still set.
        BetManager.clear()
        clear()

        dataBinding.activity = this

        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = if (isFBMode) activity.getString(R.string.lottery_fb_calculator) else activity.getString(R.string.lottery_bk_calculator)
        dataBinding.titleLayout.rightTv.visibility = View.VISIBLE
        // The right title button switches sport by finishing this screen and starting a fresh one
        // with the other sportType, whose onCreate clears BetManager again.
        if (isFBMode) {
            dataBinding.titleLayout.rightTv.text = activity.getString(R.string.sport_lottery_cn_bk)
            dataBinding.titleLayout.rightTv.setOnClickListener {
                if (!AppUtils.isRapidClick()) {
                    finish()
                    startActivity(activity, 2)
                }
            }
        } else {
            dataBinding.titleLayout.rightTv.text = activity.getString(R.string.sport_lottery_cn)
            dataBinding.titleLayout.rightTv.setOnClickListener {
                if (!AppUtils.isRapidClick()) {
                    finish()
                    startActivity(activity, 1)
                }
            }
        }

        layoutManager = dataBinding.recyclerView.layoutManager as LinearLayoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // The empty view is prepared now but kept disabled until initNet finishes, so the empty
        // message does not show while the request is still running.
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.emptyView?.let {
            AppUtils.setViewText(it, R.id.textView, activity.getString(R.string.calculator_match_empty))
        }
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list arrives in one response, so every load-more request ends at once with no
        // further page.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, dataBinding.recyclerView)

        // The overlay starts hidden and transparent; showSelectGate and showSelectMatchResult fade
        // it in, and a tap on the dim area around the fragment closes it.
        dataBinding.frameLayout.visibility = View.GONE
        dataBinding.frameLayout.setBackgroundColor(Color.TRANSPARENT)
        dataBinding.frameLayout.setOnClickListener {
            if (!AppUtils.isRapidClick()) {
                closeFrameLayout()
            }
        }

        // The bottom bar stays hidden until notifyDataChanged runs after the first load.
        dataBinding.bottomLayout.visibility = View.GONE

        // One receiver handles both option changes from the list rows and close requests from the
        // fragments; it is unregistered on ON_DESTROY so LocalBroadcastManager no longer holds
        // this activity.
        val intentFilter = IntentFilter("ACTION_ON_MATCH_OPTION_CHANGED")
        intentFilter.addAction(ACTION_CLOSE_FRAGMENT)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })

        initNet()
    }

    private fun clear() {
        // Drops the static callbacks held by FragmentSelectGate so a closed selector can no longer
        // change gateArray or close this screen's overlay.
        FragmentSelectGate.setOnClose(null)
        FragmentSelectGate.setOnGateChanged(null)
    }

    /**
     * Loads the match list on the IO dispatcher, then on the main thread fills the adapter and
     * restores earlier option picks for matches that are still listed. Request or parse errors are
     * printed and yield null, which ends in an empty list.
     */
    fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Both branches flatten the response the same way; they differ only in the API action
            // name and in the option row itemType, 1 for football and 6 for basketball.
            val task: Deferred<JSONArray?> = if (isFBMode) {
                async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getMatchListByLotteryOdds")
                    try {
                        val response = HttpClient.stringRequest()
                            .url(ApiUrls.API_URL)
                            .content(params.toJSONString())
                            .build()
                            .execute()

                        val result = response.body?.string()
                        val json = JSON.parseObject(result)
                        if (json != null) {
                            val data = json.getJSONObject("data")
                            if (data != null) {
                                val contentList = data.getJSONArray("contentList")
                                if (contentList != null) {
                                    val list = JSONArray()
                                    var labelObj: JSONObject? = null
                                    var obj: JSONObject
                                    var matchId: String?
                                    var optionObj: JSONObject
                                    var emptyItem: JSONObject
                                    for (i in 0 until contentList.size) {
                                        obj = contentList.getJSONObject(i)
                                        matchId = obj.getString("matchId")

                                        obj["itemType"] = 0
                                        obj["sportType"] = sportType

                                        // A new label row starts whenever a match's business day
                                        // differs from the current label's day, e.g. matches on
                                        // days A, A, B give label A with its rows, then label B
                                        // with its rows. A day that returns after another day gets
                                        // a second label.
                                        if (labelObj == null || AppUtils.compareDays(labelObj.getLongValue("businessDate"), obj.getLongValue("businessDate")) != 0) {
                                            labelObj = JSONObject()
                                            labelObj["businessDate"] = obj.getLongValue("businessDate")
                                            labelObj["list"] = JSONArray()
                                            labelObj["open"] = true
                                            labelObj["itemType"] = TYPE_LABEL
                                            list.add(labelObj)
                                        }

                                        // Each label keeps its own list of child rows, used to
                                        // reinsert or remove them on expand and collapse;
                                        // matchCount counts matches, not rows.
                                        val labelObj2: JSONObject = labelObj
                                        val tempList: JSONArray = labelObj.getJSONArray("list")
                                        tempList.add(obj)
                                        labelObj2["matchCount"] = labelObj2.getIntValue("matchCount") + 1

                                        // Every match contributes three rows sharing its matchId:
                                        // the match itself (itemType 0), an option row and a
                                        // spacer (itemType 5, dp 5). So a label with 4 matches
                                        // holds 12 rows in its list.
                                        optionObj = JSONObject()
                                        optionObj["itemType"] = 1
                                        optionObj["matchId"] = matchId
                                        optionObj["hideMore"] = false
                                        optionObj["hideName"] = true

                                        tempList.add(optionObj)
                                        emptyItem = JSONObject()
                                        emptyItem["itemType"] = 5
                                        emptyItem["dp"] = 5
                                        emptyItem["matchId"] = matchId
                                        tempList.add(emptyItem)

                                        // Labels start open, so on load every child row is also
                                        // placed in the flat list right after its label.
                                        if (labelObj2.getBooleanValue("open")) {
                                            list.add(obj)
                                            list.add(optionObj)
                                            list.add(emptyItem)
                                        }
                                    }

                                    return@async list
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached when the body is missing, the JSON lacks data or contentList, or the
                    // request threw.
                    null
                }
            } else {
                async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getBkMatchListByLotteryOdds")
                    try {
                        val response = HttpClient.stringRequest()
                            .url(ApiUrls.API_URL)
                            .content(params.toJSONString())
                            .build()
                            .execute()

                        val result = response.body?.string()
                        val json = JSON.parseObject(result)
                        if (json != null) {
                            val data = json.getJSONObject("data")
                            if (data != null) {
                                val contentList = data.getJSONArray("contentList")
                                if (contentList != null) {
                                    val list = JSONArray()
                                    var labelObj: JSONObject? = null
                                    var obj: JSONObject
                                    var matchId: String?
                                    var optionObj: JSONObject
                                    var emptyItem: JSONObject
                                    for (i in 0 until contentList.size) {
                                        obj = contentList.getJSONObject(i)
                                        matchId = obj.getString("matchId")

                                        obj["itemType"] = 0
                                        obj["sportType"] = sportType

                                        if (labelObj == null || AppUtils.compareDays(labelObj.getLongValue("businessDate"), obj.getLongValue("businessDate")) != 0) {
                                            labelObj = JSONObject()
                                            labelObj["businessDate"] = obj.getLongValue("businessDate")
                                            labelObj["list"] = JSONArray()
                                            labelObj["open"] = true
                                            labelObj["itemType"] = TYPE_LABEL
                                            list.add(labelObj)
                                        }

                                        val labelObj2: JSONObject = labelObj
                                        val tempList: JSONArray = labelObj.getJSONArray("list")
                                        tempList.add(obj)
                                        labelObj2["matchCount"] = labelObj2.getIntValue("matchCount") + 1

                                        optionObj = JSONObject()
                                        // Basketball option rows use itemType 6 instead of the
                                        // football 1.
                                        optionObj["itemType"] = 6
                                        optionObj["matchId"] = matchId
                                        optionObj["hideMore"] = false
                                        optionObj["hideName"] = true

                                        tempList.add(optionObj)
                                        emptyItem = JSONObject()
                                        emptyItem["itemType"] = 5
                                        emptyItem["dp"] = 5
                                        emptyItem["matchId"] = matchId
                                        tempList.add(emptyItem)

                                        if (labelObj2.getBooleanValue("open")) {
                                            list.add(obj)
                                            list.add(optionObj)
                                            list.add(emptyItem)
                                        }
                                    }

                                    return@async list
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    null
                }
            }

            val result2: JSONArray? = task.await()

            // The refresh indicator stops and the empty view is enabled whether or not the request
            // succeeded.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            adapter.isUseEmpty(true)
            val list: MutableList<JSONObject> = result2?.toJavaList(JSONObject::class.java) ?: ArrayList()
            val items = ArrayList<JSONObject>()
            val betManager = BetManager
            // Deep copy of the previous per-match options through a JSON round trip, taken before
            // BetManager's option map and match list are emptied, so picks survive a reload only
            // for matches that appear again. getJSONObject returns null for a match with no
            // earlier pick, and that null is stored.
            val optionObj = JSON.parseObject(betManager.getMatchOption().toJSONString())
            betManager.getMatchOption().clear()
            betManager.getMatches().clear()
            for (obj in list) {
                items.add(obj)
                // Only match rows (itemType 0) register in BetManager; label, option and spacer
                // rows are just displayed. A match without matchId is still added to the match
                // list but gets no option entry.
                if (obj.getIntValue("itemType") == 0) {
                    val matchId = obj.getString("matchId")
                    if (null != matchId) {
                        BetManager.getMatchOption()[matchId] = optionObj.getJSONObject(matchId)
                    }
                    BetManager.getMatches().add(obj)
                }
            }
            adapter.setNewData(items)

            // Recomputes the bottom bar for the restored selection and makes it visible.
            notifyDataChanged()
        }
    }

    /**
     * Bet multiple; addClick and subtractClick keep it between 1 and 50, while the value from
     * MultipleInputActivity is taken as returned.
     */
    private var multiple = 1
    /**
     * Chosen gate sizes as Ints, e.g. [2,3], where 1 stands for single bets. Derived by
     * notifyDataChanged or replaced by the gate selector.
     */
    private val gateArray: JSONArray = JSONArray()
    /**
     * True while gateArray was picked automatically; a gate chosen in FragmentSelectGate sets it
     * false, which stops the automatic step-up as more matches are selected.
     */
    private var gateAuto = true
    @SuppressLint("SetTextI18n")
    private fun notifyDataChanged() {
        dataBinding.bottomLayout.visibility = View.VISIBLE

        val betManager = BetManager
        val matchCount = betManager.countSelectedMatches()
        val hasSingle = betManager.hasSingleBet()

        if (matchCount == 0) {
            gateArray.clear()
        } else {
            // Gates larger than the number of selected matches cannot be formed, e.g. with [2,4]
            // and 3 matches only [2] remains.
            gateArray.removeAll { it as Int > matchCount }
            if (matchCount == 1 && hasSingle && gateArray.isEmpty()) {
                gateArray.add(matchCount)
                gateAuto = true
            }
            // With no gate, the full combination is picked; if the only gate was auto-chosen for
            // one match fewer, it follows the count up. Example: going from 2 to 3 matches with
            // auto [2] gives [3], but a user-picked [2] stays [2].
            if (matchCount > 1) {
                if (gateArray.size == 0) {
                    gateArray.add(matchCount)
                    gateAuto = true
                } else if (gateArray.size == 1 && gateAuto && gateArray[0] == matchCount - 1) {
                    gateArray.clear()
                    gateArray.add(matchCount)
                }
            }
        }

        // Gate 1 is allowed only while a single bet exists; removing it may leave nothing, in
        // which case the full combination is chosen again when more than one match is selected.
        if (gateArray.contains(1) && !hasSingle) {
            gateArray.remove(1)
            if (gateArray.isEmpty() && matchCount > 1) {
                gateArray.add(matchCount)
                gateAuto = true
            }
        }

        // Keeps the displayed list ascending whatever order gates were added or picked in.
        if (gateArray.size > 1) {
            gateArray.sortBy { it as Int }
        }

        // The count is wrapped in a font tag and rendered through Html.fromHtml so only the number
        // gets the highlight color.
        val text1 = activity.getString(R.string.selected) + " <font color='#fe3844'>" + matchCount + "</font>"
        dataBinding.selectedMatchCount.text = Html.fromHtml(text1)

        if (gateArray.isEmpty()) {
            dataBinding.gateTv.text = activity.getString(R.string.pass_gate)
            dataBinding.gateTv.setTextColor(Color.BLACK)
        } else {
            // Joins gates with commas and replaces each character 1 with the single-bet label,
            // e.g. [1,3] shows the single label, a comma, 3, then the gate label.
            val tempStr = gateArray.joinToString(",")
            val text2 = tempStr.replace("1", activity.getString(R.string.single)) + activity.getString(R.string.gate)
            dataBinding.gateTv.text = text2
            dataBinding.gateTv.setTextColor(-116668)
        }

        dataBinding.multipleTv.text = multiple.toString()
        dataBinding.add.setTextColor(-116668)
        dataBinding.subtract.setTextColor(-116668)
        // Subtract turns grey at the lower bound of 1 and add turns grey at the upper bound of 50.
        if (multiple <= 1) {
            dataBinding.subtract.setTextColor(-6710887)
        } else if (multiple >= 50) {
            dataBinding.add.setTextColor(-6710887)
        }

        // Same condition saveClick checks: one match needs a single bet, two or more always pass.
        if ((matchCount == 1 && hasSingle) || matchCount > 1) {
            dataBinding.save.setTextColor(Color.WHITE)
            dataBinding.save.isClickable = true
        } else {
            dataBinding.save.setTextColor(-1996488705)
            dataBinding.save.isClickable = false
        }

        // calcBonus returns the note count and the minimum and maximum bonus for these gates and
        // this multiple.
        val bonusObj = betManager.calcBonus(gateArray, multiple)
        val totalNote = bonusObj.getLongValue("note")
        dataBinding.note.text = "[" + totalNote + activity.getString(R.string.note) + "]"
        // Price is 2 per note times the multiple, e.g. 6 notes at multiple 3 give 36.
        dataBinding.price.text = String.format(activity.getString(R.string.price_format), AppUtils.formatNumber(2.0 * totalNote * multiple))
        dataBinding.multipleResult.text = "(" + multiple + activity.getString(R.string.s_multiple) + ")"

        val minBonus = bonusObj.getDoubleValue("minBonus")
        val maxBonus = bonusObj.getDoubleValue("maxBonus")
        // Both bonuses at zero show 0; equal values show one figure; otherwise a min - max range
        // is shown.
        if (minBonus == 0.0 && maxBonus == 0.0) {
            dataBinding.bonus.text = "0"
        } else {
            val minBonusStr = App.formatLargeNumber(activity, minBonus)
            if (minBonus == maxBonus) {
                dataBinding.bonus.text = minBonusStr
            } else {
                val maxBonusStr = App.formatLargeNumber(activity, maxBonus)
                dataBinding.bonus.text = "$minBonusStr - $maxBonusStr"
            }
        }

        // Written after every recalculation, so the cache matches the bar as last drawn.
        betManager.getCachedResults()["gate"] = gateArray
        betManager.getCachedResults()["multiple"] = multiple
        betManager.getCachedResults()["note"] = totalNote
        betManager.getCachedResults()["minBonus"] = minBonus
        betManager.getCachedResults()["maxBonus"] = maxBonus
    }

    /**
     * Extends the match result adapter with collapsible day label rows; a label keeps its children
     * in its own list, so expanding inserts them right after it and collapsing removes them.
     */
    inner class MyAdapter : CalculatorMatchOptionActivity.MatchResultAdapter(this@LotteryCalculatorActivity.activity) {
        init {
            multiTypeDelegate.registerItemType(TYPE_LABEL, R.layout.item_fb_calculator_label)
        }

        /**
         * Tapping a label toggles it. Opening inserts the stored rows right after the label, e.g.
         * a label at index 6 with 9 rows fills indexes 7 to 15; then visible rows are rebound so
         * the arrow icon updates.
         */
        private val labelClick = View.OnClickListener {
            val labelObj: JSONObject = it.tag as JSONObject
            if (labelObj.getBooleanValue("open")) {
                closeLabel(labelObj)
            } else {
                labelObj["open"] = true
                val list = labelObj.getJSONArray("list")
                if (AppUtils.isNotEmptyArray(list)) {
                    // Insert all elements starting from index + 1
                    val insertIndex = data.indexOf(labelObj) + 1
                    data.addAll(insertIndex, list.toJavaList(JSONObject::class.java))
                    notifyItemRangeInserted(insertIndex, list.size)
                }
            }
            refreshVisibleItemSilent()
        }

        /**
         * Removes the label's rows from the flat data by equality, then reports list.size removed
         * items just below the label; the notification fits the data only while those rows sat
         * directly after the label.
         */
        private fun closeLabel(labelObj: JSONObject) {
            labelObj["open"] = false
            val list: JSONArray = labelObj.getJSONArray("list")
            if (AppUtils.isNotEmptyArray(list)) {
                val index = data.indexOf(labelObj)
                (data as MutableCollection<Any>).removeAll(list)
                notifyItemRangeRemoved(index + 1, list.size)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun convertLabel(binding: ItemFbCalculatorLabelBinding?, obj: JSONObject) {
            binding?.apply {
                val businessDate = obj.getLongValue("businessDate")
                val dateStr1 = MainActivity.getWeekdayName(activity, businessDate)
                val dateStr2 = AppUtils.formatDate(businessDate, activity.getString(R.string.date_format_3))
                val matchNumber = obj.getIntValue("matchCount")
                val matchCount = String.format(activity.getString(R.string.x_matchs), matchNumber)
                textView.text = "$dateStr1  " + dateStr2 + "  " + matchCount
                if (obj.getBooleanValue("open")) {
                    labelIv.setImageResource(R.mipmap.click_fold_icon)
                } else {
                    labelIv.setImageResource(R.mipmap.click_expand_icon)
                }
                labelView.tag = obj
                labelView.setOnClickListener(labelClick)
            }
        }

        /**
         * Label rows are bound here; every other itemType goes to the parent adapter.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            if (helper.itemViewType == TYPE_LABEL) {
                convertLabel(helper.dataBinding as? ItemFbCalculatorLabelBinding?, item)
            } else {
                super.convertItem(helper, item)
            }
        }
    }

    /**
     * Opens the selected-matches fragment, or closes it if it is already shown; with no selected
     * match the tap is ignored.
     */
    fun matchCountClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }

        if (BetManager.countSelectedMatches() == 0) {
            return
        }

        if (frameLayoutStatus == 2) {
            closeFrameLayout()
        } else {
            showSelectMatchResult()
        }
    }

    /**
     * Opens the gate selector for the current count, or closes it if already open. With no match,
     * or one match without a single bet, there is no gate to choose, so the tap is ignored.
     */
    fun gateClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }

        val betManager = BetManager
        val matchCount = betManager.countSelectedMatches()
        val hasSingle = betManager.hasSingleBet()
        if (matchCount == 0) {
            return
        }
        if (matchCount == 1 && !hasSingle) {
            return
        }

        if (frameLayoutStatus == 1) {
            closeFrameLayout()
        } else {
            showSelectGate(matchCount, hasSingle)
        }
    }

    /**
     * Steps the multiple by one within 1 to 50 and redraws; unlike the other handlers, add and
     * subtract have no rapid-click guard.
     */
    fun addClick(view: View) {
        multiple++
        if (multiple > 50) {
            multiple = 50
        }
        notifyDataChanged()
    }

    fun subtractClick(view: View) {
        multiple--
        if (multiple < 1) {
            multiple = 1
        }
        notifyDataChanged()
    }

    fun multipleClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }

        // Request code 1 is the one matched in onActivityResult.
        MultipleInputActivity.startActivityForResult(activity, multiple, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without the extra resets the multiple to 1.
            multiple = data.getIntExtra("multiple", 1)
            notifyDataChanged()
        }
    }

    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_MATCH_OPTION_CHANGED" -> {
                    refreshVisibleItemSilent()
                    notifyDataChanged()
                }

                ACTION_CLOSE_FRAGMENT -> {
                    // Close requests arriving inside the rapid-click window are dropped.
                    if (AppUtils.isRapidClick()) {
                        return
                    }
                    closeFrameLayout()
                }
            }
        }
    }

    private var frameLayoutStatus = 0 // 0:gone, 1:show gate selector, 2:show match result

    /**
     * Resets the status and gate callbacks even when the overlay is already hidden, then slides
     * out the hosted fragment and fades the dim background, setting the frame to GONE when the 300
     * ms fade ends.
     */
    private fun closeFrameLayout() {
        frameLayoutStatus = 0
        clear()

        if (dataBinding.frameLayout.visibility == View.GONE) {
            return
        }

        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout)
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_bottom)
                .remove(fragment)
                .commitAllowingStateLoss()
        }

        AppUtils.animateBackgroundColor(dataBinding.frameLayout, -0x78000000, Color.TRANSPARENT, 300, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dataBinding.frameLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Rebinds the visible rows by calling adapter.convert on their existing holders, so content
     * updates without notifying the adapter. Positions outside the data range, such as headers or
     * the load-more footer, and positions with no holder are skipped; the data index subtracts the
     * header count.
     */
    private fun refreshVisibleItemSilent() {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        for (i in firstVisiblePosition..lastVisiblePosition) {
            val isValid = (i < adapter.headerLayoutCount + adapter.data.size) &&
                    i >= adapter.headerLayoutCount
            if (isValid) {
                val viewHolder: BindingHolder = dataBinding.recyclerView.findViewHolderForAdapterPosition(i) as BindingHolder? ?: continue
                val obj = adapter.getItem(i - adapter.headerLayoutCount)
                if (obj != null) {
                    adapter.convert(viewHolder, obj)
                }
            }
        }
    }

    /**
     * Fades the dim background in only when the overlay was hidden, so switching over from the
     * gate selector keeps it dark, then replaces whatever fragment is shown.
     */
    private fun showSelectMatchResult() {
        frameLayoutStatus = 2
        if (dataBinding.frameLayout.visibility == View.GONE) {
            dataBinding.frameLayout.visibility = View.VISIBLE
            AppUtils.animateBackgroundColor(dataBinding.frameLayout, Color.TRANSPARENT, -0x78000000, 300, null)
        }

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_bottom)
            .replace(R.id.frameLayout, FragmentCalculatorMatchResult.newInstance())
            .commitAllowingStateLoss()
    }

    private fun showSelectGate(matchCount: Int, hasSingle: Boolean) {
        frameLayoutStatus = 1
        if (dataBinding.frameLayout.visibility == View.GONE) {
            dataBinding.frameLayout.visibility = View.VISIBLE
            AppUtils.animateBackgroundColor(dataBinding.frameLayout, Color.TRANSPARENT, -0x78000000, 300, null)
        }

        // The callbacks are static on FragmentSelectGate, and closeFrameLayout clears them. A gate
        // change replaces gateArray, marks it as user-chosen and redraws.
        FragmentSelectGate.setOnClose {
            if (!AppUtils.isRapidClick()) {
                closeFrameLayout()
            }
        }
        FragmentSelectGate.setOnGateChanged {
            gateArray.clear()
            gateArray.addAll(it)
            gateAuto = false
            notifyDataChanged()
        }

        // The selector receives the current count, the single-bet flag and the current gate list.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_bottom)
            .replace(R.id.frameLayout, FragmentSelectGate.newInstance(matchCount, hasSingle, gateArray))
            .commitAllowingStateLoss()
    }

    /**
     * Opens the result screen only when a calculable bet exists, the same condition that sets the
     * save button's enabled look.
     */
    fun saveClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }

        val betManager = BetManager
        val matchCount = betManager.countSelectedMatches()
        if ((matchCount == 1 && betManager.hasSingleBet()) || matchCount > 1) {
            CalculatorResultActivity.startActivity(activity)
        }
    }

    /**
     * Back first closes an open overlay; only leaving the screen clears BetManager.
     */
    override fun onBackPressed() {
        if (AppUtils.isRapidClick()) {
            return
        }
        if (frameLayoutStatus != 0) {
            closeFrameLayout()
            return
        }
        super.onBackPressed()
        BetManager.clear()
    }
}
