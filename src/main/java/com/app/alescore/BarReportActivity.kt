/*
 * Shows a screen for reporting a bar plan. On creation it lists eight preset reasons, fetches the
 * plan's details from the API and enables a submit button that posts the typed text as feedback.
 * initNet fills info from the response's "data" object and shows its title and name, and doSubmit
 * reads its ids from that info, so submitting does nothing until the fetch has succeeded. Tapping
 * a preset reason adds its text to the edit box. Both requests run on the IO dispatcher inside
 * lifecycleScope, and the views are updated after await.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActBarReportBinding
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient

class BarReportActivity : DataBindingActivity<ActBarReportBinding>() {

    /**
     * Read lazily from the "barId" extra and sent as ballBarPlanId; it is null if the screen was
     * started without that extra.
     */
    internal val barId by lazy { intent.getStringExtra("barId") }
    /**
     * Null until initNet completes, and still null if the request throws or the response has no
     * "data" object.
     */
    internal var info: JSONObject? = null

    private lateinit var adapter: MyAdapter

    companion object {
        fun startActivity(context: Context, barId : String?) {
            val intent = Intent(context, BarReportActivity::class.java)
            intent.putExtra("barId", barId)
            context.startActivity(intent)
        }
    }


    override fun getContentLayoutId() = R.layout.act_bar_report

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = activity.getString(R.string.report)

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        val space10 = AppUtils.dpToPx(activity, 10f)
        val space15 = AppUtils.dpToPx(activity, 15f)

        // Every item gets a 10dp bottom and 15dp right offset, with no special case for the last
        // item or row.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = space10
                outRect.right = space15
            }
        })

        // Each entry holds only a "text" key, which convertItem binds and the click listener reads
        // back.
        val list: MutableList<JSONObject> = mutableListOf()
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_illegal_advertising))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_be_beside_the_mark))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_leave_contact))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_politically_sensitive))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_rumors))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_pornographic))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_crime))
        })
        list.add(JSONObject().apply {
            put("text", activity.getString(R.string.report_content_infringement))
        })


        adapter.setNewData(list)

        dataBinding.submit.setOnClickListener {
            // Rapid repeated taps are dropped so that one report is not posted several times.
            if (AppUtils.isRapidClick()) return@setOnClickListener
            doSubmit()
        }

        initNet()
    }


    private fun doSubmit(){
        // Without the fetched plan there are no ids to report against, so this returns before any
        // loading indicator is shown.
        if (info==null)return

        // Trimmed, so text made only of whitespace counts as empty and shows the prompt toast.
        val content = dataBinding.editText.text.toString().trim()
        if (content.isEmpty()){
            activity.showToast(activity.getString(R.string.please_input_report_content))
            return
        }
        showLoading()


        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val job1 = async(Dispatchers.IO) {
                try {
                    val param = MainActivity.createCommonParams(activity, "ballBarFeedbackSet")
                    // The reported member, nickname, object id and object title all come from the
                    // plan fetched by initNet.
                    param["memberId"] = info?.getString("memberId")
                    param["nickName"] = info?.getString("name")
                    param["objectId"] = info?.getString("id")
                    param["objectCt"] = info?.getString("barTitle")
                    param["content"] = content

                    val response = HttpClient.postString().url(ApiUrls.API_URL).content(param.toJSONString()).build().execute()
                    JSON.parseObject(response.body?.string())
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val result = job1.await()
            // Runs before the branch, so the loading indicator closes on success and on failure.
            closeLoading()
            // Success requires code 1; the screen then shows a toast and finishes.
            if (result != null && result.getIntValue("code") == 1) {
                activity.showToast(activity.getString(R.string.report_suc_toast))
                finish()
            }else{
                // Shows the server's msg when there is one; a null result from a network error
                // shows no message at all.
                result?.getString("msg")?.let {
                    activity.showToast(it)
                }
            }
        }
    }


    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val job1 = async(Dispatchers.IO) {
                try {
                    val param = MainActivity.createCommonParams(activity, "getBallBarPlanDetail")
                    param["ballBarPlanId"] = barId

                    val response = HttpClient.postString().url(ApiUrls.API_URL).content(param.toJSONString()).build().execute()
                    val jo = JSON.parseObject(response.body?.string())
                    // Only the "data" object is kept; a missing key or a body that fails to parse
                    // gives null here.
                    jo?.getJSONObject("data")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // Assigned even when null, so a failed fetch leaves both labels empty and keeps
            // submission blocked.
            info = job1.await()
            dataBinding.reportTitle.text = info?.getString("barTitle")
            dataBinding.reportTarget.text = info?.getString("name")
        }
    }


    inner class MyAdapter : BindingAdapter(R.layout.item_report_remark) {


        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            helper.setText(R.id.textView, item.getString("text"))
            // The item is stored on the view so that the single shared listener can tell which
            // reason was tapped.
            helper.getView<View>(R.id.textView).tag = item
            helper.getView<View>(R.id.textView).setOnClickListener(itemClick)
        }

        // Appends the tapped preset reason to the report text
        private val itemClick = View.OnClickListener {
            val info = it.tag as JSONObject
            // Appends without a separator, so tapping the same reason twice writes its text twice
            // back to back.
            dataBinding.editText.append(info.getString("text"))
        }
    }

}
