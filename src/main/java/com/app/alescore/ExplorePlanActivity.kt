/*
 * Lists expert plans for one sport, filtered by a mode and ordered by a sort choice, all taken
 * from the launching intent. onCreate wires the title, refresh, adapter and two sort buttons, then
 * calls initNet, which runs getMainNet on the IO dispatcher and hands the rows to the adapter on
 * the main thread. planSort is the shared state: the sort buttons set it, getMainNet sends it, and
 * initNet copies it into the adapter.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.ActExplorePlanBinding
import com.app.alescore.fragment.FragmentExploreProgram
import com.app.alescore.util.BindingUtils
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ApiUrls

class ExplorePlanActivity: DataBindingActivity<ActExplorePlanBinding>() {
    override fun getContentLayoutId() = R.layout.act_explore_plan

    /**
     * Assigned in onCreate before the first initNet, which is the earliest code that reads it.
     */
    private lateinit var adapter: FragmentExploreProgram.MyAdapter
    private var planSort = 0
    /**
     * Held so that a newer load can cancel an older one; a cancelled job's await throws, so its
     * stale rows never reach the adapter.
     */
    private var loadJob: Job? = null

    companion object {
        const val MODE_CHUAN_GUAN = 0
        const val MODE_R14 = 1
        const val MODE_FREE = 2
        const val MODE_REFUND_IF_LOST = 3

        const val SORT_HIT = 0
        const val SORT_REWARD = 1

        fun startActivity(context: Context, mode: Int, contentMode: Int, sort: Int = SORT_HIT) {
            context.startActivity(Intent(context, ExplorePlanActivity::class.java).apply {
                putExtra("mode", mode)
                putExtra("contentMode", contentMode)
                putExtra("sort", sort)
            })
        }
    }

    private val mode by lazy { intent.getIntExtra("mode", MODE_CHUAN_GUAN) }
    /**
     * Sent as sportType; the value 1 also selects the football title, and any other value selects
     * the basketball title.
     */
    private val contentMode by lazy { intent.getIntExtra("contentMode", 1) }

    /**
     * This is a blocking network call, so it must run off the main thread, as initNet does. It
     * returns null if the request, the body or the parse throws.
     */
    fun getMainNet(): JSONArray? {
        val json0 = MainActivity.createCommonParams(activity, "getExpertPlanListV2")
        json0["sportType"] = contentMode
        json0["contentType"] = 1
        json0["pageNo"] = 1
        // Asks for a single page of up to 1000 plans, so everything arrives in one response and
        // load-more has nothing further to fetch.
        json0["pageSize"] = 1000
        json0["planSort"] = planSort
        // Each mode adds one filter field; a mode outside the four constants sends no filter.
        when (mode) {
            MODE_FREE -> json0["free"] = true
            MODE_CHUAN_GUAN -> {
                json0["gameType"] = 5
            }
            MODE_R14 -> {
                json0["gameType"] = 401
            }
            MODE_REFUND_IF_LOST -> {
                json0["planPayType"] = 3
            }
        }
        try {
            val body = HttpClient.instance()
                .url(ApiUrls.API_URL)
                .json(json0.toJSONString())
                .build()
                .execute()
                .body
            val json1 = JSON.parseObject(body!!.string())

            val jsonArrayList = JSONArray()
            JSONArray().apply {
                // Each plan is tagged itemType 0 as a normal row, and a missing data object or
                // planList yields no rows; for example, three plans give three itemType 0 rows.
                json1.getJSONObject("data")?.getJSONArray("planList")?.let {
                    for (i in 0 until it.size) {
                        it.getJSONObject(i)
                            .apply {
                                put("itemType", 0)
                            }
                            .let {
                                add(it)
                            }

                    }
                }
            }.let {
                // Placeholder row shown when there are no plans
                if (it.isEmpty()) {
                    // Zero plans become exactly one itemType 1 row carrying the current time in
                    // timeMillis, so a successful load never returns an empty list.
                    it.add(JSONObject().apply {
                        put("itemType", 1)
                        put("timeMillis", System.currentTimeMillis())
                    })
                }
                jsonArrayList.addAll(it)
            }
            return jsonArrayList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun initNet() {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // await suspends this main-thread coroutine until the IO work ends, so the adapter
            // below is only touched on the main thread.
            val mainJsonArrayList = async(Dispatchers.IO) { getMainNet() }.await()

            // The refresh indicator is stopped whether the load succeeded or returned null.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            adapter.apply {
                // The adapter receives the same sort value that was sent in the request.
                planSort = this@ExplorePlanActivity.planSort
                setNewData(mainJsonArrayList?.toJavaList(JSONObject::class.java))
                disableLoadMoreIfNotFullPage()
            }
        }
    }

    /**
     * Only restyles the two sort buttons; callers reload separately through initNet. Any value
     * other than SORT_HIT styles the reward button as selected.
     */
    private fun onSortChanged() {
        if (planSort == SORT_HIT) {
            dataBinding.winRateSort.run {
                setTextColor(0xff0082e0.toInt())
                setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            }
            dataBinding.rewardSort.run {
                setTextColor(0xff999999.toInt())
                setBackgroundResource(0)
            }
        } else {
            dataBinding.winRateSort.run {
                setTextColor(0xff999999.toInt())
                setBackgroundResource(0)
            }
            dataBinding.rewardSort.run {
                setTextColor(0xff0082e0.toInt())
                setBackgroundResource(R.drawable.shape_c_100_e6f3fc)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.run {
            backIv.setOnClickListener {
                onBackPressed()
            }

            titleTv.text = if (contentMode == 1) activity.getString(R.string.football) else activity.getString(
                R.string.basketball)
        }
        BindingUtils.bindRefresh(dataBinding.refreshLayout) {
            initNet()
        }
        adapter = FragmentExploreProgram.MyAdapter(activity, null)
        adapter.apply {
            bindToRecyclerView(dataBinding.recyclerView)
            setLoadMoreView(MyLoadMoreView())
            // Load-more ends at once because getMainNet already returns the whole list in one
            // request.
            setOnLoadMoreListener({
                loadMoreEnd()
            }, dataBinding.recyclerView)
        }

        // The label is the mode's own prefix plus the plan word; an unknown mode shows only the
        // plan word.
        dataBinding.labelTv.text = when (mode) {
            MODE_FREE -> activity.getString(R.string.free_tip) + activity.getString(R.string.word_plan)
            MODE_CHUAN_GUAN -> activity.getString(R.string.game_type_cg) + activity.getString(R.string.word_plan)
            MODE_R14 -> activity.getString(R.string.fourteen_matches) + activity.getString(R.string.word_plan)
            MODE_REFUND_IF_LOST -> activity.getString(R.string.refund_if_lost_2) + activity.getString(R.string.word_plan)
            else -> activity.getString(R.string.word_plan)
        }

        dataBinding.winRateSort.setOnClickListener {
            planSort = SORT_HIT
            onSortChanged()
            initNet()
        }
        dataBinding.rewardSort.setOnClickListener {
            planSort = SORT_REWARD
            onSortChanged()
            initNet()
        }

        // The sort from the intent is applied after the listeners exist and before the first load,
        // so the first request already uses it.
        planSort = intent.getIntExtra("sort", SORT_HIT)
        onSortChanged()

        initNet()
    }
}
