/*
 * Runs an expert search for a query and broadcasts the results. The query comes from the "content"
 * argument and is searched the first time the fragment becomes visible, or later through
 * startSearch. Each search saves the query, posts it on the IO dispatcher and marks every returned
 * item as collected or not. It also tags the result with the encoded query it was sent for. Back
 * on the main thread, a result whose tag no longer matches the current content is dropped;
 * otherwise its contentList is sent on the event bus.
 */
package com.app.alescore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import com.app.alescore.util.CollectManager
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URLEncoder
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.EventBus
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

class FragmentSearchExpertResult : LazyFragment() {

    companion object {

        const val ACTION_ON_DATA_SET_CHANGED_EXPERT = "ACTION_ON_DATA_SET_CHANGED_EXPERT"

        @JvmStatic
        fun newInstance(text: String?): FragmentSearchExpertResult {
            return FragmentSearchExpertResult().apply {
                text?.also {
                    // A null text leaves arguments unset, so no Bundle is created.
                    arguments = Bundle().also { bundle ->
                        bundle.putString("content", text)
                    }
                }
            }
        }
    }

    private val viewPager: ViewPager by lazy { findViewById(R.id.viewPager) }

    var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = args.getString("content")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_expert_result, container, false)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()

        // With an empty query, nothing is fetched until startSearch is called.
        if (AppUtils.isNotEmptyString(content)) {
            startSearch(content)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The count is fixed at 1, so only the position 0 page is ever built, and it gets content
        // as it was when the page was created.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return 1
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> FragmentSearchExpertResultAll.newInstance(content)
                    else -> FragmentColor.newInstance()
                }
            }
        }
    }

    fun startSearch(content: String?) {
        // The field is set before the empty check, so even an empty query replaces the value that
        // later results are compared against.
        this@FragmentSearchExpertResult!!.content = content
        if (content.isNullOrEmpty()) {
            return
        }
        FragmentSearchExpertDefault.saveRecord(activity, content)

        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            var call: HttpCall? = null

            // Yields the parsed response, or null when any exception is thrown while fetching or
            // parsing.
            val job = async(Dispatchers.IO) {
                val jsonObj = MainActivity.createCommonParams(activity, "getSearchExpertList")
                // This reads the field at request time rather than the parameter, so it may
                // already hold a newer query.
                jsonObj["name"] = this@FragmentSearchExpertResult!!.content

                try {
                    val response = HttpClient
                            .post()
                            .url(ApiUrls.SEARCH_EXPERT_LIST)
                            .addHeader("searchContent", URLEncoder.encode(jsonObj.getString("name")))
                            .content(jsonObj.toJSONString())
                            .build()
                            .let {
                                // The call is kept so the completion handler below can cancel the
                                // request still in flight.
                                call = it
                                it.execute()
                            }

                    return@async JSON.parseObject(response.body!!.string()).also {
                        it.getJSONObject("data")?.also {
                            val arr = it.getJSONArray("contentList")
                            arr?.also {
                                for (i in 0 until arr.size) {
                                    val item = arr.getJSONObject(i)
                                    // For example, a memberId present in the type 0 collect set
                                    // gets collected = 1, and any other gets 0.
                                    item["collected"] = if (CollectManager.instance.containsCollectId(0, item.getLongValue("memberId"))) 1 else 0
                                }
                            }
                        }
                        // Tag the result with the query it answers, so stale results can be recognised
                        it["searchContent"] = response.request.header("searchContent")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return@async null
            }

            // If the coroutine is cancelled, for example by the lifecycle scope, the pending HTTP
            // call is cancelled too.
            job.invokeOnCompletion {
                if (job.isCancelled)
                    call?.cancel()
            }

            val json = job.await()

            // Loading is closed whether the result is null or not.
            activity!!.closeLoading()

            json?.also {
                // The header holds the encoded query that was sent. If it was "a b" ("a+b") and
                // content is now "c", the strings differ and the data is discarded.
                if (json.getString("searchContent") != URLEncoder.encode(this@FragmentSearchExpertResult!!.content)) {
                    ToastUtils.show("搜索已变动，丢弃数据！！！！！！！！！！！！！！")
                    return@launch
                }
            }?: return@launch

            // The payload may be null when the response has no data or contentList.
            EventBus.send(ACTION_ON_DATA_SET_CHANGED_EXPERT, json.getJSONObject("data")?.getJSONArray("contentList"))
        }
    }

}
