/*
 * Shows one member's list of content items in a swipe-to-refresh list. initNet runs on the
 * first-visible callback and on every pull-to-refresh, and each call requests the same first page
 * of up to 50 items. The request and JSON parsing run on the IO dispatcher. Each item is tagged
 * with an itemType, and the list is then handed to the adapter. onViewCreated must run before
 * initNet, because it creates the adapter that initNet uses, and it keeps the empty view hidden
 * until the first response arrives.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.widget.MyLoadMoreView
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class FragmentBarmanNewsList : LazyFragment() {
    /**
     * Assigned in onViewCreated. initNet touches it after the request, so any call before the view
     * exists would throw.
     */
    private lateinit var adapter: FragmentNewsPage.MyAdapter
    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    val memberId: Long by lazy { args.getLongValue("memberId") }

    companion object {
        fun newInstance(memberId: Long?): FragmentBarmanNewsList {

            val fragment = FragmentBarmanNewsList()
            val bundle = Bundle()
            // A null id is stored as -1, so the memberId argument is always present when it is
            // read back.
            bundle.putLong("memberId", memberId ?: -1L)
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {

            // The block returns the response's data object, or null. await resumes on the
            // launching scope, so the adapter is updated from there.
            val res = async(Dispatchers.IO) {
                // Stays null when the request fails, the body does not parse, or there is no data
                // object.
                var mData: JSONObject? = null
                val params = MainActivity.createCommonParams(activity, "getCmsTypeList").apply {
                    put("memberId", memberId)
                    put("pageNo", 1)
                    // Only page 1 is requested. Paging is never used, since load-more ends at
                    // once.
                    put("pageSize", 50)

                }
                try {
                    val response =
                        HttpClient.postString().url(ApiUrls.getCmsTypeList).content(params.toJSONString()).build().execute()
                    // A null body throws here. The catch below turns that into a null result, the
                    // same as any other failure.
                    val body = response.body!!
                    val jsonObject = JSON.parseObject(body.string())
                    jsonObject?.let { jo ->
                        jo.getJSONObject("data")?.let { data ->
                            data.getJSONArray("cmsList")?.let { types ->
                                for (i in 0 until types.size) {
                                    val item = types.getJSONObject(i)
                                    val imgType = item.getString("imgType")
                                    // Map imgType to the adapter's item view type; unknown or missing types fall back to 0
                                    val itemType = when (imgType) {
                                        "0" -> 0
                                        "1" -> 1
                                        "2" -> 2
                                        "3" -> 3
                                        "4" -> 4
                                        else -> 0
                                    }
                                    // itemType is written into the item inside the data object's
                                    // own array, so the tag reaches the adapter. For example,
                                    // imgType "3" gives 3, while "7" or null gives 0.
                                    item["itemType"] = itemType
                                }
                            }



                            // data is kept even without cmsList, and the list below then comes out
                            // null.
                            mData = data
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mData

            }.await()

            // The spinner stops on success and on failure alike.
            AppUtils.stopRefresh(refreshLayout)
            // The empty view is allowed only once a response has been handled, so it never appears
            // during the first load.
            adapter.isUseEmpty(true)
            val list = res?.getJSONArray("cmsList")?.toJavaList(JSONObject::class.java)
            adapter.setNewData(list)


        }



    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initNet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setColorSchemeColors(resources.getColor(com.mobile.auth.R.color.colorAccent))
        refreshLayout.setOnRefreshListener { initNet() }
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        adapter = FragmentNewsPage.MyAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.isUseEmpty(false)
        adapter.setLoadMoreView(MyLoadMoreView())
        // The whole list comes in one request, so every load-more request is ended right away.
        adapter.setOnLoadMoreListener({ adapter.loadMoreEnd() }, recyclerView)

    }
}
