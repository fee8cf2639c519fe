/*
 * Shows one expert system message. The id from the start intent is posted to the expert endpoint
 * on an IO coroutine, and the returned cmsVo's title, publish time and HTML content fill the
 * views. The content stays transparent until the first successful load fades it in, and
 * pull-to-refresh repeats the same request. The rich editor is read-only and follows the
 * activity's pause, resume and destroy calls.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.app.alescore.databinding.ActMyExplorerMessageInfoBinding
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls as Api
import unnamed.AppUtils
import unnamed.HttpClient as HttpUtils
import java.util.Date

class MyExplorerMessageInfoActivity : DataBindingActivity<ActMyExplorerMessageInfoBinding>() {

    companion object {

        /**
         * initNet later reads cid back from the "id" extra.
         */
        fun startActivity(context: Context, cid: Long?) {
            context.startActivity(Intent(context, MyExplorerMessageInfoActivity::class.java).apply {
                putExtra("id", cid)
            })
        }
    }

    override fun getContentLayoutId(): Int = R.layout.act_my_explorer_message_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = getString(R.string.detail)

        // The content stays hidden until firstShow fades it in after data arrives.
        dataBinding.contentLayout.alpha = 0F
        dataBinding.refreshLayout.setColorSchemeColors(
            resources.getColor(com.mobile.auth.R.color.colorAccent)
        )
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }

        dataBinding.richEditor.setEditorFontColor("#000000")
        dataBinding.richEditor.setEditorFontSize(14)
        // The editor is used only to render the fetched HTML, so input is turned off.
        dataBinding.richEditor.setInputEnabled(false)
        dataBinding.richEditor.focusEditor()

        initNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding.richEditor.destroy()
    }

    override fun onPause() {
        super.onPause()
        dataBinding.richEditor.onPause()
    }

    override fun onResume() {
        super.onResume()
        dataBinding.richEditor.onResume()
    }

    private fun firstShow() {
        val contentLayout = dataBinding.contentLayout
        // The fade runs only while the content is not fully opaque, so later refreshes do not fade
        // it again.
        if (contentLayout.alpha < 1) {
            AppUtils.animateAlpha(contentLayout, 1F, 200, null)
        }
    }

    private fun initNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val infoNet = async(Dispatchers.IO) {
                val map = MainActivity.createCommonParams(activity, "getExpertSystemMsgDetail")
                // If no id extra is present, -1 is sent as cmsId.
                val id = intent.getLongExtra("id", -1)
                map["cmsId"] = id
                // Any network or parse failure is caught and yields null, so the views stay as
                // they were apart from the refresh spinner stopping.
                try {
                    val result = HttpUtils.postString()
                        .url(Api.EXPERT_URL)
                        .addHeader("retry", "3")
                        .content(map.toJSONString())
                        .build()
                        .execute()
                        .body!!.string()
                    val parseObject = JSON.parseObject(result)
                    // This is null when the body, data or cmsVo is missing.
                    parseObject?.getJSONObject("data")?.getJSONObject("cmsVo")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            val info = infoNet.await()
            // The spinner stops whether the load succeeded or not.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            info?.let {
                dataBinding.messageTitle.text = it.getString("title")
                dataBinding.dateTv.text = AppUtils.formatDateTime(
                    Date(it.getLongValue("publishTime")),
                    getString(R.string.date_format_2)
                )
                val content = it.getString("content")
                dataBinding.richEditor.html = content
                firstShow()
            }
        }
    }
}
