/*
 * Shows a basketball league's standings for one season as a list of groups, each holding a nested
 * list of team rows. The fragment reads a league id, a season id and a team id from its arguments.
 * It loads the ranking from the basketball API the first time it becomes visible, or on
 * pull-to-refresh, and passes the groups to MyAdapter, which gives each group its own ItemAdapter.
 * A broadcast carrying a league id and season JSON switches the season, and while the fragment is
 * hidden the reload waits for onUserVisible. onViewCreated must run before any load, because
 * initNet uses the adapter created there.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.BasketballTeamInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import kotlinx.coroutines.Dispatchers

class FragmentBKJiFenChangGuiSai : DataBindingFragment<LayoutRefreshRecyclerBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.layout_refresh_recycler
    }

    private lateinit var adapter: MyAdapter
    /**
     * League id, sent to the API as leagueId; null means nothing can be loaded.
     */
    private var info: Long? = null
    private var selectSaiJi: Long? = null
    private var teamId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.let {
            // newInstance stores 0 for a null id, so takeIf turns 0 back into null; an id that
            // really is 0 also becomes null.
            info = it.getLongValue("info").takeIf { v -> v != 0L }
            selectSaiJi = it.getLongValue("saiJi").takeIf { v -> v != 0L }
            teamId = it.getString("teamId")
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    /**
     * Loads only when both ids are known; otherwise it clears the rows and footer, shows the empty
     * view and stops the refresh spinner.
     */
    private fun initNet() {
        if (info != null && selectSaiJi != null) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

                // Kept outside the async block so the completion handler below can reach the
                // in-flight request.
                var httpCall: HttpCall? = null
                // Runs on the IO dispatcher: common params plus leagueId, seasonId and IsGroup=1
                // are posted as JSON. Any exception from the network, a null body or bad JSON
                // yields null, so the UI falls through to the empty state.
                val json = async(Dispatchers.IO) {
                    val params = MainActivity.createCommonParams(activity, "getBkTeamSeasonScoreRanking").also {
                        it.put("leagueId", info)
                        it.put("seasonId", selectSaiJi)
                        it.put("IsGroup", 1)
                    }
                    try {
                        val url = ApiUrls.basketballApiUrl
                        httpCall = HttpClient.post().url(url).content(params.toJSONString()).build()
                        val resJson = httpCall!!.execute().body!!.string()
                        JSON.parseObject(resJson)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // If the lifecycle scope is cancelled while the request runs, the underlying HTTP
                // call is cancelled too, so it does not keep running after the coroutine is gone.
                json.invokeOnCompletion {
                    if (json.isCancelled) {
                        //协程取消了
                        httpCall?.cancel()
                    }
                }

                val j = json.await()
                // Groups sit under data.listScore; any missing level gives a null list.
                val list =
                    j?.getJSONObject("data")?.getJSONArray("listScore")?.toJavaList(JSONObject::class.java)
                AppUtils.stopRefresh(dataBinding.refreshLayout)

                // The empty view was switched off in onViewCreated and is only enabled here, so it
                // is not flashed before the first response arrives.
                adapter.isUseEmpty(true)
                adapter.setNewData(list)

                // The footer is added only when at least one group came back.
                if (adapter.data.size > 0) {
                    val footerLayout = LayoutInflater.from(adapter.activity)
                        .inflate(R.layout.layout_bk_ji_fen_chang_gui_sai_footer, null)
                    adapter.setFooterView(footerLayout)
                }
            }
        } else {
            adapter.isUseEmpty(true)
            adapter.setNewData(null)
            adapter.removeAllFooterView()
            AppUtils.stopRefresh(dataBinding.refreshLayout)
        }
    }

    /**
     * Reacts only when the broadcast id matches this fragment's league id. The new season id is
     * read from the "saiJi" JSON string extra, then the data reloads at once if visible, or is
     * deferred through needRefresh.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            info?.let {
                val id = intent.getLongExtra("id", 0)
                val saiJi = JSON.parseObject(intent.getStringExtra("saiJi"))
                if (it == id) {
                    selectSaiJi = saiJi.getLongValue("id")
                    if (userVisibleHint) {
                        onFirstUserVisible()
                    } else {
                        needRefresh = true
                    }
                }
            }
        }
    }
    /**
     * Set when a season change arrives while hidden; consumed by onUserVisible.
     */
    private var needRefresh: Boolean = false
    /**
     * Replays the deferred load once and clears the flag, so later visibility changes do not
     * reload again.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (needRefresh) {
            needRefresh = false
            onFirstUserVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // teamId is handed down so the inner rows can highlight that team.
        adapter = MyAdapter(activity, teamId).apply {
            bindToRecyclerView(dataBinding.recyclerView)
            setEmptyView(R.layout.layout_empty)
            isUseEmpty(false)
        }

        // Puts a 10dp gap above every group card.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val space = AppUtils.dpToPx(activity, 10f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = space
            }
        })
    }

    /**
     * Binds one group: a heading from groupName plus a nested RecyclerView of team rows.
     */
    open class MyAdapter(val activity: BaseActivity, val teamId: String? = null) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_bk_ji_fen_chang_gui_sai) {

        /**
         * The inner adapter is created once per nested RecyclerView and reused when the holder is
         * recycled; only its data is replaced.
         */
        open fun convertSubList(helper: BaseViewHolder, item: JSONObject) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
            var child = recyclerView.adapter as ItemAdapter?
            if (child == null) {
                child = ItemAdapter(activity, teamId).apply {
                    bindToRecyclerView(recyclerView)
                    setEmptyView(R.layout.layout_empty)
                }
            }

            // Team rows of the group come from its "list" array; a missing array gives null.
            val list = item.getJSONArray("list")?.toJavaList(JSONObject::class.java)
            child.setNewData(list)
        }

        /**
         * groupName "1" shows the east label, any other non-empty value shows west, and an empty
         * or null value shows a blank heading.
         */
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val groupName = item.getString("groupName")
            if (TextUtils.isEmpty(groupName)) {
                helper.setText(R.id.groupName, "")
            } else {
                if ("1" == groupName) {
                    helper.setText(R.id.groupName, activity.getString(R.string.east))
                } else {
                    helper.setText(R.id.groupName, activity.getString(R.string.west))
                }
            }

            convertSubList(helper, item)
        }
    }

    /**
     * Binds one team row: rank, logo, name, win/loss record, win rate, win-loss difference and
     * streak.
     */
    open class ItemAdapter(private val activity: BaseActivity, val teamId: String? = null) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(
            R.layout.item_bk_ji_fen_chang_gui_sai_item
        ) {
        /**
         * Preference value 1 picks the short team name; any other value picks the full name.
         */
        private fun getTeamName(item: JSONObject?): String? {
            return when (SpHelper.getBKTeamNameType(activity)) {
                1 -> {
                    item?.getString("teamNameShort")
                }

                else -> {
                    item?.getString("teamName")
                }
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {

            helper.setText(R.id.number, item.getString("rank"))

            //球队LOGO
            val logo = helper.getView<ImageView>(R.id.logo)

            Glide.with(activity)
                .load(item.getString("teamLogo"))
                .error(R.mipmap.fb_team_default)
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(logo)

            helper.setText(R.id.name, getTeamName(item))
            // Wins and losses joined by a slash, e.g. winNum 50 and loseNum 32 give "50/32".
            helper.setText(R.id.shengfu, "%s/%s".format(item.getString("winNum"), item.getString("loseNum")))

            // A null teamId in the data becomes "", so it never equals a null argument. The
            // matching row gets a fixed pink background, and every other row has its selector
            // reset, because recycled holders keep their old background.
            val dataTeamId = item.getString("teamId") ?: ""
            if (dataTeamId == teamId) {
                helper.setBackgroundColor(R.id.itemMain, 0xFFFFDEDE.toInt())
            } else {
                helper.setBackgroundRes(R.id.itemMain, R.drawable.selector_click_bg_fff)
            }

            // "#.#" keeps at most one decimal, e.g. 61.04f gives "61" and 3.5f gives "3.5"; "%%"
            // then appends a literal percent sign.
            val decimalFormat = DecimalFormat("#.#")

            helper.setText(R.id.shenglv, "%s%%".format(decimalFormat.format(item.getFloatValue("winRate"))))
            // A zero win-loss difference is shown as "-" instead of "0".
            helper.setText(R.id.shengcha, if (item.getFloatValue("winLose") == 0f) "-" else decimalFormat.format(item.getFloatValue("winLose")))

            // The sign of state picks the icon, e.g. 4 shows toDisplayText(4) with
            // losing_streak_icon, and -3 shows toDisplayText(3) with winning_streak_icon. Zero
            // shows no icon, because resource 0 clears the image.
            val state = item.getIntValue("state")
            if (state > 0) {
                helper.setText(R.id.lianshengfu, ApiUrls.toDisplayText(state))
                helper.setImageResource(R.id.lianshengfuIv, R.mipmap.losing_streak_icon)
            } else if (state < 0) {
                helper.setText(R.id.lianshengfu, ApiUrls.toDisplayText(-state))
                helper.setImageResource(R.id.lianshengfuIv, R.mipmap.winning_streak_icon)
            } else {
                helper.setText(R.id.lianshengfu, ApiUrls.toDisplayText(state))
                helper.setImageResource(R.id.lianshengfuIv, 0)
            }

            // The row JSON is stored as the view tag so one shared listener can read back which
            // team was tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }

        private val itemClick = View.OnClickListener { v ->
            val item = v.tag as JSONObject
            onItemClick(item)
        }

        /**
         * Open so subclasses can change what a tap does; by default it opens the team page using
         * the row's id, logo, name and country fields, with a final argument of 0.
         */
        open fun onItemClick(item: JSONObject) {
            BasketballTeamInfoActivity.startActivity(activity,
                item.getLongValue("teamId"),
                item.getString("teamLogo"),
                getTeamName(item),
                item.getString("countryLogo"),
                item.getString("countryName"),
                0
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            info: Long?,
            saiJi: Long?,
            teamId: String?
        ): FragmentBKJiFenChangGuiSai {
            // Null ids are stored as 0, which onCreate reads back as null.
            return FragmentBKJiFenChangGuiSai().apply {
                arguments = Bundle().also {
                    it.putLong("info", info ?: 0)
                    it.putLong("saiJi", saiJi ?: 0)
                    it.putString("teamId", teamId)
                }
            }
        }
    }
}
