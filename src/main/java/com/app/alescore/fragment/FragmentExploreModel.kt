/*
 * Shows a pull-to-refresh list of football models loaded in one request, where the first entry
 * gets a header layout. Each load comes from the first visible callback, a later visible callback,
 * or a pull-to-refresh. A load posts "getFootballModelList" on the IO dispatcher, marks the first
 * entry's "itemType", and hands the whole list to MyAdapter on the main thread. MyAdapter picks a
 * layout from each entry's "itemType" and fills both layouts with one binder, because the header
 * layout embeds the plain card as modelLayout. adapter and layoutManager are lateinit and set in
 * onViewCreated, so initNet relies on the view having been created first.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.ExploreModelInfoActivity
import com.app.alescore.MainActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ItemExplorerModelBinding
import com.app.alescore.databinding.ItemExplorerModelWithHeaderBinding
import com.app.alescore.databinding.LayoutRefreshRecyclerBinding
import com.app.alescore.util.UI
import com.app.alescore.widget.MyLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dxvs.android.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import kotlinx.coroutines.Dispatchers
import com.chad.library.adapter.base.util.MultiTypeDelegate

class FragmentExploreModel : DataBindingFragment<LayoutRefreshRecyclerBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(): FragmentExploreModel {
            return FragmentExploreModel()
        }

        /**
         * Zero is also what getIntValue returns for a missing "itemType", so any entry without
         * that key gets the plain layout.
         */
        const val TYPE_ITEM : Int = 0

        /**
         * Only initNet sets this, and only on the first entry of a non-empty list.
         */
        const val TYPE_ITEM_WITH_HEADER : Int = 1
    }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MyAdapter

    inner class MyAdapter : BindingAdapter(null) {

        init {
            // The type comes from each entry's own "itemType" field, and the layout ids registered
            // below must match the branches in convertItem.
            multiTypeDelegate =
                object : MultiTypeDelegate<JSONObject>() {
                    override fun getItemType(t: JSONObject): Int {
                        return this@MyAdapter.getItemType(t)
                    }
                }
            multiTypeDelegate
                .registerItemType(
                    TYPE_ITEM_WITH_HEADER,
                    R.layout.item_explorer_model_with_header
                )
                .registerItemType(TYPE_ITEM, R.layout.item_explorer_model)
        }

            @SuppressLint("SetTextI18n")
        private fun convertItemDefault(binding: ItemExplorerModelBinding?, item: JSONObject){
            if (binding != null) {
                val context = this@FragmentExploreModel.activity

                binding.name.text =
                    UI.getModelTypeName(context, item.getIntValue("modelType"))

                binding.icon.setImageResource(
                    UI.getModelIconRes(item.getIntValue("modelType"))
                )

                //最高连胜
                val maxCount = String.format(
                    context.getString(R.string.history_max_x_win_count),
                    item.getIntValue("maxLhCount")
                )
                //一周连胜
                val weekCount = String.format(
                    context.getString(R.string.day_7_x_win_count),
                    item.getIntValue("weekWinCount")
                )
                // The two counts share one text view, separated by a run of spaces.
                binding.desc.text = "$maxCount        $weekCount"

                //命中率
                binding.resultTv.text = UI.formatWinCount(
                    context,
                    item.getIntValue("winCount"),
                    item.getIntValue("allCount")
                )

                //胜率
                binding.winRateTv.text = "${String.format("%.0f", item.getDoubleValue("winRatio") * 100)}%"

                val lhCount = item.getIntValue("lhCount")

                // The tag appears only for a streak of 3 or more; lhCount 2 hides it.
                if (lhCount > 2) {
                    //连红
                    binding.winningStreakTag.visibility = View.VISIBLE
                    binding.winningStreakTag.text = String.format(
                        context.getString(R.string.rank_x_wins),
                        lhCount
                    )
                } else {
                    //连红
                    binding.winningStreakTag.visibility = View.GONE
                }

                val matchCount = item.getIntValue("matchCount")
                if (matchCount > 0) {
                    // The count is wrapped in bold coloured HTML before going into the format
                    // string, and Html.fromHtml renders it; zero or a negative count shows the
                    // history label instead.
                    binding.matchCount.text = Html.fromHtml(String.format(context.getString(R.string.x_sales_match), "<b><font color='#fe3844'>${matchCount}</font></b>"))
                } else {
                    binding.matchCount.setText(context.getString(R.string.show_history_match))
                }

                // The card carries its own entry as a tag, so the one shared itemClick listener
                // can read modelType without a position lookup.
                binding.cardView.tag = item
                binding.cardView.setOnClickListener(itemClick)
            }
        }

        fun getItemType(t : JSONObject): Int {
            return t.getIntValue("itemType")
        }

        private fun convertItemWithHeader(holder: BindingHolder, item: JSONObject) {
            val convertItemWithHeader = holder.dataBinding as? ItemExplorerModelWithHeaderBinding
            if (convertItemWithHeader != null) {
                // The header layout wraps the plain card as modelLayout, so the same binder fills
                // it; nothing here sets the header's own views.
                convertItemDefault(convertItemWithHeader.modelLayout, item)
            }
        }

        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            // A view type other than the two registered ones leaves the holder unbound.
            when (helper.itemViewType) {
                TYPE_ITEM -> {
                    convertItemDefault(helper.dataBinding as? ItemExplorerModelBinding, item)
                }
                TYPE_ITEM_WITH_HEADER -> {
                    convertItemWithHeader(helper, item)
                }
            }
        }

        private val itemClick = View.OnClickListener {
            // The tag was set in convertItemDefault, and its modelType picks which model the
            // detail screen opens.
            ExploreModelInfoActivity.startActivity(
                this@FragmentExploreModel.activity,
                (it.tag as JSONObject).getIntValue("modelType")
            )
        }
    }


    override fun getLayoutResId(): Int = R.layout.layout_refresh_recycler

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        initNet()
    }

    override fun onUserVisible() {
        super.onUserVisible()

        // While needCallFirstVisible is set the reload is skipped, leaving the first load to
        // onFirstUserVisible so it does not run twice.
        if (!needCallFirstVisible) {
            initNet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataBinding.refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        // Pull-to-refresh reruns the full request and replaces the whole list.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        dataBinding.recyclerView.layoutManager = layoutManager
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The list arrives in one response with no paging, so load-more ends at once and never
        // requests more.
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            adapter.loadMoreEnd()
        }, dataBinding.recyclerView)
        // The list stays hidden until showFirst fades it in after the first response.
        dataBinding.recyclerView.alpha = 0f
    }

    private fun initNet() {
        // The handler from MainActivity receives exceptions raised in this coroutine outside the
        // inner try.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The request runs on the Dispatchers.IO dispatcher, and the UI is updated back in
            // lifecycleScope.
            val netDeferred = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(this@FragmentExploreModel.activity, "getFootballModelList")
                // modelVer is added on top of the common request parameters.
                params["modelVer"] = 1

                try {
                    val response = HttpClient.postString().url(ApiUrls.API_URL)
                        .content(params.toJSONString()).build().execute().body!!.string()

                    val responseJSONObject = JSON.parseObject(response)
                    val data = responseJSONObject?.getJSONObject("data")
                    val listArray = data?.getJSONArray("contentList")

                    // the first model is shown with the list header
                    listArray?.apply {
                        // Marking the first entry here makes it the only one with the header
                        // layout; the others keep their own "itemType" or the default of 0.
                        if (!isEmpty()) {
                            getJSONObject(0).let {
                                it.put("itemType", TYPE_ITEM_WITH_HEADER)
                            }
                        }
                    }

                    listArray
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any network or parse failure yields null, and setNewData(null) then empties
                    // the adapter.
                    null
                }
            }

            val listArray = netDeferred.await()
            // Refresh stops on every completion, including failures, so the spinner never stays
            // on.
            AppUtils.stopRefresh(dataBinding.refreshLayout)

            adapter.setNewData(listArray?.toJavaList(JSONObject::class.java))

            showFirst()
        }
    }

    private fun showFirst() {
        // The fade runs only while alpha is below 1, so after the first 200 ms fade-in later
        // refreshes leave the list as it is.
        if (dataBinding.recyclerView.alpha != 1f) {
            AppUtils.animateAlpha(dataBinding.recyclerView, 1f, 200, null)
        }
    }
}
