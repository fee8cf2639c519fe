/*
 * Runs a first-launch screen where the user picks leagues to follow before moving on to team
 * selection. On load, football and basketball league lists are fetched in parallel off the main
 * thread and merged into one adapter list, football first, with the first six rows preselected.
 * Each row is a JSONObject whose "collected" flag (1 or 0) is the only selection state; row
 * clicks, the header count button and the OK action all read or write that flag in the adapter
 * data. The confirm and skip paths both end in doNext, which stores a preference, opens
 * FirstCollectTeamActivity and finishes this screen.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActFirstCollectBinding
import com.app.alescore.util.CollectManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.math.min
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.SpHelper
import kotlinx.coroutines.Dispatchers
import com.chad.library.adapter.base.util.MultiTypeDelegate

class FirstCollectLeagueActivity : DataBindingActivity<ActFirstCollectBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FirstCollectLeagueActivity::class.java))
        }

        /**
         * Field added to each league JSON to mark its sport: 0 for football and 1 for basketball,
         * read by logo loading and okClick.
         */
        const val KEY_LEAGUE_DATA_TYPE = "leagueDataType"

        const val TYPE_ITEM = 0
    }

    /**
     * Binds merged league rows, restyling each row from its "collected" flag. The row view is
     * tagged with its JSONObject so itemClick can find and change the same object.
     */
    open class MyAdapter(val activity: BaseActivity, val itemClick: View.OnClickListener?) : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {

        init {
            multiTypeDelegate = ItemTypeDelegate()
            multiTypeDelegate.registerItemType(TYPE_ITEM, R.layout.item_first_collect_league)
        }

        class ItemTypeDelegate : MultiTypeDelegate<JSONObject>() {
            /**
             * No fetched league is given an "itemType" key, and fastjson's getIntValue returns 0
             * for a missing key, so every row maps to TYPE_ITEM and the league layout.
             */
            override fun getItemType(t: JSONObject): Int {
                return t.getIntValue("itemType")
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            if (helper.itemViewType == TYPE_ITEM) {
                convertItem(helper, item)
            }
        }

        fun convertItem(helper: BaseViewHolder, item: JSONObject) {
            val collectIv = helper.getView<ImageView>(R.id.collectIv)

            val leagueName = helper.getView<TextView>(R.id.leagueName)
            // Both branches set image, background and bold state, because recycled holders keep
            // whatever style the previous row left.
            if (item.getIntValue("collected") == 1) {
                collectIv.setImageResource(R.mipmap.ic_collect_full)
                helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
                leagueName.paint.isFakeBoldText = true
            } else {
                collectIv.setImageResource(R.mipmap.ic_collect)
                helper.setBackgroundRes(R.id.itemMain, R.drawable.shape_c_1_line_eee_bg_fff_click)
                leagueName.paint.isFakeBoldText = false
            }

            convertItemLogo(helper, item)
            convertItemName(helper, item)

            // Cleared first so a recycled row without a positive market value does not show the
            // previous row's figure.
            helper.setText(R.id.shenJia, "")
            if (item.getDoubleValue("marketValue") > 0) {
                helper.setText(
                    R.id.shenJia,
                    MainActivity.formatVolume(
                        activity,
                        item.getDoubleValue("marketValue"),
                        item.getString("marketValueCurrency")
                    )
                )
            }

            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(itemClick)
        }

        /**
         * Open so a subclass can change how the logo is bound; the sport field only picks which
         * default image Glide shows when the logo fails to load.
         */
        open fun convertItemLogo(helper: BaseViewHolder, item: JSONObject) {
            val sportLogo = helper.getView<ImageView>(R.id.countryLogo)

            if (item.getIntValue(KEY_LEAGUE_DATA_TYPE) == 1) {
                //BASKET
                Glide.with(activity)
                    .load(
                        item.getString("logo")
                    )
                    .error(R.mipmap.bk_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(sportLogo)
            } else {
                //FOOTBALL
                Glide.with(activity)
                    .load(
                        item.getString("logo")
                    )
                    .error(R.mipmap.fb_league_default)
                    .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                    .into(sportLogo)
            }
        }

        open fun convertItemName(helper: BaseViewHolder, item: JSONObject) {
            helper.setText(R.id.leagueName, item.getString("name"))
        }
    }

    private lateinit var adapter: MyAdapter

    /**
     * Left empty so the back button does nothing; the user can only leave through skip or OK.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: initCollectButton reads the lateinit adapter, so initRecyclerView must
        // run before it.
        initUiView()

        initRecyclerView()

        initCollectButton()

        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        // Starts the first load on opening; later pull-to-refresh calls initNet again, which
        // replaces the list and resets selections to the first six.
        AppUtils.startRefreshWithCallback(dataBinding.refreshLayout) {
            initNet()
        }
    }

    private fun initRecyclerView() {
        // Toggles the row's JSONObject in place and restyles the clicked views directly instead of
        // notifying the adapter, then recounts through initCollectButton so the OK button and
        // count stay in step.
        adapter = MyAdapter(activity) {
            val item = it.tag as JSONObject
            val collected = item.getIntValue("collected")

            val collectIv = it.findViewById<ImageView>(R.id.collectIv)
            val itemMain = it.findViewById<View>(R.id.itemMain)
            val leagueName = it.findViewById<TextView>(R.id.leagueName)

            if (collected == 1) {
                item["collected"] = 0
                collectIv.setImageResource(R.mipmap.ic_collect)
                // Any exception from the scale animation is swallowed so the toggle and recount
                // still happen.
                try {
                    AppUtils.startScaleLoop(collectIv).start()
                } catch (_: Exception) {
                }
                itemMain.setBackgroundResource(R.drawable.shape_c_1_line_eee_bg_fff_click)
                leagueName.paint.isFakeBoldText = false
                leagueName.invalidate()
            } else {
                item["collected"] = 1
                collectIv.setImageResource(R.mipmap.ic_collect_full)
                try {
                    AppUtils.startScaleLoop(collectIv).start()
                } catch (_: Exception) {
                }
                itemMain.setBackgroundResource(R.drawable.shape_c_1_line_ff9800_bg_fff7ed_click)
                leagueName.paint.isFakeBoldText = true
                leagueName.invalidate()
            }

            initCollectButton()
        }
        // 16dp is used both as the list's left padding and as the height of the empty footer view
        // below the last row.
        val padding = AppUtils.dpToPx(activity, 16f).toInt()
        dataBinding.recyclerView.setPadding(
            padding,
            0, 0, 0
        )
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        val labelItem = LayoutInflater.from(activity)
            .inflate(R.layout.item_first_collect_label, null)
        AppUtils.setViewText(
            labelItem,
            R.id.textView,
            getString(R.string.follow_league_hint)
        )
        adapter.setHeaderView(labelItem)

        val footerView = View(activity)
        footerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            padding
        )
        adapter.setFooterView(footerView)
    }

    private fun initUiView() {
        dataBinding.titleTv.text = getString(R.string.my_leagues)

        dataBinding.skip.setOnClickListener {
            doNext()
        }

        dataBinding.okTv.setOnClickListener {
            okClick()
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initCollectButton() {
        var count = 0

        adapter.data.forEach {
            if (it.getIntValue("collected") == 1) {
                count++
            }
        }

        if (count > 0) {
            dataBinding.okTv.isEnabled = true
            dataBinding.collectCount.visibility = View.VISIBLE
            dataBinding.collectCount.text = count.toString()
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect_full)
            dataBinding.collectCountIv.setOnClickListener {
                //clear
                adapter.data.forEach {
                    it["collected"] = 0
                }
                // A full refresh is needed because every row's flag may have changed.
                adapter.notifyDataSetChanged()
                initCollectButton()
            }
        } else {
            dataBinding.okTv.isEnabled = false
            dataBinding.collectCount.visibility = View.INVISIBLE
            dataBinding.collectCount.text = ""
            dataBinding.collectCountIv.setImageResource(R.mipmap.ic_collect)
            dataBinding.collectCountIv.setOnClickListener {
                adapter.data.forEach {
                    it["collected"] = 1
                }
                adapter.notifyDataSetChanged()
                initCollectButton()
            }
        }
    }

    /**
     * Both requests start at once on the IO dispatcher; awaiting them in turn still lets them run
     * in parallel, and the refresh spinner stops once both have finished, whatever they returned.
     */
    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val fbNet = async(Dispatchers.IO) {
                getFootballLeagueNet()
            }
            val bkNet = async(Dispatchers.IO) {
                getBasketballLeagueNet()
            }

            val footBallData = fbNet.await()
            val basketBallData = bkNet.await()

            AppUtils.stopRefresh(dataBinding.refreshLayout)

            // Basketball data is shown only when football data arrived; if the football request
            // returns null the list stays as it was, even when basketball succeeded.
            if (footBallData != null) {
                adapter.setNewData(footBallData.toJavaList(JSONObject::class.java))
                if (basketBallData != null) {
                    adapter.addData(basketBallData.toJavaList(JSONObject::class.java))
                }
                //first 6 are selected by default
                for (i in 0 until min(adapter.data.size, 6)) {
                    val item = adapter.data[i]
                    item["collected"] = 1
                }
                initCollectButton()
            }
        }
    }

    /**
     * Splits selected league ids by sport and sends each non-empty group to CollectManager with
     * its own code (3 for football, 4 for basketball), then continues even if nothing was
     * selected.
     */
    private fun okClick() {
        val footBallLeagueList = JSONArray()
        val basketBallLeagueList = JSONArray()

        adapter.data.forEach {
            if (it.getIntValue("collected") == 1) {
                // Rows whose sport field is neither 0 nor 1 are skipped.
                if (it.getIntValue(KEY_LEAGUE_DATA_TYPE) == 0) {
                    //FOOTBALL
                    footBallLeagueList.add(it.getLongValue("id"))
                } else if (it.getIntValue(KEY_LEAGUE_DATA_TYPE) == 1) {
                    //BASKET
                    basketBallLeagueList.add(it.getLongValue("id"))
                }
            }
        }

        if (footBallLeagueList.isNotEmpty())
            CollectManager
                .collect(activity, 3, footBallLeagueList, false)

        if (basketBallLeagueList.isNotEmpty())
            CollectManager
                .collect(activity, 4, basketBallLeagueList, false)

        doNext()
    }

    private fun doNext() {
        //save
        SpHelper.setBooleanPref(activity, "firstCollectHint", true)
        FirstCollectTeamActivity.startActivity(activity)
        // Finishing keeps this screen out of the back stack of the team picker.
        finish()
    }

    /**
     * Runs on the IO dispatcher from initNet and blocks on the HTTP call. Returns the "leagueList"
     * array from "data" with each entry tagged 0 (the TYPE_ITEM value, which okClick reads as
     * football), or null when any level of the response is missing or any exception occurs,
     * including the non-null assertion on the body.
     */
    private fun getFootballLeagueNet(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getHotLeagueList")
        params["top"] = true
        try {
            val response =
                HttpClient.postString()
                    .url(ApiUrls.API_URL)
                    .content(params.toJSONString())
                    .build()
                    .execute()
            val json = JSON.parseObject(response.body!!.string())
            if (null != json) {
                val ret = json.getJSONObject("data")
                if (null != ret) {
                    val list = ret.getJSONArray("leagueList")
                    if (null != list) {
                        for (i in 0 until list.size) {
                            val each = list.getJSONObject(i)
                            each[KEY_LEAGUE_DATA_TYPE] = TYPE_ITEM
                        }
                        return list
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun getBasketballLeagueNet(): JSONArray? {
        val params = MainActivity.createCommonParams(activity, "getBkLeagueList")
        // Requests the first page of up to 10 basketball leagues at level 4; parsing and tagging
        // mirror the football fetch, but each entry is tagged 1 so okClick sends it with the
        // basketball code.
        params["level"] = 4
        params["pageNo"] = 1
        params["pageSize"] = 10
        try {
            val response =
                HttpClient.postString()
                    .url(ApiUrls.API_URL)
                    .content(params.toJSONString())
                    .build()
                    .execute()
            val json = JSON.parseObject(response.body!!.string())
            if (null != json) {
                val ret = json.getJSONObject("data")
                if (null != ret) {
                    val list = ret.getJSONArray("leagueList")
                    if (null != list) {
                        for (i in 0 until list.size) {
                            val each = list.getJSONObject(i)
                            each[KEY_LEAGUE_DATA_TYPE] = 1
                        }
                        return list
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_first_collect
    }
}
