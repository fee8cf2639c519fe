/*
 * Shows a prediction package screen that reloads on every resume by posting
 * getExpertPredictMatchList to the expert API and caching the returned data object in
 * predictionInfo. notifyDataChanged turns that object into a multi-type list with an info card, a
 * horizontal day picker, the plans created on the selected day, and a footer. MyAdapter.selected
 * holds the chosen day across reloads and drives both the plan filter and the highlight in
 * TimeDataAdapter. Tapping a day rebuilds the list from the cached object. Plan taps open
 * PredictionResultActivity, while the card and bottom bar lead to login, a purchase popup or a
 * toast.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActPredictionInfoBinding
import com.app.alescore.databinding.ItemModelFooterBinding
import com.app.alescore.databinding.ItemPredictionInfoBinding
import com.app.alescore.databinding.ItemPredictionMatchBinding
import com.app.alescore.databinding.ItemPredictionTimeLabelBinding
import com.app.alescore.databinding.ItemPredictionTimeLabelDateBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.fragment.FragmentMatchFootball
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.MultiTypeDelegate
import unnamed.SpHelper
import java.util.Calendar

class PredictionInfoActivity : DataBindingActivity<ActPredictionInfoBinding>() {

    companion object {
        /**
         * Item type codes are stored under itemType in each row object, registered with layouts in
         * MyAdapter's init and dispatched in convertItem; the list is always built in this order.
         */
        private const val TYPE_INFO = 0
        private const val TYPE_TIME_LABEL = 1
        private const val TYPE_MATCH = 2
        private const val TYPE_FOOTER = 3

        // 创建Intent对象
        fun createIntent(context: Context): Intent {
            return Intent(context, PredictionInfoActivity::class.java)
        }

        // 开启当前Activity
        fun startActivity(context: Context) {
            // A user who is not logged in is sent to LoginActivity.openOnKeyLogin instead, and
            // this screen is not opened.
            if (BaseActivity.getUser(context) == null) {
                LoginActivity.openOnKeyLogin(context)
                return
            }

            context.startActivity(createIntent(context))
        }
    }

    /**
     * Last data object from the server, null until the first successful load; matchClick and
     * buyClick do nothing while it is null. notifyDataChanged writes itemType into this same
     * object, so it also serves as the info row.
     */
    private var predictionInfo: JSONObject? = null
    /**
     * Running sum of vertical scroll deltas, so it falls again when the list scrolls back up; used
     * only for the title alpha.
     */
    private var dyFinal = 0
    private lateinit var adapter: MyAdapter
    private val listPlanMatch = arrayListOf<JSONObject>()

    override fun getContentLayoutId(): Int {
        return R.layout.act_prediction_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 绑定界面
        dataBinding.activity = this

        // 设置列表适配器
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // 设置滑动监听
        // 确定标题随着滚动逐渐显示
        val totalScrollHeight = AppUtils.dpToPx(activity, 60f).toDouble()
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dyFinal += dy
                var alpha = 1.0
                if (dyFinal < totalScrollHeight) {
                    alpha = dyFinal / totalScrollHeight
                }

                dataBinding.titleTv.alpha = alpha.toFloat()
            }
        })

        // 初始动画控件为隐藏状态
        dataBinding.bottomLayout.visibility = View.GONE
        // The list and bottom bar stay transparent, and the bar stays gone, until showFirst fades
        // them in after the first data arrives.
        dataBinding.bottomLayout.alpha = 0f
        dataBinding.recyclerView.alpha = 0f
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, including the first one after onCreate and every return from
        // another screen, such as login or a plan result.
        initNet()
    }

    // 获取数据
    fun initNet() {
        // The network call runs in an IO async block that yields the data object or null.
        // Exceptions are printed and also give null, so the main-thread part only updates views
        // when data came back.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // 先在IO线程中获取网络数据
            val net = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getExpertPredictMatchList")
                try {
                    val body = HttpClient.post().url(ApiUrls.EXPERT_API)
                        .content(params.toJSONString())
                        .build()
                        .execute().body
                    // 解析对象，取出data项
                    JSON.parseObject(body?.string())?.getJSONObject("data")?.let {
                        return@async it
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return@async null
            }.await()

            // 在主线程中刷新界面
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            net?.let {
                predictionInfo = it
                notifyDataChanged(it)

                // The bottom hint puts the formatted payPrice, wrapped in bold colored HTML, and
                // the model_prediction text into model_buy_hint_2; Html.fromHtml turns the tags
                // into styling.
                it.getJSONObject("expertPackage")?.let { expertPackage ->
                    val payPrice = expertPackage.getDoubleValue("payPrice")
                    val priceStr = UI.formatCoins(payPrice)
                    val modelPrediction = activity.getString(R.string.model_prediction)
                    val redText = "<b><font color='#fe3844'>${priceStr}</font></b>"
                    val hint2 = activity.getString(R.string.model_buy_hint_2, redText, modelPrediction)

                    dataBinding.bottomBuyHint.text = Html.fromHtml(String.format(hint2))
                }

                // 显示界面控件（带动画）
                showFirst()
            }
        }
    }

    // 通知数据更新
    private fun notifyDataChanged(info: JSONObject) {
        // Rows are built in a fixed order: the info object itself, one time-label row, the
        // matching plans newest first, then a footer. setNewData replaces the whole adapter list
        // on each call, so this can be rerun from the day picker with the cached object.
        val listRaw = arrayListOf<JSONObject>()

        // 顶部信息项
        val info = info.apply {
            put("itemType", TYPE_INFO)
        }

        listRaw.add(info)

        // 时间分类项
        JSONObject().apply {
            put("itemType", TYPE_TIME_LABEL)
            // dayList longs are sorted ascending; a missing dayList gives an empty list and so no
            // selected day.
            val sortedDayList = info.getJSONArray("dayList")
                ?.toJavaList(Long::class.java)
                ?.sortedWith(LongComparator()) ?: listOf()
             sortedDayList.let { allList ->
                 val selectedRealD = adapter.selected ?: -1L
                 adapter.selected = if (allList.isEmpty()) {
                     // 日期列表为空时，不选中任何日期
                     null
                 } else  {
                     // 选出与当前选中日期同一天的日期
                     val pickTarget = allList.firstOrNull { floatDay ->
                         AppUtils.compareDays(floatDay, selectedRealD) == 0
                     } ?: run {
                         // 找不到一样的，则取最后一天
                         allList.last()
                     }

                     pickTarget
                 }

                 // The time-label row carries the sorted days under list, which convertTimeLabel
                 // reads back.
                 val jsonArray = JSONArray(allList)
                 put("list", jsonArray)
             }
        }.let {
            listRaw.add(it)
        }

        // 列表数据项
        info.getJSONArray("listPlanMatch")
            ?.toJavaList(JSONObject::class.java)
            ?.map { jo ->
                jo.apply {
                    put("itemType", TYPE_MATCH)
                }
            }
            ?.filter { info ->
                adapter.selected?.let {
                    // 有选中日期时，只保留同一天创建的方案
                    AppUtils.compareDays(it, info.getLongValue("createTime")) == 0
                } ?: run {
                    // 没有选中日期时，保留全部方案
                    true
                }
            }
            ?.sortedWith(CreateTimeComparator()) // 按创建时间倒序
            ?.let { rawList ->
                listRaw.addAll(rawList)
            }

        // 底部声明项
        JSONObject().apply {
            // The footer row carries no data besides its type; its text is built in convertItem.
            put("itemType", TYPE_FOOTER)
            listRaw.add(this)
        }

        adapter.setNewData(listRaw)
    }

    /**
     * Adapter for the main list; it owns the day selection shared with notifyDataChanged and
     * TimeDataAdapter.
     */
    inner class MyAdapter : BindingAdapter(null) {

        /**
         * Timestamp of the chosen day; only its calendar day matters, because every comparison
         * goes through AppUtils.compareDays.
         */
        var selected: Long? = null

        /**
         * Row list handed to the nested day adapter; the same instance is refilled on each bind of
         * the time-label row.
         */
        val dateList = arrayListOf<JSONObject>()

        // 初始化
        init {
            // 设置多布局
            multiTypeDelegate = object : MultiTypeDelegate<JSONObject>() {
                // The layout is chosen from the itemType value that notifyDataChanged writes into
                // every row.
                override fun getItemType(t: JSONObject): Int {
                    return this@MyAdapter.getItemType(t)
                }
            }
            multiTypeDelegate.registerItemType(TYPE_INFO, R.layout.item_prediction_info)
                .registerItemType(TYPE_TIME_LABEL, R.layout.item_prediction_time_label)
                .registerItemType(TYPE_MATCH, R.layout.item_prediction_match)
                .registerItemType(TYPE_FOOTER, R.layout.item_model_footer)
        }

        fun getItemType(item: JSONObject): Int {
            // getIntValue yields 0 for a missing key, which maps to TYPE_INFO.
            return item.getIntValue("itemType")
        }

        // 设置数据项子布局
        @SuppressLint("SetTextI18n")
        private fun convertItemInfo(dataBinding: ItemPredictionInfoBinding?, info: JSONObject) {
            dataBinding?.let {
                val expertInfo = info.getJSONObject("expertInfoVo") // 普通预测数据
                val expertInfoVip = info.getJSONObject("expertInfoVipVo")

                // 最高连赢次数和7日内赢场数
                val maxLhCount = expertInfo?.getIntValue("maxLhCount")
                val sevenWinCount = expertInfo?.getIntValue("sevenWinCount")
                it.historyMax.text = String.format(getString(R.string.history_max_x_win_count), maxLhCount)
                it.day7.text = String.format(getString(R.string.day_7_x_win_count), sevenWinCount)

                // 普通数据
                val winCount = expertInfo?.getIntValue("winCount") ?: 0
                val allCount = expertInfo?.getIntValue("allCount") ?: 0
                val winRate = expertInfo?.getDoubleValue("expertWinRate") ?: 0.0
                it.resultTv.text = UI.formatWinCount(activity, winCount, allCount)
                it.winRateTv.text = "${AppUtils.formatNumber(winRate)}%"
                val lhCount = expertInfo?.getIntValue("lhCount") ?: 0
                // winningStreakTag shows only when lhCount is above 2: a value of 3 shows the
                // rank_x_wins text with 3, while 2 hides the tag.
                if (lhCount > 2) {
                    it.winningStreakTag.visibility = View.VISIBLE
                    it.winningStreakTag.text = String.format(getString(R.string.rank_x_wins), lhCount)
                } else {
                    it.winningStreakTag.visibility = View.GONE
                }

                // VIP数据
                val winCountVip = expertInfoVip?.getIntValue("winCount") ?: 0
                val allCountVip = expertInfoVip?.getIntValue("allCount") ?: 0
                val winRateVip = expertInfoVip?.getDoubleValue("expertWinRate") ?: 0.0
                it.resultVipTv.text = UI.formatWinCount(activity, winCountVip, allCountVip)
                it.winRateVipTv.text = "${AppUtils.formatNumber(winRateVip)}%"
                val lhCountVip = expertInfoVip?.getIntValue("lhCount") ?: 0
                if (lhCountVip > 2) {
                    it.winningStreakVipTag.visibility = View.VISIBLE
                    it.winningStreakVipTag.text = String.format(getString(R.string.rank_x_wins), lhCountVip)
                } else {
                    it.winningStreakVipTag.visibility = View.GONE
                }

                // 根据是否买过套餐显示不同内容
                if (info.getBooleanValue("buyModel")) {
                    it.buyCount.text = getString(R.string.subscribed)

                    // 显示用户具体的订阅信息
                    info.getJSONObject("modelPackageOrder")?.let { order ->
                        order.getLongValue("endTime").let { endTime ->
                            val format = "${getString(R.string.date_format_3)} HH:mm:ss"
                            // endTime is formatted with date_format_3 plus HH:mm:ss. Without
                            // modelPackageOrder the description is set to empty so a reused row
                            // keeps no old text.
                            val str = AppUtils.formatDate(endTime, format)
                            it.buyDesc.text = String.format(getString(R.string.x_date_end), str)
                        }
                    } ?: run {
                        it.buyDesc.text = ""
                    }

                    it.cardView.setOnClickListener(recordClick)
                } else {
                    // 显示订阅人数并设置购买点击事件
                    val expertPackage = info.getJSONObject("expertPackage")
                    // The shown subscriber count adds buyCount and initBuyCount, each 0 when
                    // absent; for example, 12 and 100 show 112.
                    val buyCount = (expertPackage?.getIntValue("buyCount") ?: 0) +
                        (expertPackage?.getIntValue("initBuyCount") ?: 0)
                    it.buyCount.text = String.format(getString(R.string.x_user_subscribe), buyCount)
                    it.buyDesc.text = getString(R.string.model_buy_hint)

                    it.cardView.setOnClickListener(buyClick)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun convertMatch(dataBinding: ItemPredictionMatchBinding?, info: JSONObject) {
            dataBinding?.let {
                // 赛事部分
                info.getJSONObject("matchVo")?.let { matchVoJo ->
                    // 主队图标 名称
                    Glide.with(this@PredictionInfoActivity)
                        .load(matchVoJo.getString("homeLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(it.leftLogo)
                    // Team logos fall back to fb_team_default both while loading and on error; the
                    // name helpers pick short or full names from the stored setting.
                    it.leftName.text = getFBHomeName(matchVoJo)

                    // 客队图标 名称
                    Glide.with(this@PredictionInfoActivity)
                        .load(matchVoJo.getString("awayLogo"))
                        .error(R.mipmap.fb_team_default)
                        .placeholder(R.mipmap.fb_team_default)
                        .into(it.rightLogo)
                    it.rightName.text = getFBAwayName(matchVoJo)

                    // 编号
                    matchVoJo.getString("issueNumJC").let { raw ->
                        if (raw.isNullOrEmpty()) {
                            it.number.visibility = View.GONE
                        } else {
                            it.number.visibility = View.VISIBLE
                            it.number.text = matchVoJo.getString("issueNumJC")
                        }
                    }

                    // 联赛名称
                    it.leagueName.text = matchVoJo.getString("leagueName")

                    // 时间
                    "${getString(R.string.date_format_3)} HH:mm".let { dateFormat ->
                        val realD = matchVoJo.getLongValue("matchTime")
                        // The same formatted time goes to both matchTime and bigMatchTime; the
                        // status decides which one is visible.
                        val str = AppUtils.formatDate(realD, dateFormat)
                        it.matchTime.text = str
                        it.bigMatchTime.text = str
                    }

                    // 比分文字默认黑色
                    it.leftScore.setTextColor(0xff000000.toInt())
                    it.heng.setTextColor(0xff000000.toInt())
                    it.rightScore.setTextColor(0xff000000.toInt())

                    // 状态与比分
                    val localStatus = FragmentMainFootballPage.toLocalStatus(matchVoJo.getIntValue("status"))
                    // Local status 1 shows only bigMatchTime. Any other status shows the time row,
                    // the status text and the score, and status 3 also recolors the status and
                    // both scores.
                    when (localStatus) {
                        1 -> {
                            it.timeLayout.visibility = View.GONE
                            it.scoreLayout.visibility = View.GONE
                            it.bigMatchTime.visibility = View.VISIBLE
                        }

                        else -> {
                            it.timeLayout.visibility = View.VISIBLE
                            it.scoreLayout.visibility = View.VISIBLE
                            it.bigMatchTime.visibility = View.GONE

                            it.statusTv.text = FragmentMainFootballPage.getStatusText(activity, matchVoJo.getIntValue("status"))
                            it.statusTv.setTextColor(0xff999999.toInt())
                            if (localStatus == 3) {
                                it.statusTv.setTextColor(0xfffe3844.toInt())
                                it.leftScore.setTextColor(0xff999999.toInt())
                                it.heng.setTextColor(0xff999999.toInt())
                                it.rightScore.setTextColor(0xff999999.toInt())
                            }

                            try {
                                // Index 1 of score holds text such as 2:1, which is split on the
                                // colon into a left score of 2 and a right score of 1. A missing
                                // array, index or colon throws, and both sides then show 0.
                                matchVoJo.getJSONArray("score").getString(1).let { scoreText ->
                                    it.leftScore.text = scoreText.split(":")[0]
                                    it.rightScore.text = scoreText.split(":")[1]
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                it.leftScore.text = "0"
                                it.rightScore.text = "0"
                            }
                        }
                    }
                }

                // 竞猜结果
                it.winStatus.visibility = View.INVISIBLE
                // INVISIBLE keeps the tag's space in the layout; only winStatus 1 and 2 show it,
                // with hit or no_hit text and background.
                when (info.getIntValue("winStatus")) {
                    1 -> {
                        it.winStatus.visibility = View.VISIBLE
                        it.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_fe3844)
                        it.winStatus.text = getString(R.string.hit)
                    }
                    2 -> {
                        it.winStatus.visibility = View.VISIBLE
                        it.winStatus.setBackgroundResource(R.drawable.shape_tr_bl_10_bg_cccccc)
                        it.winStatus.text = getString(R.string.no_hit)
                    }
                }

                // VIP免费 未中退币
                it.vipFree.visibility = View.GONE
                it.refundIfLost.visibility = View.GONE
                // planPayType 2 shows vipFree and 3 shows refundIfLost; any other value shows
                // neither. Value 2 also drives the free unlock below.
                when (info.getIntValue("planPayType")) {
                    2 -> {
                        it.vipFree.visibility = View.VISIBLE
                    }
                    3 -> {
                        it.refundIfLost.visibility = View.VISIBLE
                    }
                }

                // 显示预测，免费，解锁预测 + 售价
                val userPayed = info.getBooleanValue("userPayed")
                // unlockOnClick is reset on every bind and set true only in the two free cases, so
                // matchClick knows to mark the plan as paid locally.
                info.put("unlockOnClick", false)
                if (userPayed) {
                    // 当前用户已经支付过了
                    it.actionTv.text = getString(R.string.show_prediction)
                    it.actionTv.setTextColor(0xff999999.toInt())
                } else {
                    // 当前用户没有支付过，解锁预测 + 售价
                    val price = info.getDoubleValue("price")
                    // A VIP user gets planPayType 2 plans free, and any user gets plans priced 0.0
                    // free. Otherwise the text joins the formatted price, coin_price and
                    // unlock_prediction.
                    if (isVipUser(currentUser) && info.getIntValue("planPayType") == 2) {
                        // 是VIP用户 并且本场比赛的预测方案是VIP免费的，可以无条件免费展示预测内容
                        it.actionTv.text = getString(R.string.free_sign)
                        it.actionTv.setTextColor(0xff0082e0.toInt())
                        info.put("unlockOnClick", true)
                    } else if (price == 0.0) {
                        // 价格为0的预测方案
                        it.actionTv.text = getString(R.string.free_sign)
                        it.actionTv.setTextColor(0xff0082e0.toInt())
                        info.put("unlockOnClick", true)
                    } else {
                        // 显示解锁价格
                        it.actionTv.text = "${AppUtils.formatNumber(price)}${getString(R.string.coin_price)}${getString(R.string.unlock_prediction)}"
                        it.actionTv.setTextColor(0xff0082e0.toInt())
                    }
                }

                // 设置点击事件
                it.cardView.tag = info
                it.cardView.setOnClickListener(matchClick)
            }
        }

        private val buyClick = View.OnClickListener {
            // Routes info-card clicks to the activity's buyClick, which holds the same login and
            // data checks as the bottom bar.
            this@PredictionInfoActivity.buyClick(it)
        }

        private val recordClick = View.OnClickListener {
            // Used on a subscribed card. Rapid clicks are ignored, a logged-out user goes to
            // login, and a logged-in user gets the already-bought toast.
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            if (currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
            } else {
                showToast(getString(R.string.prediction_package_buyed))
            }
        }

        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            // Nothing happens until predictionInfo has loaded.
            predictionInfo?.let { _ ->
                (it.tag as JSONObject).run {
                    // The result screen opens first. For a free unlock, the row object is then
                    // marked userPayed and rebound so it shows show_prediction until the next
                    // reload brings server data.
                    PredictionResultActivity.startActivity(activity, getString("planId"))

                    // 免费解锁时标记为已支付并刷新该项
                    if (getBooleanValue("unlockOnClick")) {
                        this.put("userPayed", true)

                        val indexOf = data.indexOf(this)
                        // indexOf gives -1 when the object is not in data, and then no row is
                        // refreshed.
                        if (indexOf in data.indices) {
                            notifyItemChanged(indexOf)
                        }
                    }
                }
            }
        }

        // 获取主队名
        private fun getFBHomeName(info: JSONObject): String {
            // 根据用户选择，显示主队名
            return if (SpHelper.getFBTeamNameType(MyApp.instance()) == 1) {
                // A stored team-name type of 1 selects the short name; any other value selects the
                // full name.
                info.getString("homeNameShort")
            } else {
                info.getString("homeName")
            }
        }

        // 获取客队名
        private fun getFBAwayName(info: JSONObject): String {
            // 根据用户选择，显示客队名
            return if (SpHelper.getFBTeamNameType(MyApp.instance()) == 1) {
                info.getString("awayNameShort")
            } else {
                info.getString("awayName")
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        private fun convertTimeLabel(dataBinding: ItemPredictionTimeLabelBinding?, info: JSONObject) {
            dataBinding?.let { binding ->
                // 获取当前绑定的Adapter
                val adapter = binding.recyclerViewDate.adapter
                // A reused time-label row keeps its TimeDataAdapter; a new one is created and
                // bound only when the nested RecyclerView has none of that type.
                var itemAdapter = if (adapter is TimeDataAdapter) {
                    // 当前绑定已经有一个Adapter，强行转过来用
                    adapter
                } else {
                    null
                }

                if (itemAdapter == null) {
                    itemAdapter = TimeDataAdapter()
                    itemAdapter.bindToRecyclerView(binding.recyclerViewDate)
                }

                // 实际数据
                dateList.clear()
                // Each day becomes an object with a date key, the key TimeDataAdapter reads; the
                // shared list is cleared first so repeated binds do not duplicate days.
                info.getJSONArray("list")?.let { timeList ->
                    for (time in timeList.toJavaList(Long::class.java)) {
                        JSONObject().let {
                            it.put("date", time)
                            dateList.add(it)
                        }
                    }
                }

                itemAdapter.setNewData(dateList)
            }
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // Dispatch uses the holder's view type; an as? cast that does not match gives null,
            // and that row is left unbound.
            when (helper.itemViewType) {
                TYPE_INFO -> convertItemInfo((helper.dataBinding as? ItemPredictionInfoBinding), item)
                TYPE_TIME_LABEL -> convertTimeLabel(helper.dataBinding as? ItemPredictionTimeLabelBinding, item)
                TYPE_MATCH -> convertMatch(helper.dataBinding as? ItemPredictionMatchBinding, item)
                TYPE_FOOTER -> {
                    (helper.dataBinding as? ItemModelFooterBinding)?.let {
                        val privacyPolicy = getString(R.string.privacy_policy_quote)
                        val serviceAgreement = getString(R.string.service_agreement_quote)

                        // The quoted policy and agreement strings are inserted into
                        // prediction_state, then found with indexOf so the first occurrence of
                        // each gets its clickable span.
                        val text = String.format(getString(R.string.prediction_state), serviceAgreement, privacyPolicy)
                        val privacyStart = text.indexOf(privacyPolicy)
                        val serviceStart = text.indexOf(serviceAgreement)

                        val spannable = SpannableString(text)
                        spannable.setSpan(
                            PrivacyPolicySpan(0xffcccccc.toInt(), this@PredictionInfoActivity),
                            privacyStart,
                            privacyPolicy.length + privacyStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            ServiceAgreementSpan(0xffcccccc.toInt(), this@PredictionInfoActivity),
                            serviceStart,
                            serviceAgreement.length + serviceStart,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        it.textView.text = spannable
                        // LinkMovementMethod is what lets taps on the ClickableSpans reach their
                        // onClick.
                        it.textView.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    // 日期列表的适配器
    inner class TimeDataAdapter : BindingAdapter(R.layout.item_prediction_time_label_date) {

        /**
         * Each cell shows the date in date_format_3 and either today_calendar or the weekday name
         * from the cell's Calendar. A cell is highlighted when it falls on the same day as
         * MyAdapter.selected, with 0L compared when nothing is selected.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemPredictionTimeLabelDateBinding)?.let {
                val timeMillions = item.getLongValue("date")
                val dateFormat = getString(R.string.date_format_3)
                it.dateTv.text = AppUtils.formatDate(timeMillions, dateFormat) // 日期
                if (AppUtils.compareDays(System.currentTimeMillis(), timeMillions) == 0) {
                    // 时间就是今天
                    it.weekTv.text = getString(R.string.today_calendar)
                } else {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = timeMillions
                    it.weekTv.text = FragmentMatchFootball.getWeekName(activity, calendar) // 星期
                }

                // 根据此时间是否是高亮来改变文字颜色
                if (AppUtils.compareDays(timeMillions, adapter.selected ?: 0L) == 0) {
                    // 时间一致，处于高亮状态
                    it.dateTv.setTextColor(0xffffffff.toInt())
                    it.weekTv.setTextColor(0xffffffff.toInt())
                    it.cardView.setCardBackgroundColor(0xff0082e0.toInt())
                } else {
                    // 正常状态
                    it.dateTv.setTextColor(0xff7f8c8d.toInt())
                    it.weekTv.setTextColor(0xff7f8c8d.toInt())
                    it.cardView.setCardBackgroundColor(0xffffffff.toInt())
                }

                // 设置点击事件
                it.cardView.tag = item
                it.cardView.setOnClickListener(itemClick)
            }
        }

        /**
         * Choosing a day stores it in MyAdapter.selected, redraws this list for the new highlight,
         * then rebuilds the main list from predictionInfo so that only that day's plans remain.
         * The rebuild keeps the choice because the clicked day is in dayList.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) {
                return@OnClickListener
            }

            (it.tag as JSONObject).run {
                adapter.selected = getLong("date")

                // 刷新日期列表
                this@TimeDataAdapter.notifyDataSetChanged()

                // 重新计算正确的列表
                predictionInfo?.let { info ->
                    notifyDataChanged(info)
                }
            }
        }
    }

    // 以动画显示列表和底部购买栏
    private fun showFirst() {
        // Only views still below full alpha are faded over 300 ms, so reloads after the first do
        // not replay the fade.
        if (dataBinding.recyclerView.alpha < 1f) {
            AppUtils.animateAlpha(dataBinding.recyclerView, 1f, 300L, null)
        }

        predictionInfo?.let {
            // The bottom bar is hidden for a subscriber and made visible and faded in otherwise.
            if (it.getBooleanValue("buyModel")) {
                dataBinding.bottomLayout.visibility = View.GONE
            } else {
                dataBinding.bottomLayout.visibility = View.VISIBLE
                if (dataBinding.bottomLayout.alpha < 1f) {
                    AppUtils.animateAlpha(dataBinding.bottomLayout, 1f, 300L, null)
                }
            }
        }
    }

    // 界面按钮点击
    fun buyClick(view: View) {
        // Ignores rapid clicks and needs loaded predictionInfo and a logged-in user. It then
        // fetches user info through Net.getUserInfo, and when that yields a non-null minTwoSep it
        // opens the purchase popup, whose callback reruns initNet to reload.
        if (AppUtils.isRapidClick()) {
            return
        }

        if (predictionInfo == null) {
            return
        }

        if (activity.currentUser == null) {
            LoginActivity.openOnKeyLogin(activity)
            return
        }

        // 需要支付购买套餐
        Net.getUserInfo(activity) { minTwoSep ->
            if (minTwoSep != null) {
                UI.showBuyPredictionPackagePopup(activity, minTwoSep, predictionInfo!!) {
                    // 购买后重新获取数据
                    initNet()
                }
            }
        }
    }


    // 隐私政策文本的点击样式，点击后打开隐私政策
    class PrivacyPolicySpan(
        private val color: Int,
        private val activity: PredictionInfoActivity
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            MainActivity.openPrivacyPolicy(activity.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super runs first because it sets the link color and underline on the paint; the
            // lines after it replace that color with the one passed in.
            super.updateDrawState(ds)

            // 设置链接颜色并加下划线
            ds.color = color
            ds.isUnderlineText = true
        }
    }

    // 用户协议文本的点击样式，点击后打开用户协议
    class ServiceAgreementSpan(
        private val color: Int,
        private val activity: PredictionInfoActivity
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            MainActivity.openServiceAgreement(activity.activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Same drawing rule as PrivacyPolicySpan; only onClick differs, opening the service
            // agreement.
            super.updateDrawState(ds)

            // 设置链接颜色并加下划线
            ds.color = color
            ds.isUnderlineText = true
        }
    }
}
