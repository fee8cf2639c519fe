/*
 * Shows a list of selectable app languages and marks the one currently saved. onCreate builds one
 * JSONObject per language code, holding the code and a display name from MainActivity, and hands
 * the list to the adapter. The adapter bolds and ticks the row whose code equals the saved
 * language. Tapping a row passes its code to MainActivity.sendChangeLanguage and closes the
 * screen.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.SpHelper

class LangSettingActivity : BaseActivity() {
    companion object Launcher {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LangSettingActivity::class.java))
        }
    }

    private val adapter: MyAdapter by lazy { MyAdapter() }
    /**
     * Read once, on first use, and then cached; a missing saved language becomes an empty string,
     * so no row matches and none is ticked.
     */
    private val currentLang: String by lazy { SpHelper.getLanguage(activity) ?: "" }

    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.act_lang_setting)
        backIv.setOnClickListener { onBackPressed() }

        titleTv.text = getString(R.string.language)

        adapter.bindToRecyclerView(recyclerView)

        val space = AppUtils.dpToPx(activity, 10F)
        // Gives the first row a 10dp top margin and every later row a 1-pixel top offset, leaving
        // a thin gap between rows.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space
                } else {
                    outRect.top = 1
                }
            }
        })

        val list = ArrayList<JSONObject>()

        for (s in MainActivity.getLangCodeArray()) {
            val map = JSONObject()
            map.put("code", s)
            map.put("name", MainActivity.resolveLangName(s))

            list.add(map)
        }

        adapter.setNewData(list)
    }

    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_lang_setting) {
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val textView = helper.getView<TextView>(R.id.textView)
            // Both branches set bold and tick visibility because recycled row views keep the state
            // of the row they last showed.
            if (item.getString("code") == currentLang) {
                textView.paint.isFakeBoldText = true
                helper.setVisible(R.id.selectedIv, true)
            } else {
                textView.paint.isFakeBoldText = false
                helper.setVisible(R.id.selectedIv, false)
            }
            textView.text = item.getString("name")
            // The row's JSONObject is stored as the view tag so one shared listener can tell which
            // language was tapped.
            helper.getView<View>(R.id.itemMain).tag = item
            helper.getView<View>(R.id.itemMain).setOnClickListener(click)
        }

        private val click = View.OnClickListener { v ->
            val tag = v.tag as JSONObject
            MainActivity.sendChangeLanguage(activity, tag.getString("code"))
            finish()
        }
    }
}
