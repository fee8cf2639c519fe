/*
 * Shows a phone-number entry screen over a dimmed backdrop, with a history of earlier numbers kept
 * in SpHelper as one comma-joined string under HISTORY_KEY. onCreate loads that string into list,
 * oldest first, and shows a reversed copy so the newest number is on top. The search button, the
 * Done key and a tap on a history row all lead to doOk, which updates the stored history and
 * finishes with RESULT_OK, putting the number in the "phone" extra. The companion's
 * startActivityForResult passes a starting number under the same extra key, and both opening and
 * closing skip the transition animation.
 */
package com.app.alescore

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.app.alescore.databinding.ActStorePhoneInputBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar
import java.util.Collections
import unnamed.AppUtils
import unnamed.CollectionUtils
import unnamed.SpHelper

class StorePhoneInputActivity : DataBindingActivity<ActStorePhoneInputBinding>() {
    override fun getContentLayoutId(): Int = R.layout.act_store_phone_input
    private lateinit var adapter: MyAdapter
    /**
     * Oldest-first mirror of the stored history string; every change to it is written back by
     * joining it with commas.
     */
    private lateinit var list: ArrayList<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The alpha byte 0x88 lets the calling screen show through, dimmed.
        window.setBackgroundDrawable(ColorDrawable(0x88000000.toInt()))
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.clearIv.visibility = View.INVISIBLE
        dataBinding.clearIv.setOnClickListener {
            dataBinding.clearIv.visibility = View.INVISIBLE
            dataBinding.searchInput.setText("")
        }
        dataBinding.searchInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon and the blue button color need at least 3 characters after
                // trimming, so "12" stays gray and "123" turns blue; the click handlers below only
                // require a non-empty number.
                if (s.toString().trim().length >= 3) {
                    dataBinding.clearIv.visibility = View.VISIBLE
                    dataBinding.startSearch.setTextColor(0xFF0A84FF.toInt())
                } else {
                    dataBinding.clearIv.visibility = View.INVISIBLE
                    dataBinding.startSearch.setTextColor(0xFF999999.toInt())
                }
            }

        })

        dataBinding.startSearch.setOnClickListener {
            var phone = dataBinding.searchInput.text.toString().trim()
            if (AppUtils.isNotEmptyString(phone)) {
                doOk(phone)
            }
        }

        dataBinding.searchInput.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                var phone = textView.text.toString().trim()
                if (AppUtils.isNotEmptyString(phone)) {
                    doOk(phone)
                }
            }

            // Returning true consumes every editor action, not only Done.
            true
        }

        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // A missing value gives an empty list; "a,b" becomes [a, b].
        var stringValue = SpHelper.getStringValue(activity, HISTORY_KEY)
        list =
            ArrayList(stringValue?.split(",".toRegex()) ?: Collections.emptyList())
        if (AppUtils.isNotEmptyCollection(list)) {
            // The adapter gets a reversed copy, so list itself keeps its oldest-first order.
            adapter.setNewData(ArrayList<String>(list.reversed()))
        }

        dataBinding.searchInput.setText(intent.getStringExtra("phone"))
        // Moves the cursor to the end of the prefilled number; any exception here is ignored.
        try {
            Selection.setSelection(
                dataBinding.searchInput.text,
                dataBinding.searchInput.text.length
            )
            dataBinding.searchInput.requestFocus()
        } catch (e: Exception) {
        }
    }

    private fun doOk(phone: String) {
        var exists = false;
        // return@forEach only skips to the next element, so the loop always runs over the whole
        // list.
        list.forEach { //处理历史记录
            if (it == phone) {
                exists = true
                return@forEach
            }
        }
        if (!exists) {
            if (list.isNotEmpty()) {
                // With 10 numbers stored, the oldest (index 0) is dropped before the new one is
                // appended, keeping the count at 10. At least 9 remain, so list[0] is valid below.
                if (list.size >= 10) {
                    list.removeAt(0);
                }
                val buffer = StringBuilder(list[0])
                for (i in 1 until list.size) {
                    buffer.append(",")
                    buffer.append(list[i])
                }
                buffer.append(",")
                // The new number is added only to the saved string, not to list, since the screen
                // finishes right after.
                buffer.append(phone)
                SpHelper.setStringValue(activity, HISTORY_KEY, buffer.toString())
            } else {
                SpHelper.setStringValue(activity, HISTORY_KEY, phone)
            }
        } else {
            // A number already in the history is moved to the end, which makes it the newest once
            // reversed for display.
            CollectionUtils.removeAll(list) {
                it == phone
            }
            list.add(phone)//刷新最上
            val buffer = StringBuilder(list[0])
            for (i in 1 until list.size) {
                buffer.append(",")
                buffer.append(list[i])
            }

            SpHelper.setStringValue(activity, HISTORY_KEY, buffer.toString())
        }

        val resultIntent = Intent();
        resultIntent.putExtra("phone", phone)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Each row's tag carries its number, so one shared pair of listeners serves all rows.
     */
    inner class MyAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_phone_history) {
        private val clearClick: View.OnClickListener = View.OnClickListener {
            val phone = it.tag as String
            // The number is removed both from the shown rows and from list, then the rest is saved
            // again; an empty history is stored as null, which reloads as an empty list.
            val indexOf = data.indexOf(phone)
            if (indexOf >= 0) {
                remove(indexOf)
            }
            CollectionUtils.removeAll(list) {
                it == phone
            }

            //刷新历史记录
            if (list.isNotEmpty()) {
                val buffer = StringBuilder(list[0])
                for (i in 1 until list.size) {
                    buffer.append(",")
                    buffer.append(list[i])
                }
                SpHelper.setStringValue(activity, HISTORY_KEY, buffer.toString())
            } else {
                SpHelper.setStringValue(activity, HISTORY_KEY, null)
            }
        }
        private val itemClick: View.OnClickListener = View.OnClickListener {
            val phone = it.tag as String
            doOk(phone)
        }

        override fun convert(helper: BaseViewHolder, item: String) {
            // Tags and listeners are set on every bind because row views are recycled.
            helper.setText(R.id.textView, item)
            val imageView = helper.getView<ImageView>(R.id.closeIv)
            imageView.setColorFilter(0xFF888888.toInt())
            imageView.tag = item
            imageView.setOnClickListener(clearClick)
            val view = helper.getView<View>(R.id.itemMain)
            view.tag = item
            view.setOnClickListener(itemClick)
        }
    }

    companion object {
        const val HISTORY_KEY: String = "storePhoneHistory"

        @JvmStatic
        fun startActivityForResult(activity: BaseActivity, phone: String?, requestCode: Int) {
            val intent = Intent(activity, StorePhoneInputActivity::class.java)
            intent.putExtra("phone", phone)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun finish() {
        super.finish()
        // Runs for every exit, including doOk and the back icon, so the screen always closes
        // without animation.
        this.overridePendingTransition(0, 0)
    }

    override fun onInitImmersionBar() {
        // Dark status-bar text on a transparent status bar, with a white navigation bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)//状态栏字体颜色
            .transparentStatusBar() //透明状态栏
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .init();
    }
}
