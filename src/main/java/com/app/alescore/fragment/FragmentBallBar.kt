/*
 * Shows a paged, pull-to-refresh feed of posts or of matches, filtered by sport. initNet runs two
 * requests at the same time: the followed-people list, fetched only for page 1 and a signed-in
 * user, and a page of 20 posts or matches. It tags each returned object with an itemType and hands
 * the rows to MyAdapter. On page 1 a header row comes first; it holds the followed-people strip
 * and the sport and list-mode toggles, and a tap on either toggle changes pageMode or listMode and
 * reloads page 1. BallBarAdapter draws post cards, each with a nested BarMatchAdapter that expands
 * or collapses through the post's "open" flag, and it draws match cards; BarmanAdapter draws the
 * followed people. loadSeq and currentPage decide which responses are applied and which page a
 * load-more requests.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.MatchBarListActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ItemBallBarBarmanBinding
import com.app.alescore.databinding.ItemBallBarBinding
import com.app.alescore.databinding.ItemBallBarHeaderBinding
import com.app.alescore.databinding.ItemBarMatchBinding
import com.app.alescore.databinding.ItemBarModeMatchBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonMultiTypeDelegate
import unnamed.SpHelper

class FragmentBallBar : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    private var layoutManager: LinearLayoutManager? = null
    /**
     * initNet uses this lateinit adapter once its requests finish, so a load only completes after
     * onViewCreated has created and bound it.
     */
    private lateinit var adapter: MyAdapter

    /**
     * The header reads this to pick the highlighted sport button, and initNet maps it to the
     * request's sportType.
     */
    var pageMode = 0 //0.全部 1.足球 2.篮球
    /**
     * Chooses which request initNet sends and which mode icon the header highlights; modeClick
     * changes it and then reloads page 1.
     */
    private var listMode = 0 //0.帖子 1.赛事

    /**
     * Last page that was actually shown. It is reset to 1 after a first-page load and advanced
     * only when a later page adds rows, so a failed or empty load-more leaves it unchanged, and
     * the next load-more asks for the same page again.
     */
    private var currentPage = 1

    /**
     * Raised on every first-page load; a response whose load started under an older value is dropped.
     */
    private var loadSeq = 0
    companion object {
        /**
         * Kept apart from BallBarAdapter's types 0–3 so the header can be registered in the same
         * type delegate without a clash.
         */
        private const val TYPE_HEADER = 10

        @JvmStatic
        fun newInstance(): FragmentBallBar {
            return FragmentBallBar()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun onUserVisible() {
        super.onUserVisible()
        try {
            // Reloads page 1 every time the fragment becomes visible. The try only covers starting
            // the coroutine; failures inside it go to the scope's error handler.
            initNet(1)

        }catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorAccent))
        // Pull-to-refresh always restarts from page 1, which also invalidates any load still in
        // flight.
        dataBinding.refreshLayout.setOnRefreshListener { initNet(1) }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        dataBinding.recyclerView.apply {
            layoutManager = this@FragmentBallBar.layoutManager
        }



        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more asks for the page after currentPage, e.g. currentPage 2 requests page 3.
        adapter.setOnLoadMoreListener({ initNet(currentPage + 1) }, dataBinding.recyclerView)

        // The list stays invisible until the first page is applied; showFirst then fades it in.
        dataBinding.recyclerView.alpha = 0f
    }



    /**
     * Starts both requests on the IO dispatcher, waits for both, then updates the UI back in
     * lifecycleScope. Page 1 replaces all rows, with a header row first; any later page is
     * appended. A response that is null, from a network or parse failure, is handled the same way
     * as an empty one.
     */
    private fun initNet(page: Int) {
        // Only page 1 bumps the counter, and a load-more captures the current value. A load-more
        // whose response arrives after a newer refresh has started is therefore discarded too.
        if (page == 1) loadSeq++
        val seq = loadSeq
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            //1. getBallBarMemberAttentionList (页面加载时请求一次，分页只展示第一页，关注的人)
            val collectNet = async(Dispatchers.IO) {
                // The followed list is fetched only for the first page and only for a signed-in
                // user; otherwise it is null, and the header then hides its label and strip.
                if (page <= 1 && activity.currentUser != null) {
                    val params = MainActivity.createCommonParams(activity, "getBallBarMemberAttentionList").apply {
                        put("pageNo", 1)
                        // One fixed page of up to 200 people; the strip does not page.
                        put("pageSize", 200)
                    }
                    try {
                        val response = HttpClient.post().url(ApiUrls.BALL_BAR_URL).json(params.toJSONString()).build().execute()
                          .body!!
                        val jsonStr = response.string()
                        val jsonObject = JSON.parseObject(jsonStr)
                        // A missing "data" or "expertInfoList" gives null, as does any exception
                        // caught below.
                        jsonObject?.getJSONObject("data")?.getJSONArray("expertInfoList")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }
            }

            //2. getBallBarPlanList / getBallBarPlanMatchList
            val net: Deferred<JSONArray?> =  if(listMode == 0) {
                async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getBallBarPlanList").apply {

                        // pageMode 1 and 2 pass through as sportType; 0 or any other value sends
                        // null.
                        put("sportType", when(pageMode) {
                            1 -> 1//足球
                            2 -> 2//篮球
                            else -> null
                        })
                        put("pageNo", page)
                        put("pageSize", 20)
                    }
                    try {
                        val response = HttpClient.post().url(ApiUrls.BALL_BAR_URL).json(params.toJSONString()).build().execute()
                          .body!!
                        val jsonStr = response.string()
                        val jsonObject = JSON.parseObject(jsonStr)
                        val arr = jsonObject?.getJSONObject("data")?.getJSONArray("barPlanList")
                        if (arr != null) {
                            for (i in arr.indices) {
                                val item = arr.getJSONObject(i)
                                // Every post row is typed TYPE_ITEM and starts with "open" true,
                                // so its match list is shown expanded until the user collapses it.
                                item.put("itemType", BallBarAdapter.TYPE_ITEM)
                                item.put("open", true)
                            }
                        }
                        arr
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }else {
                async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getBallBarPlanMatchList").apply {
                        put("sportType", when(pageMode) {
                            1 -> 1//足球
                            2 -> 2//篮球
                            else -> null
                        })
                        put("pageNo", page)
                        put("pageSize", 20)
                    }
                    try {
                        val response = HttpClient.post().url(ApiUrls.BALL_BAR_URL).json(params.toJSONString()).build().execute()
                          .body!!
                        val jsonStr = response.string()
                        val jsonObject = JSON.parseObject(jsonStr)
                        val arr = jsonObject?.getJSONObject("data")?.getJSONArray("listMatch")
                        if (arr != null) {
                            for (i in arr.indices) {
                                val item = arr.getJSONObject(i)
                                // Match rows only get a type; they have no expandable sub-list, so
                                // no "open" flag is set.
                                item.put("itemType", BallBarAdapter.TYPE_MATCH)
                            }
                        }
                        arr

                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            // Both async blocks are already running, so awaiting them one after the other does not
            // make the requests run in sequence.
            val headJsonArray = collectNet.await()
            val listJsonArray = net.await()
            // The stale check comes after both awaits and before any UI change, so the refresh
            // indicator and the rows reflect only the latest first-page load.
            if (seq != loadSeq) return@launch
            // Stops the refresh indicator for page 1 and for load-more alike.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            if(page == 1) {
                val dataList = arrayListOf<JSONObject>()
                // The header row is always added, even when both responses are null, so the sport
                // and mode toggles stay reachable. For example, 20 posts give 21 rows.
                dataList.add(JSONObject().apply { put("itemType", TYPE_HEADER); put("list", headJsonArray) })
                if(listJsonArray == null || listJsonArray.isEmpty()) {
                    // With no list data, a spacer and an empty-state row follow the header, giving
                    // 3 rows in total.
                    dataList.add(JSONObject().apply { put("itemType", BallBarAdapter.TYPE_SPACE) })
                    dataList.add(JSONObject().apply { put("itemType", BallBarAdapter.TYPE_EMPTY) })
                }else {
                    // fastjson's toJavaList converts the array into plain JSONObject rows that the
                    // adapter can take.
                    dataList.addAll(listJsonArray.toJavaList(JSONObject::class.java))
                }
                adapter.setNewData(dataList)
                this@FragmentBallBar.currentPage = 1
                showFirst()
            }else{
                // A null response, from a failure, ends load-more just like a genuinely empty page
                // does.
                if(listJsonArray == null || listJsonArray.isEmpty()) {
                    adapter.loadMoreEnd()
                }else {
                    adapter.addData(listJsonArray.toJavaList(JSONObject::class.java))
                    adapter.loadMoreComplete()
                    // e.g. page 3 appended here means the next load-more requests page 4.
                    this@FragmentBallBar.currentPage = page
                }
            }
        }
    }

    private fun showFirst() {
        // The fade runs only while the list is still hidden, so later loads do not animate again.
        if (dataBinding.recyclerView.alpha != 1f) {
            AppUtils.animateAlpha(dataBinding.recyclerView, 1f, 200L, null)
        }
    }

    /**
     * Adds the header type on top of BallBarAdapter's post and match rows. It is an inner class so
     * its click handlers can change the fragment's pageMode and listMode.
     */
    inner class MyAdapter: BallBarAdapter(activity) {
        @SuppressLint("NotifyDataSetChanged")
        private val pageClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            // The tag holds the pageMode value set in convertItemHeader (0, 1 or 2). The new
            // highlight appears once page 1 is rebound.
            pageMode = it.tag as Int
            initNet(1)
        }

        @SuppressLint("NotifyDataSetChanged")
        private val modeClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            listMode = it.tag as Int
            // Rebinds the visible rows before reloading, so the mode icons switch at once;
            // pageClick has no such step.
            UI.refreshItemBindings(this@MyAdapter)
            initNet(1)
        }
        init {
            // BallBarAdapter's init runs first and creates multiTypeDelegate, so the header type
            // is added to that same delegate.
            multiTypeDelegate.registerItemType(TYPE_HEADER, R.layout.item_ball_bar_header)
        }

        private fun convertItemHeader(helper: BindingHolder, entity: JSONObject) {
            val binding = helper.dataBinding as? ItemBallBarHeaderBinding ?: return
            val list = entity.getJSONArray("list")?.toJavaList(JSONObject::class.java)
            // A null or empty followed list hides both the label and the strip.
            if(list==null || list.isEmpty()) {
                binding.labelTv.visibility = View.GONE
                binding.subRecyclerView.visibility = View.GONE
            }else {
                binding.labelTv.visibility = View.VISIBLE
                binding.subRecyclerView.visibility = View.VISIBLE
                // The strip's adapter is created once per header view and then reused, getting new
                // data on each bind.
                val adapter = (binding.subRecyclerView.adapter as? BarmanAdapter).let {
                    if(it == null) {
                        BarmanAdapter().apply {
                            bindToRecyclerView(binding.subRecyclerView)
                        }
                    }else {
                        it
                    }
                }
                adapter.setNewData(list)
            }

            // All three sport buttons are reset to the unselected look before one is highlighted.
            // A recycled header would otherwise keep an earlier highlight.
            binding.all.setBackgroundResource(0)
            binding.all.setTextColor(0xFF999999.toInt())
            binding.football.setBackgroundResource(0)
            binding.football.setTextColor(0xFF999999.toInt())
            binding.basketball.setBackgroundResource(0)
            binding.basketball.setTextColor(0xFF999999.toInt())
            when(this@FragmentBallBar.pageMode) {
                0 -> {
                    binding.all.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
                    binding.all.setTextColor(0xFFFE3844.toInt())
                }
                1 -> {
                    binding.football.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
                    binding.football.setTextColor(0xFFFE3844.toInt())
                }
                2 -> {
                    binding.basketball.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
                    binding.basketball.setTextColor(0xFFFE3844.toInt())
                }
                else -> {
                    binding.all.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
                    binding.all.setTextColor(0xFFFE3844.toInt())
                }
            }
            // These tags are the pageMode values that pageClick reads back.
            binding.all.tag = 0
            binding.all.setOnClickListener(pageClick)
            binding.football.tag = 1
            binding.football.setOnClickListener(pageClick)
            binding.basketball.tag = 2
            binding.basketball.setOnClickListener(pageClick)

            // listMode 0 highlights modeBar; any other value highlights modeMatch, the same split
            // initNet uses to choose its request.
            if(this@FragmentBallBar.listMode == 0) {
                binding.modeBar.setColorFilter(0xFFFE3844.toInt())
                binding.modeMatch.setColorFilter(0xFF999999.toInt())
                binding.modeBar.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
                binding.modeMatch.setBackgroundResource(0)
            }else {
                binding.modeBar.setColorFilter(0xFF999999.toInt())
                binding.modeMatch.setColorFilter(0xFFFE3844.toInt())
                binding.modeBar.setBackgroundResource(0)
                binding.modeMatch.setBackgroundResource(R.drawable.shape_c_100_ffe5e5)
            }
            binding.modeBar.tag = 0
            binding.modeBar.setOnClickListener(modeClick)
            binding.modeMatch.tag = 1
            binding.modeMatch.setOnClickListener(modeClick)


        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // Only the header is handled here; every other view type goes to BallBarAdapter.
            if(helper.itemViewType == TYPE_HEADER) {
                convertItemHeader(helper, item)
            }else {
                super.convertItem(helper, item)
            }
        }
    }

    /**
     * Cells for followed people. A tap opens that member's home page using "memberId".
     */
    inner class BarmanAdapter: BindingAdapter(R.layout.item_ball_bar_barman) {
        /**
         * 23% of the screen width, truncated; for example a 1080 px width gives 248 px per cell.
         */
        private val itemWidth = (AppUtils.getScreenWidth(activity) * 0.23).toInt()
        private val userClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val entity = it.tag as JSONObject
            BarmanHomeActivity.startActivity(activity, entity.getLongValue("memberId"))
        }
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            helper.itemView.layoutParams.width = itemWidth
            val binding = helper.dataBinding as? ItemBallBarBarmanBinding ?: return
            Glide.with(activity).load(item.getString("logo"))
              .error(App.instance.getLoginAvatarRes())
              .placeholder(App.instance.getLoginAvatarRes())
              .circleCrop()
              .into(binding.logo)
            binding.name.text = item.getString( "name")

            // A positive newPlanCount adds the ring background and shows the flag. INVISIBLE
            // rather than GONE keeps the cell's layout the same either way.
            if(item.getIntValue("newPlanCount") > 0) {
                binding.logo.setBackgroundResource(R.drawable.shape_circle_bg_fe3844)
                binding.activeFlag.visibility = View.VISIBLE
            }else {
                binding.logo.setBackgroundResource(0)
                binding.activeFlag.visibility = View.INVISIBLE
            }
            binding.itemMain.tag = item
            binding.itemMain.setOnClickListener(userClick)
        }
    }
    /**
     * Draws post cards, match cards, spacers and the empty state from JSONObject rows, choosing
     * the layout by each row's itemType. It is open so the fragment can add more types.
     */
    open class BallBarAdapter(val activity: BaseActivity):
      BindingAdapter(null) {

        companion object {
            const val TYPE_ITEM = 0
            const val TYPE_EMPTY = 1
            const val TYPE_SPACE = 2
            const val TYPE_MATCH = 3
        }
        private val itemClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val entity = it.tag as JSONObject
            // Post cards open the detail screen by the row's "id".
            BarInfoActivity.startActivity(activity, entity.getString("id"))
        }

        @SuppressLint("NotifyDataSetChanged")
        private val openClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val entity = it.tag as JSONObject
            entity.put("open", !entity.getBooleanValue("open"))
            notifyDataSetChanged()
        }

        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val entity = it.tag as JSONObject
            // Match cards open their match's list by "matchId" and "sportType".
            MatchBarListActivity.startActivity(activity, entity.getString("matchId"), entity.getIntValue("sportType"))
        }

        init {
            // Subclasses register further types into this delegate after it is created here.
            multiTypeDelegate = JsonMultiTypeDelegate().apply {
                registerItemType(TYPE_ITEM, R.layout.item_ball_bar)
                registerItemType(TYPE_SPACE, R.layout.item_view_space_5)
                registerItemType(TYPE_EMPTY, R.layout.layout_empty)
                registerItemType(TYPE_MATCH, R.layout.item_bar_mode_match)
            }
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // TYPE_SPACE and any type not listed here need no binding and are left as inflated.
            when(helper.itemViewType) {
                TYPE_ITEM -> {
                    convertItemDefault(helper.dataBinding as? ItemBallBarBinding, item)
                }
                TYPE_EMPTY -> {
                    helper.setText(R.id.textView, activity.getString(R.string.ball_bar_empty))
                }
                TYPE_MATCH -> {
                    convertItemMatch(helper.dataBinding as? ItemBarModeMatchBinding, item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        open fun convertItemDefault(binding: ItemBallBarBinding?, item: JSONObject) {
            if (binding == null) return
            binding.subRecyclerView.visibility = View.VISIBLE
            // A recycled card keeps the adapter it was given for an earlier post, so its tag and
            // openClick are replaced. Without this, taps on nested rows would toggle the earlier
            // post.
            val adapter = (binding.subRecyclerView.adapter as? BarMatchAdapter).let {
                if(it == null) {
                    BarMatchAdapter(item, openClick).apply {
                        bindToRecyclerView(binding.subRecyclerView)
                    }
                }else {
                    it.apply { this.tag = item; this.openClick = this@BallBarAdapter.openClick }
                }
            }

            // A missing "listMatch" becomes an empty list, giving an empty nested list with the
            // arrow and count hidden.
            val matchList = item.getJSONArray("listMatch")?.toJavaList(JSONObject::class.java)
                ?: emptyList()
            // e.g. 3 matches closed: only the first is shown, the arrow is at 90° and the count
            // reads "3"; opened: all 3 are shown, the arrow is at 270° and the count is blank.
            // With 0 or 1 matches the arrow and count are hidden.
            if(matchList.size > 1) {
                if(item.getBooleanValue("open")) {
                    adapter.setNewData(matchList)
                    binding.nextIv.rotation = 270f
                    binding.count.text = ""
                }else {
                    adapter.setNewData(matchList.subList(0, 1))
                    binding.nextIv.rotation = 90f
                    binding.count.text = "${matchList.size}"
                }
                binding.nextIv.visibility = View.VISIBLE
                binding.count.visibility = View.VISIBLE
            }else {
                adapter.setNewData(matchList)
                binding.nextIv.visibility = View.INVISIBLE
                binding.count.visibility = View.INVISIBLE
            }



            Glide.with(activity).load(item.getString("logo"))
              .error(App.instance.getLoginAvatarRes())
              .placeholder(App.instance.getLoginAvatarRes())
              .circleCrop()
              .into(binding.logo)
            binding.name.text = item.getString("name")
            // sportType 1 is tagged football; any other value is tagged basketball.
            binding.desc.text = if(item.getIntValue("sportType") == 1) "#" + activity.getString(R.string.football) else "#" + activity.getString(R.string.basketball)
            binding.time.text = MainActivity.formatRelativeTime(activity, item.getLongValue("publishTime"))
            binding.remark.text = item.getString("personTitle")

            val price = item.getDoubleValue("price")
            // A positive price is shown with the coin suffix in the plain tint; zero or a negative
            // price shows the free label in the highlight tint.
            if(price > 0) {
                binding.price.setTextColor(0xFF999999.toInt())
                binding.price.text = AppUtils.formatNumber(price) + activity.getString(R.string.coin_price)
            }else {
                binding.price.setTextColor(0xFFFE3844.toInt())
                binding.price.text = activity.getString(R.string.free_tip)
            }
            binding.contentTv.text = item.getString("barTitle")


            // The arrow toggles expansion, while the rest of the card opens the post's detail.
            binding.nextIv.tag = item
            binding.nextIv.setOnClickListener(openClick)

            binding.cardView.tag = item
            binding.cardView.setOnClickListener(itemClick)
        }

        /**
         * Binds a match card with its league, its time, both teams, a status marker and the number
         * of people attached to the match.
         */
        open fun convertItemMatch(binding: ItemBarModeMatchBinding?, item: JSONObject) {
            if (binding == null) return
            val lotteryNumber = item.getString("issueNumJC")
            // A null or empty "issueNumJC" removes the lottery-number view from the layout.
            if(lotteryNumber == null || lotteryNumber.isEmpty()) {
                binding.lotteryNumber.visibility = View.GONE
            }else {
                binding.lotteryNumber.visibility = View.VISIBLE
                binding.lotteryNumber.text = lotteryNumber
            }
            binding.leagueName.text = item.getString("leagueName")
            // The string resource supplies the date part; the time is always appended as 24-hour
            // HH:mm.
            binding.time.text = AppUtils.formatDate(item.getLongValue("matchTime"),  activity.getString(R.string.date_format_3) + " HH:mm")

            // The marker is hidden by default and shown only when the sport's getStatusType
            // returns 0.
            binding.status.visibility = View.GONE
            if(App.instance.isFootball(item)) {
                // For football, isSame == 1 puts home on the left; any other value puts away on
                // the left.
                if(item.getIntValue("isSame") ==1) {
                    binding.leftName.text = getFBHomeName(item)
                    binding.rightName.text = getFBAwayName(item)
                }else  {
                    binding.leftName.text = getFBAwayName(item)
                    binding.rightName.text = getFBHomeName(item)
                }
                if(FragmentMainFootballPage.getStatusType(item.getIntValue("status")) == 0) {
                    binding.status.visibility = View.VISIBLE
                }
            }else {
                // Basketball always puts the away team on the left and home on the right.
                binding.leftName.text = getBKAwayName(item)
                binding.rightName.text = getBKHomeName(item)
                if(FragmentMainBasketballPage.getStatusType(item.getIntValue("status")) == 0) {
                    binding.status.visibility = View.VISIBLE
                }
            }

            val barmenList =  item.getJSONArray("listBarPerson")
            // A missing or empty "listBarPerson" shows 0; otherwise it shows the array's size.
            if(barmenList==null || barmenList.isEmpty()) {
                binding.barmanNumber.text = String.format("0")
            }else {
                binding.barmanNumber.text = String.format("${barmenList.size}")
            }

            binding.cardView.tag = item
            binding.cardView.setOnClickListener(matchClick)

        }

        private fun loadLogo(view: ImageView, logo: String?) {
            view.visibility = View.VISIBLE
            Glide.with(activity).load(logo)
              .error(App.instance.getLoginAvatarRes())
              .placeholder(App.instance.getLoginAvatarRes())
              .circleCrop()
              .into(view)
        }

        /**
         * When the saved football name setting is 1, the short team name is used; otherwise the
         * full name is used. The other three getters follow the same rule with their own keys and
         * settings.
         */
        open fun getFBAwayName(item: JSONObject): String {
            return if(SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) item.getString("awayNameShort") else item.getString("awayName")
        }

        open fun getFBHomeName(item: JSONObject): String {
            return if(SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) item.getString("homeNameShort") else item.getString("homeName")
        }

        open fun getBKAwayName(item: JSONObject): String {
            return if(SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) item.getString("awayNameShort") else item.getString("awayName")
        }

        open fun getBKHomeName(item: JSONObject): String {
            return if(SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) item.getString("homeNameShort") else item.getString("homeName")
        }
    }


    /**
     * Lists the matches inside one post card. tag is the parent post, and every row hands it to
     * openClick, so tapping any match row expands or collapses that post rather than opening the
     * match.
     */
    open class BarMatchAdapter(var tag: JSONObject, var openClick: View.OnClickListener): BindingAdapter(R.layout.item_bar_match) {
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemBarMatchBinding ?: return

            binding.bottomLine.visibility = View.VISIBLE
            binding.topLine.visibility = View.VISIBLE

            // The first row hides its top connector and the last row hides its bottom one; a
            // single row hides both.
            val position = helper.absoluteAdapterPosition
            if(position == 0) {
                binding.topLine.visibility = View.INVISIBLE
            }
            if(position == data.lastIndex) {
                binding.bottomLine.visibility = View.INVISIBLE
            }

            val sportType = item.getIntValue("sportType")
            binding.time.text = AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), "HH:mm")
            binding.leagueName.text = item.getString("leagueName")
            // For sportType 2, the homeName view shows the away team and the awayName view shows
            // the home team; every other sportType keeps home then away.
            if(sportType == 2) {
                binding.homeName.text = getBKAwayName(item)
                binding.awayName.text = getBKHomeName(item)
            }else {
                binding.homeName.text = getFBHomeName(item)
                binding.awayName.text = getFBAwayName(item)
            }

            // Each row carries the parent post, not its own match, as the click tag.
            binding.itemMain.tag = tag
            binding.itemMain.setOnClickListener(openClick)

        }

        open fun getFBAwayName(item: JSONObject): String {
            return if(SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) item.getString("awayNameShort") else item.getString("awayName")
        }

        open fun getFBHomeName(item: JSONObject): String {
            return if(SpHelper.getFBTeamNameType(MyApp.getContext()) == 1) item.getString("homeNameShort") else item.getString("homeName")
        }

        open fun getBKAwayName(item: JSONObject): String {
            return if(SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) item.getString("awayNameShort") else item.getString("awayName")
        }

        open fun getBKHomeName(item: JSONObject): String {
            return if(SpHelper.getBKTeamNameType(MyApp.getContext()) == 1) item.getString("homeNameShort") else item.getString("homeName")
        }
    }

}
