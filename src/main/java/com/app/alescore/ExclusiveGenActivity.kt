/*
 * Shows a list made of one header row followed by match rows that are fetched from the server each
 * time the screen resumes. onCreate builds the adapter and the scroll listener, and hides the
 * list. onResume then calls initNet, which posts the common params on an IO thread and reads
 * data.contentList. It puts a TYPE_INFO header in front of the rows, replaces the adapter data and
 * fades the list in. GenAdapter maps item types to layouts and fills in only match rows. Their
 * cards open the match detail screen.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ActExclusiveGenBinding
import com.app.alescore.databinding.ItemExclusiveGenMatchBinding
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.ItemTypeDelegate
import unnamed.JsonTypeDelegate
import unnamed.SpHelper

class ExclusiveGenActivity : DataBindingActivity<ActExclusiveGenBinding>() {
    /**
     * Set in onCreate; initNet runs from onResume, which the lifecycle always calls after
     * onCreate, so it is initialized by then.
     */
    private lateinit var adapter: GenAdapter

    override fun getContentLayoutId(): Int = R.layout.act_exclusive_gen

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(createIntent(context))
        }

        fun createIntent(context: Context): Intent {
            return Intent(context, ExclusiveGenActivity::class.java)
        }

        /**
         * Item type codes that GenAdapter registers against its three layouts.
         */
        const val TYPE_MATCH = 0
        const val TYPE_INFO = 1
        const val TYPE_SPACE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.activity = this

        adapter = GenAdapter(activity)
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // Scroll distance in pixels over which the title fades in; past it the title stays fully
        // opaque.
        val maxDy = AppUtils.dpToPx(activity, 60f).toDouble()
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dyFinal is the running sum of every scroll delta. For example, with maxDy 180
                // (60dp at density 3), dyFinal 90 gives alpha 0.5, and any value of 180 or more
                // gives 1.
                dyFinal += dy

                var alpha = 1.0
                if (dyFinal < maxDy) alpha = dyFinal / maxDy
                dataBinding.titleTv.alpha = alpha.toFloat()
            }
        })
        adapter.setLoadMoreView(MyLoadMoreView())
        // Load-more ends at once, so there is no paging; the whole list comes from the single
        // request in initNet.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)

        // Kept invisible until the first response arrives; showFirst fades it in.
        dataBinding.recyclerView.alpha = 0f
    }

    private var dyFinal = 0

    /**
     * Animates only while the list is still partly transparent, so reloads on later resumes do not
     * replay the fade.
     */
    private fun showFirst() {
        if (dataBinding.recyclerView.alpha < 1f) AppUtils.animateAlpha(
            dataBinding.recyclerView,
            1f, 300L, null
        )
    }

    fun initNet() {
        // lifecycleScope runs this on the main thread and cancels it when the activity is
        // destroyed.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // Any exception, including a parse failure, yields null so that the header row is
            // still shown.
            val contentList = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getMatchInfomationList")
                try {
                    val umengSubmitRequest = HttpClient.post().url(ApiUrls.MATCH_INFO_LIST)
                        .content(params.toJSONString())
                        .build()
                        .execute()
                    val result = JSON.parseObject(umengSubmitRequest.body?.string())
                    // Null-safe chain: a missing body, "data" object or "contentList" array gives
                    // null.
                    result?.getJSONObject("data")?.getJSONArray("contentList")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()

            // Stops the pull-to-refresh indicator whether or not the request succeeded.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            val data: MutableList<JSONObject> = ArrayList()
            val genHead = JSONObject()
            genHead["itemType"] = TYPE_INFO
            data.add(genHead)
            // On failure or empty content, the list holds only the header row.
            data.addAll(contentList?.toJavaList(JSONObject::class.java) ?: emptyList())

            // Replaces the whole list on every call, so each resume gives a full refresh.
            adapter.setNewData(data)

            showFirst()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, including when returning from the match detail screen.
        initNet()
    }

    open class GenAdapter(val activity: BaseActivity) : BindingAdapter() {
        init {
            val delegate: ItemTypeDelegate<JSONObject> = JsonTypeDelegate()
            delegate.registerItemType(TYPE_INFO, R.layout.item_exclusive_gen_info)
            delegate.registerItemType(TYPE_MATCH, R.layout.item_exclusive_gen_match)
            delegate.registerItemType(TYPE_SPACE, R.layout.item_view_space)
            setMultiTypeDelegate(delegate)
        }

        /**
         * Only match rows get bound data; info and space rows show their layouts as they are.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            if (helper.itemViewType == TYPE_MATCH) {
                convertMatch(helper.dataBinding as? ItemExclusiveGenMatchBinding, item)
            }

        }

        private fun convertMatch(
            binding: ItemExclusiveGenMatchBinding?,
            info: JSONObject
        ) {
            // binding is null when the holder's binding is not a match binding.
            binding ?: return

            Glide.with(activity).load(info.getString("homeLogo"))
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .into(binding.leftLogo)
            binding.leftName.text = getFBHomeName(info)
            Glide.with(activity).load(info.getString("awayLogo"))
                .error(R.mipmap.fb_team_default)
                .placeholder(R.mipmap.fb_team_default)
                .into(binding.rightLogo)
            binding.rightName.text = getFBAwayName(info)

            val numberJc = info.getString("issueNumJC")
            if (numberJc.isNullOrEmpty()) {
                binding.number.visibility = View.GONE
            } else {
                binding.number.visibility = View.VISIBLE
                binding.number.text = info.getString("issueNumJC")
            }
            binding.leagueName.text = info.getString("leagueName")
            // Date pattern from the string resource, followed by hours and minutes.
            val formatDate = activity.getString(R.string.date_format_3) + " HH:mm"
            val matchTime = AppUtils.formatDate(
                info.getLongValue("matchTime"),
                formatDate
            )
            binding.matchTime.text = matchTime
            binding.bigMatchTime.text = matchTime

            // These defaults are reset on every bind because holders are recycled, and the non-1
            // branch below changes them; without the reset, a recycled view would keep the other
            // state's look.
            binding.genIv.visibility = View.VISIBLE
            binding.genTv.text =
                if (info.getString("shortContent")
                        ?.isNotEmpty() == true
                ) info.getString("shortContent")
                else activity.getString(R.string.exclusive_gen)
            binding.genTv.setTextColor(-0x1000000)
            binding.genNextIv.setColorFilter(-0x1000000)

            binding.leftScore.setTextColor(-0x1000000)
            binding.heng.setTextColor(-0x1000000)
            binding.rightScore.setTextColor(-0x1000000)

            // toLocalStatus maps the server status. Local status 1 shows only the large time with
            // a tinted background. Every other value shows the time row, the score and the status
            // text, and 3 also recolors the status and the score.
            val local = FragmentMainFootballPage.toLocalStatus(info.getIntValue("status"))
            if (local == 1) {
                binding.matchLayout.setBackgroundColor(-0x1029)

                binding.timeLayout.visibility = View.GONE
                binding.scoreLayout.visibility = View.GONE

                binding.bigMatchTime.visibility = View.VISIBLE
            } else {
                binding.matchLayout.setBackgroundResource(0)

                binding.timeLayout.visibility = View.VISIBLE
                binding.scoreLayout.visibility = View.VISIBLE

                binding.bigMatchTime.visibility = View.GONE

                binding.genIv.visibility = View.GONE
                binding.genTv.setTextColor(-0x666667)
                binding.genNextIv.setColorFilter(-0x666667)

                binding.statusTv.text =
                    FragmentMainFootballPage.getStatusText(activity, info.getIntValue("status"))
                binding.statusTv.setTextColor(-0x666667)
                if (local == 3) {
                    binding.statusTv.setTextColor(-0x1c7bc)

                    binding.leftScore.setTextColor(-0x666667)
                    binding.heng.setTextColor(-0x666667)
                    binding.rightScore.setTextColor(-0x666667)
                }

                try {
                    // The second element of "score" is split on a colon, so "2:1" gives 2 and 1. A
                    // missing array, an array that is too short, or no colon throws, and the row
                    // falls back to 0 and 0.
                    val string = info.getJSONArray("score").getString(1)
                    binding.leftScore.text = string.split(":")[0]
                    binding.rightScore.text = string.split(":")[1]
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.leftScore.text = "0"
                    binding.rightScore.text = "0"
                }
            }

            // The tag carries the row's JSON to the shared click listener.
            binding.cardView.tag = info
            binding.cardView.setOnClickListener(matchClick)
        }

        /**
         * One listener is shared by all rows and reads matchId from the clicked view's tag; rapid
         * repeat clicks are ignored.
         */
        private val matchClick = View.OnClickListener { v ->
            if (AppUtils.isRapidClick()) return@OnClickListener
            val tag = v.tag as JSONObject
            val matchId = tag.getLongValue("matchId")
            FBMatchInfoActivity.startActivity(activity, matchId, false, 8)
        }

        /**
         * Team name mode 1 picks the short names; any other mode uses the full names.
         */
        private fun getFBHomeName(info: JSONObject): String? {
            return if (SpHelper.getTeamNameMode(MyApp.appContext) == 1) info.getString("homeNameShort")
            else info.getString("homeName")
        }

        private fun getFBAwayName(info: JSONObject): String? {
            return if (SpHelper.getTeamNameMode(MyApp.appContext) == 1) info.getString("awayNameShort")
            else info.getString("awayName")
        }
    }
}
