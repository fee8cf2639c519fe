/*
 * Shows one prediction model's record and its football match list, and reloads them each time the
 * screen resumes. initNet fetches the data object off the main thread and flattens it into a list
 * of JSONObject rows, each tagged under "itemType". It hands that list to MyAdapter, which picks a
 * layout and a binder from the tag. exploreModel keeps the last response and is shared by
 * showFirst, buyClick and the match click handler. Until the first load succeeds it stays null, so
 * those handlers do nothing. The list and bottom bar start transparent and fade in once data
 * arrives, while the title's opacity follows the scroll offset.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActExploreModelBinding
import com.app.alescore.databinding.ItemModelDateLabelBinding
import com.app.alescore.databinding.ItemModelFooterBinding
import com.app.alescore.databinding.ItemModelInfoBinding
import com.app.alescore.databinding.ItemModelLockedBinding
import com.app.alescore.databinding.ItemModelMatchBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.AppUtils.animateAlpha
import unnamed.compareCalendarDays
import unnamed.dpToPx
import unnamed.formatDate
import unnamed.isRapidClick
import unnamed.stopRefresh
import java.util.Calendar

class ExploreModelInfoActivity : DataBindingActivity<ActExploreModelBinding>() {

    /**
     * Row kinds stored under "itemType" in every row object; MyAdapter registers one layout for
     * each and reads the value back to choose a binder.
     */
    companion object{
        private const val TYPE_INFO = 0
        private const val TYPE_TIME_LABEL = 1
        private const val TYPE_LOCKED = 2
        private const val TYPE_MATCH = 3
        private const val TYPE_FOOTER = 4

        /**
         * The model type travels as the "modelType" extra, which the lazy modelType property reads
         * back with a default of 1.
         */
        fun createIntent(context: Context, modelType: Int): Intent{
            val intent = Intent(context, ExploreModelInfoActivity::class.java)
            intent.putExtra("modelType", modelType)
            return intent
        }

        /**
         * Without a logged-in user this opens the login screen instead and never starts this
         * activity.
         */
        fun startActivity(context: Context, modelType: Int){
            val user = BaseActivity.getUser(context)
            if (user == null){
                LoginActivity.startActivity(context)
                return
            }
            context.startActivity(createIntent(context, modelType))
        }
    }

    /**
     * Read once per activity instance; a missing extra gives 1.
     */
    private val modelType: Int by lazy {
        intent.getIntExtra("modelType", 1)
    }

    private lateinit var adapter: MyAdapter

    /**
     * Data object from the last successful load; null before then, and a failed reload leaves the
     * previous value in place.
     */
    private var exploreModel: JSONObject? = null

    /**
     * Running sum of vertical scroll deltas, used as the list's scroll offset in pixels for the
     * title fade; reloading the list does not reset it.
     */
    private var dyFinal: Int = 0

    /**
     * Keeps the rows whose createTime falls on the same day as calendar, meaning
     * compareCalendarDays returns 0, and puts TYPE_MATCH on each kept row. A null or empty array
     * gives an empty list. Rows come back in array order.
     */
    private fun filterMatch(array: JSONArray?, calendar: Calendar): Collection<JSONObject>{
        if (array == null || array.isEmpty()){
            return emptyList()
        }
        val list = ArrayList<JSONObject>()
        for (i in array.indices){
            val itemArray = array.getJSONObject(i)
            val createTime = itemArray.getLongValue("createTime")
            val date = Calendar.getInstance()
            date.timeInMillis = createTime
            val diff = compareCalendarDays(calendar, date)
            if (diff == 0){
                itemArray.put("itemType", TYPE_MATCH)
                list.add(itemArray)
            }
        }
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.activity = this
        dataBinding.modelType = modelType

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // The title fades from transparent to opaque over the first 60 dp of scrolling. For
        // example, at 2 px per dp the range is 120 px, so after 30 px of scrolling the title's
        // alpha is 0.25.
        val totalScrollHeight = dpToPx(activity, 60f).toDouble()
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dyFinal += dy
                val alpha = if (dyFinal < totalScrollHeight){
                    dyFinal / totalScrollHeight
                }else{
                    1.0
                }
                dataBinding.titleTv.alpha = alpha.toFloat()
            }
        })
        // Hidden and transparent until showFirst runs after data has loaded, so nothing
        // half-filled is shown.
        dataBinding.bottomLayout.visibility = View.GONE
        dataBinding.bottomLayout.alpha = 0f
        dataBinding.recyclerView.alpha = 0f
    }

    /**
     * Reloading on every resume refreshes the list after returning from other screens, such as
     * login or a purchase flow.
     */
    override fun onResume() {
        super.onResume()
        initNet()
    }

    fun showHelp(view: View){
        if (isRapidClick()){
            return
        }
        UI.showModelHelpPopup(activity, modelType)
    }

    /**
     * Builds the whole row list from one response in a fixed order: info row, today's section,
     * dated sections for the other matches, then the footer. It then replaces the adapter data,
     * sets the purchase hint and reveals the views.
     */
    fun initNet(){
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Runs the request on the IO dispatcher. Any exception, a missing body or a missing
            // "data" field yields null.
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(
                    activity,
                    "getFootballModelMatchList"
                )
                params.put("modelType", modelType)
                try {
                    val url = ApiUrls.FOOTBALL_MODEL_MATCH_LIST
                    val response = HttpClient.getInstance().url(url)
                        .json(params.toJSONString()).build().execute()
                    val json = JSON.parseObject(response.body?.string())
                    return@async json?.getJSONObject("data")
                }catch (e: Exception){
                    e.printStackTrace()
                }
                return@async null
            }
            val model = net.await()
            // The refresh spinner stops whether or not the load worked; on null the old list and
            // views stay as they were.
            stopRefresh(dataBinding.refreshLayout)
            if (model == null){
                return@launch
            }
            exploreModel = model
            val newList = ArrayList<JSONObject>()
            val calendar = Calendar.getInstance()
            // The info row is the data object itself, so convertItemInfo reads modelInfo,
            // listLeaguModel, buyModel and the package fields straight from it.
            model.put("itemType", TYPE_INFO)
            newList.add(model)
            val finishedList = model.getJSONArray("finishedList")
            val startList = model.getJSONArray("startList")
            // For a bought model, today's matches from both lists are shown under a label counting
            // them. When there are none, a locked row with count 0 is added, which convertLocked
            // renders as the no-match message.
            if (model.getBooleanValue("buyModel")){
                val filterList = ArrayList<JSONObject>()
                filterList.addAll(filterMatch(startList, calendar))
                filterList.addAll(filterMatch(finishedList, calendar))
                val timeLabel = JSONObject()
                timeLabel["itemType"] = TYPE_TIME_LABEL
                timeLabel["date"] = calendar.timeInMillis
                timeLabel["count"] = filterList.size
                newList.add(timeLabel)
                if (filterList.isEmpty()){
                    val locked = JSONObject()
                    locked["itemType"] = TYPE_LOCKED
                    locked["count"] = 0
                    newList.add(locked)
                }else{
                    newList.addAll(filterList)
                }
            }else{
                // For a model not yet bought, the label and the locked row both carry
                // modelInfo.matchCount. If modelInfo is missing, count is null, and getIntValue
                // later reads it as 0.
                val modelInfo = model.getJSONObject("modelInfo")
                val count = modelInfo?.getIntValue("matchCount")
                val timeLabel = JSONObject()
                timeLabel["itemType"] = TYPE_TIME_LABEL
                timeLabel["date"] = calendar.timeInMillis
                timeLabel["count"] = count
                newList.add(timeLabel)

                val locked = JSONObject()
                locked["itemType"] = TYPE_LOCKED
                locked["count"] = count
                newList.add(locked)
            }
            // Start matches come first, followed by finished ones. This merged order decides the
            // order of the dated sections below.
            val startList2 = startList?.toJavaList(JSONObject::class.java) ?: ArrayList<JSONObject>()
            val finishedList2 = finishedList?.toJavaList(JSONObject::class.java)
            startList2.addAll(finishedList2 ?: emptyList())
            // Matches whose day compares as 0 or 1 against today are left out of the dated list
            startList2.removeAll { item ->
                val createTime = item.getLongValue("createTime")
                val date = Calendar.getInstance()
                date.timeInMillis = createTime
                val diff = compareCalendarDays(date, calendar)
                diff == 1 || diff == 0
            }
            // Groups consecutive matches into date sections, opening a new label whenever a
            // match's day differs from the current label's day. For example, days A, A, B give:
            // label A (count 2), match, match, label B (count 1), match. Same-day matches that are
            // not adjacent get separate labels.
            var timeLabel: JSONObject? = null
            for (item in startList2){
                val findDate = Calendar.getInstance()
                findDate.timeInMillis = item.getLongValue("createTime")
                val compareDate = Calendar.getInstance()
                // When timeLabel is null this falls back to 0L, but the null check in the
                // condition below already forces a new label, so that value is never compared.
                compareDate.timeInMillis = timeLabel?.getLongValue("date") ?: 0L
                if (timeLabel == null
                    || compareCalendarDays(compareDate, findDate) != 0){
                    timeLabel = JSONObject()
                    timeLabel["itemType"] = TYPE_TIME_LABEL
                    timeLabel["date"] = findDate.timeInMillis
                    timeLabel["count"] = 0
                    newList.add(timeLabel)
                }
                item.put("itemType", TYPE_MATCH)
                newList.add(item)
                // The label is already in newList, so raising its count here updates the row that
                // will be displayed.
                val newCount = timeLabel.getIntValue("count") + 1
                timeLabel["count"] = newCount
            }
            // The footer is always the last row, whatever came before it.
            val footer = JSONObject()
            footer["itemType"] = TYPE_FOOTER
            newList.add(footer)
            adapter.setNewData(newList)

            // The purchase hint uses the expertPackage pay price in a red bold span. Without
            // expertPackage the hint text is left as it was.
            val package2 = model.getJSONObject("expertPackage")
            package2?.let {
                val payCoins = UI.formatCoins(it.getDoubleValue("payPrice"))
                val modelName = UI.getModelTypeName(activity, modelType)
                val colorPayCoins = "<b><font color='#fe3844'>$payCoins</font></b>"
                val hint = String.format(activity.getString(R.string.model_buy_hint_2, colorPayCoins, modelName))
                dataBinding.bottomBuyHint.text = Html.fromHtml(hint)
            }
            showFirst()
        }
    }

    /**
     * Fades the list in only while it is still transparent, so later reloads do not animate again.
     * The bottom purchase bar is shown only when the model is not bought.
     */
    private fun showFirst(){
        val recyclerView = dataBinding.recyclerView
        if (recyclerView.alpha < 1f){
            animateAlpha(recyclerView, 1f, 300L, null)
        }
        exploreModel?.let {
            if (it.getBooleanValue("buyModel")){
                dataBinding.bottomLayout.visibility = View.GONE
            }else{
                dataBinding.bottomLayout.visibility = View.VISIBLE
                val bottomLayout = dataBinding.bottomLayout
                if (bottomLayout.alpha < 1f){
                    animateAlpha(bottomLayout, 1f, 300L, null)
                }
            }
        }
    }

    /**
     * Does nothing before the first load. Otherwise it fetches the member record and, when one
     * comes back, opens the purchase popup, whose callback reloads the screen.
     */
    fun buyClick(view: View){
        if (isRapidClick()){
            return
        }
        if (exploreModel == null){
            return
        }
        Net.getMemberBaseRecord(activity) {
            it?.let {
                UI.showBuyExploreModelPopup(activity, it, exploreModel!!) {
                    initNet()
                }
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_explore_model
    }

    /**
     * Binds the mixed rows built by initNet. Each row's "itemType" selects both its layout and the
     * binder that fills it.
     */
    inner class MyAdapter: BindingAdapter(null){
        init {
            // A row with no "itemType" reads as 0 through getIntValue and is treated as TYPE_INFO.
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return this@MyAdapter.getItemType(t)
                }
            })
            multiTypeDelegate.registerItemType(TYPE_INFO, R.layout.item_model_info)
                .registerItemType(TYPE_TIME_LABEL, R.layout.item_model_date_label)
                .registerItemType(TYPE_LOCKED, R.layout.item_model_locked)
                .registerItemType(TYPE_MATCH, R.layout.item_model_match)
                .registerItemType(TYPE_FOOTER, R.layout.item_model_footer)
        }

        /**
         * The safe casts give a null binding when the layout does not match, and every binder then
         * skips the row.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when(helper.itemViewType){
                TYPE_INFO -> convertItemInfo(helper.dataBinding as? ItemModelInfoBinding, item)
                TYPE_TIME_LABEL -> convertTimeLabel(helper.dataBinding as? ItemModelDateLabelBinding, item)
                TYPE_LOCKED -> convertLocked(helper.dataBinding as? ItemModelLockedBinding, item)
                TYPE_MATCH -> convertMatch(helper.dataBinding as? ItemModelMatchBinding, item)
                // The footer shows a bold black label followed by the hint text, both rendered as
                // HTML.
                TYPE_FOOTER -> {
                    val dataBinding = helper.dataBinding as? ItemModelFooterBinding
                    dataBinding?. let {
                        val start = "<b><font color='#000000'>"
                        val center = activity.getString(R.string.model_hint_label)
                        val end = "</font></b>"
                        val hint = start + center + end
                        it.textView.text = Html.fromHtml(hint + activity.getString(R.string.model_hint))
                    }
                }
            }
        }

        fun getItemType(t: JSONObject): Int{
            return t.getIntValue("itemType")
        }

        @SuppressLint("SetTextI18n")
        private fun convertItemInfo(binding: ItemModelInfoBinding?, info: JSONObject){
            binding?. let {
                it.modelType = modelType

                val modelInfo = info.getJSONObject("modelInfo")
                val maxWinCount = modelInfo?.getIntValue("maxLhCount")
                val sevenWinCount = modelInfo?.getIntValue("weekWinCount")
                val historyMax = activity.getString(R.string.history_max_x_win_count)
                it.historyMax.text = String.format(historyMax, maxWinCount)
                val day7 = activity.getString(R.string.day_7_x_win_count)
                it.day7.text = String.format(day7, sevenWinCount)
                val winCount = modelInfo?.getIntValue("winCount") ?: 0
                val allCount = modelInfo?.getIntValue("allCount") ?: 0
                val winRatio = modelInfo?.getDoubleValue("winRatio") ?: 0.0
                it.resultTv.text = UI.formatWinCount(activity, winCount, allCount)
                // winRatio is a fraction shown as a whole percent; for example, 0.6 is shown as
                // "60%".
                it.winRateTv.text = "${String.format("%.0f", winRatio * 100)}%"

                val currentWinCount = modelInfo?.getIntValue("lhCount") ?: 0
                // The streak tag appears only from a current streak of 3 upward.
                if (currentWinCount > 2){
                    it.winningStreakTag.visibility = View.VISIBLE
                    val rollResultText = activity.getString(R.string.rank_x_wins)
                    it.winningStreakTag.text = String.format(rollResultText, currentWinCount)
                }else{
                    it.winningStreakTag.visibility = View.GONE
                }

                val tags = info.getJSONArray("listLeaguModel")
                if (tags == null || tags.isEmpty()){
                    it.tags.visibility = View.GONE
                }else{
                    it.tags.visibility = View.VISIBLE
                    // Posted so tagLayout has been measured and its width can cap each tag.
                    // Clearing it first stops a rebound holder from piling up duplicate tags.
                    it.tagLayout.post {
                        it.tagLayout.removeAllViews()
                        val tagList = tags.toJavaList(JSONObject::class.java)
                        val tagTextHPadding = dpToPx(activity, 10f)
                        val tagTextVPadding = dpToPx(activity, 3f)
                        val tagItemSpace = dpToPx(activity, 5f)
                        for (tagName in tagList){
                            val tv = TextView(activity)
                            tv.text = tagName.getString("leagueName")
                            tv.maxLines = 1
                            tv.ellipsize = TextUtils.TruncateAt.END
                            tv.textSize = 10f
                            tv.setTextColor(0xFF666666.toInt())
                            tv.setTextAppearance(activity, R.style.normalText)
                            tv.setPadding(tagTextHPadding, tagTextVPadding, tagTextHPadding, tagTextVPadding)
                            tv.setBackgroundResource(R.drawable.shape_c_100_f8f8f8)
                            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lp.leftMargin = tagItemSpace
                            lp.topMargin = tagItemSpace
                            // Each tag is capped at the row width minus its left margin, so a long
                            // league name is cut off with an ellipsis instead of overflowing.
                            val itemMaxWidth = it.tagLayout.width - lp.leftMargin
                            tv.maxWidth = itemMaxWidth
                            it.tagLayout.addView(tv, lp)
                        }
                    }
                }

                // A buyer sees the subscribed text and the end date, and the card opens
                // MyModelActivity. Anyone else sees buyCount plus initBuyCount as the subscriber
                // total, and the card starts the purchase flow.
                if (info.getBooleanValue("buyModel")) {
                    val package1 = info.getJSONObject("modelPackageOrder")
                    it.buyCount.text = activity.getString(R.string.subscribed)
                    val buyEndTime = package1?.getLongValue("endTime")
                    // Null only when modelPackageOrder is missing; then the description is
                    // cleared.
                    if (buyEndTime == null) {
                        it.buyDesc.text = ""
                    }else{
                        val endTimeText = formatDate(buyEndTime, activity.getString(R.string.date_format_6))
                        val xDateEnd = activity.getString(R.string.x_date_end)
                        it.buyDesc.text = String.format(xDateEnd, endTimeText)
                    }
                    it.cardView.setOnClickListener(recordClick)
                }else{
                    val package2 = info.getJSONObject("expertPackage")
                    val buyCount = (package2?.getIntValue("buyCount") ?: 0) + (package2?.getIntValue("initBuyCount") ?: 0)
                    it.buyCount.text = String.format(activity.getString(R.string.x_user_subscribe), buyCount)
                    it.buyDesc.text = activity.getString(R.string.model_buy_hint)
                    it.cardView.setOnClickListener(buyClick)
                }
            }
        }

        /**
         * A positive count gets a red badge and a title asking the user to buy the model. A count
         * of 0 gets an orange badge and the no-match texts.
         */
        private fun convertLocked(binding: ItemModelLockedBinding?, info: JSONObject){
            binding?.let {
                val count = info.getIntValue("count")
                it.matchCount.text = count.toString()
                if (count > 0){
                    it.matchCount.setBackgroundResource(R.drawable.shape_circle_bg_fe3844)
                    val countText = "<font color='#fe3844'>${count}</font>"
                    it.title.text = Html.fromHtml(String.format(activity.getString(R.string.recommend_x_match), countText))
                    it.desc.text = String.format(activity.getString(R.string.please_buy_x_model_to_view), UI.getModelTypeName(activity, modelType))
                }else{
                    it.matchCount.setBackgroundResource(R.drawable.shape_circle_bg_ff9900)
                    it.title.text = activity.getString(R.string.model_no_match)
                    it.desc.text = activity.getString(R.string.model_no_match_desc)
                }
            }
        }

        /**
         * The date is handed to the binding for formatting. The total text stays empty when the
         * count is 0, as it is for a bought model with no matches today.
         */
        private fun convertTimeLabel(binding: ItemModelDateLabelBinding?, info: JSONObject){
            binding?.let {
                it.date = info.getLongValue("date")
                val matchCount = info.getIntValue("count")
                val totalText = if(matchCount > 0){
                    val total = activity.getString(R.string.total_x_match)
                    String.format(total, matchCount)
                }else{
                    ""
                }
                it.matchCount.text = totalText
            }
        }

        /**
         * Fills one match card: logos with a default placeholder, names, issue number, league,
         * time, hit state and score. The row is stored on the card for matchClick.
         */
        private fun convertMatch(binding: ItemModelMatchBinding?, info: JSONObject){
            binding?.let {
                Glide.with(activity).load(info.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default)
                    .into(it.leftLogo)
                it.leftName.text = info.getString("homeName")

                Glide.with(activity).load(info.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default).placeholder(R.mipmap.fb_team_default)
                    .into(it.rightLogo)
                it.rightName.text = info.getString("awayName")

                if (info.getString("issueNumJC").isNullOrEmpty()){
                    it.number.visibility = View.GONE
                }else{
                    it.number.visibility = View.VISIBLE
                    it.number.text = info.getString("issueNumJC")
                }

                it.leagueName.text = info.getString("leagueName")

                val matchTimeFormat = activity.getString(R.string.date_format_3) + " HH:mm"

                val matchTime = formatDate(info.getLongValue("matchTime"), matchTimeFormat)
                it.matchTime.text = matchTime
                it.bigMatchTime.text = matchTime

                // Reset first because holders are reused; only winStatus 2 (hit) and 3 (no hit)
                // show the badge.
                it.winStatus.visibility = View.INVISIBLE
                when(info.getIntValue("winStatus")){
                    2 -> {
                        it.winStatus.visibility = View.VISIBLE
                        it.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_fe3844)
                        it.winStatus.text = activity.getString(R.string.hit);
                    }
                    3 -> {
                        it.winStatus.visibility = View.VISIBLE
                        it.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_cccccc)
                        it.winStatus.text = activity.getString(R.string.no_hit);
                    }
                }

                // Score colours are reset to black on each bind, so grey from an earlier status-3
                // row does not carry over to a reused holder.
                it.leftScore.setTextColor(0xFF000000.toInt());
                it.heng.setTextColor(0xFF000000.toInt());
                it.rightScore.setTextColor(0xFF000000.toInt());

                // Local status 1 shows only the large match time on a tinted card. Other statuses
                // show the status text and the score, and status 3 additionally greys the score
                // and turns the status red.
                val status = FragmentMainFootballPage.toLocalStatus(info.getIntValue("status"))
                if (status == 1){
                    it.cardView.setCardBackgroundColor(0xFFFFEFD7.toInt())
                    it.timeLayout.visibility = View.GONE
                    it.scoreLayout.visibility = View.GONE
                    it.bigMatchTime.visibility = View.VISIBLE
                }else{
                    it.cardView.setCardBackgroundColor(0xFFFFFFFF.toInt())
                    it.timeLayout.visibility = View.VISIBLE
                    it.scoreLayout.visibility = View.VISIBLE
                    it.bigMatchTime.visibility = View.GONE
                    it.statusTv.text = FragmentMainFootballPage.getStatusText(activity, info.getIntValue("status"))
                    it.statusTv.setTextColor(0xFF999999.toInt())
                    if (status == 3){
                        it.statusTv.setTextColor(0xFFfe3844.toInt())
                        it.leftScore.setTextColor(0xFF999999.toInt())
                        it.heng.setTextColor(0xFF999999.toInt());
                        it.rightScore.setTextColor(0xFF999999.toInt())
                    }

                    // A missing or short score array throws, and the card then falls back to 0 -
                    // 0.
                    try {
                        val scoreArray = info.getJSONArray("score")
                        it.leftScore.text = scoreArray.getString(0)
                        it.rightScore.text = scoreArray.getString(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        it.leftScore.text = "0"
                        it.rightScore.text = "0"
                    }
                }
                it.cardView.tag = info
                it.cardView.setOnClickListener(matchClick)
            }
        }

        /**
         * Routes card taps to the activity's buyClick, so the same rapid-click and not-loaded
         * checks apply.
         */
        private val buyClick = View.OnClickListener {
            this@ExploreModelInfoActivity.buyClick(it)
        }

        private val recordClick = View.OnClickListener {
            if (isRapidClick()){
                return@OnClickListener
            }
            MyModelActivity.startActivity(activity)
        }

        /**
         * Opens the result popup for the tapped match, using the row stored in the card's tag.
         * Nothing happens before the first successful load.
         */
        private val matchClick = View.OnClickListener{ view ->
            if (isRapidClick()){
                return@OnClickListener
            }
            exploreModel?.let {
                val itemMatchInfo = view.tag as JSONObject
                UI.showModelResultPopup(activity, it, itemMatchInfo)
            }
        }
    }
}
