/*
 * Shows a summary of the current bet selections as one list: a header with sport, pass type,
 * multiple, note count, cost and bonus range, then each match that has chosen results followed by
 * a row listing those results with odds, then a footer. onCreate picks the sport type, sets the
 * title, binds the adapter and calls initNet, which builds the rows off the main thread from
 * BetManager state. MyAdapter adds three row types and leaves every other row to the parent
 * adapter. The button handlers clear the selections and close, save a watermarked image after a
 * write-permission check, or share that image as a JPEG file.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActCalculatorResultBinding
import com.app.alescore.databinding.ItemCalculatorResultHeaderBinding
import com.app.alescore.databinding.ItemCalculatorSelectedOptionBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs
import unnamed.AppUtils
import unnamed.BetManager

class CalculatorResultActivity :
    DataBindingActivity<ActCalculatorResultBinding>() {

    companion object {
        // Adapter item types
        private const val TYPE_HEADER = 10
        /**
         * Rows whose itemType is not one of these three values are drawn by the parent adapter's
         * convertItem.
         */
        private const val TYPE_SELECTED_OPTION = 11
        private const val TYPE_FOOTER = 12

        /**
         * No extras are passed; everything shown is read from BetManager when the screen builds
         * its rows.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, CalculatorResultActivity::class.java).apply {}
            context.startActivity(intent)
        }
    }

    /**
     * Stays 1 unless the first match with a selected result reports sport type 2; read by the
     * title and by convertHeader.
     */
    private var sportType: Int = 1
    override fun getContentLayoutId(): Int {
        return R.layout.act_calculator_result
    }

    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.setActivity(this)

        // Take the sport type of the first match that has a selected result
        for (match in BetManager.getMatches()) {
            val id = match.getString("matchId")
            if(BetManager.getResultCount(id) > 0){
                val s = match.getIntValue("sportType")
                // Matches with any other sport type are skipped and the search goes on, so the
                // first match with results and a type of 1 or 2 decides; with none, the default of
                // 1 remains.
                if(s==1 || s==2){
                    sportType = s
                    break
                }
            }
        }

        dataBinding.run {
            titleLayout.titleView.setBackgroundColor(0xfffe3844.toInt())
            titleLayout.backIv.setOnClickListener {
                onBackPressed()
            }
            // Any value other than 2 falls back to the football title, in line with the default of
            // 1.
            titleLayout.titleTv.text = when (sportType) {
                1 -> {
                    getString(R.string.lottery_fb_result)
                }
                2 -> {
                    getString(R.string.lottery_bk_result)
                }
                else -> getString(R.string.lottery_fb_result)
            }
            adapter = MyAdapter()
            adapter.bindToRecyclerView(recyclerView)
            // Must run after the adapter is assigned, because initNet hands its rows to it.
            initNet()
        }
    }

    fun initNet() {
        // The header, match, option and footer rows are built on the IO dispatcher and applied on
        // the main thread after await. With no match selected the list is only header and footer.
        // Example: matches A with two results and B with none give header, A, option(A), footer.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                val data = JSONArray()
                val headerItem = JSONObject()
                headerItem["itemType"] = TYPE_HEADER
                data += headerItem
                BetManager.getMatches().forEach {
                    val matchId = it.getString("matchId")
                    if (BetManager.getResultCount(matchId) > 0) {
                        // The match object itself is added unchanged, so it is drawn by the parent
                        // adapter; the option row right after it carries only the matchId.
                        data += it
                        val optionItem = JSONObject()
                        optionItem["itemType"] = TYPE_SELECTED_OPTION
                        optionItem["matchId"] = matchId
                        data += optionItem
                    }
                }
                val footerItem = JSONObject()
                footerItem["itemType"] = TYPE_FOOTER
                data += footerItem
                return@async data
            }.await()
            adapter.setNewData(result.toJavaList(JSONObject::class.java))
        }
    }

    private fun checkP() {
        // Uses request code 1, which onRequestPermissionsResult maps back to makeImage when a
        // permission result arrives.
        App.checkWriteP(this, 1, activity.getString(R.string.request_p_hint_3)) {
            makeImage()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, and an empty array counts as a denial, so the
        // user only sees a toast.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            activity.showToast(activity.getString(R.string.permission_req_hint))
            return
        }
        when (requestCode) {
            1 -> {
                makeImage()
            }
        }
    }

    inner class MyAdapter :
        CalculatorMatchOptionActivity.MatchResultAdapter(activity) {
        init {
            // Each of the three local item types gets its own layout; the parent's registrations
            // are kept for match rows.
            multiTypeDelegate.registerItemType(TYPE_HEADER, R.layout.item_calculator_result_header)
                .registerItemType(TYPE_SELECTED_OPTION, R.layout.item_calculator_selected_option)
                .registerItemType(TYPE_FOOTER, R.layout.item_calculator_result_footer)
        }

        override fun convertItem(
            helper: BindingHolder,
            item: JSONObject
        ) {
            when (helper.itemViewType) {
                TYPE_HEADER -> {
                    convertHeader(helper.dataBinding as? ItemCalculatorResultHeaderBinding?, item)
                }
                TYPE_SELECTED_OPTION -> {
                    convertSelectedOption(
                        helper.dataBinding as? ItemCalculatorSelectedOptionBinding?,
                        item
                    )
                }
                // The footer binds no data.
                TYPE_FOOTER -> {
                }
                else -> {
                    super.convertItem(helper, item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun convertSelectedOption(
            binding: ItemCalculatorSelectedOptionBinding?,
            item: JSONObject
        ){
            binding?.run {
                val matchId = item.getString("matchId")
                val gameType = BetManager.getGameType(matchId)
                // Game types 1 and 6 show the goal line with an explicit sign: -1.5 gives the play
                // name, "-" and 1.5 formatted; +1 gives the name, "+" and 1 formatted; 0 gives the
                // bare name.
                if(gameType == 1 || gameType==6){
                    val goalLine = BetManager.getGoalLine(matchId, gameType)
                    val playTypeName = BetManager.getPlayTypeName(activity, gameType)
                    if(goalLine > 0.0){
                        label.text = playTypeName + "+" + AppUtils.formatNumber(abs(goalLine))
                    }else if(goalLine<0){
                        label.text = playTypeName + "-" + AppUtils.formatNumber(abs(goalLine))
                    }else{
                        label.text = playTypeName
                    }
                }else{
                    label.text = BetManager.getPlayTypeName(activity, gameType)
                }
                // If there is no result array, options is null and the text view is set to null,
                // so it shows nothing.
                val options = BetManager.getGameResultArray(matchId)?.toJavaList(
                    JSONObject::class.java)
                // Results are ordered by play type id, joined with the localized comma, and each
                // one is shown as its result text, which is built with the goal line as a string,
                // followed by its odds in parentheses.
                textView.text = options?.sortedWith(CodeComparator())?.joinToString(activity.getString(R.string.comma)) {
                    val code = it.getString("code")
                    BetManager.getResultText(activity, code, BetManager.getGoalLine(matchId, gameType).toString()) + "(${BetManager.getOdds(matchId, gameType, code)})"
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private fun convertHeader(
            binding: ItemCalculatorResultHeaderBinding?,
            item: JSONObject
        ) {
            binding?.run {
                headerSportType.text = when (this@CalculatorResultActivity.sportType) {
                    1 -> activity.getString(R.string.sport_lottery_cn)
                    2 -> activity.getString(R.string.sport_lottery_cn_bk)
                    else -> activity.getString(R.string.sport_lottery_cn)
                }
                // A missing gate array is treated as empty and shows the plain pass label.
                val gate: JSONArray =
                    BetManager.getCachedResults().getJSONArray("gate") ?: JSONArray()
                if (gate.isEmpty()) {
                    gateTv.text = activity.getString(R.string.pass_gate)
                } else {
                    // Each gate value is joined with commas, every "1" character is replaced by
                    // the single label, and the gate suffix is added; for example, [1, 2] gives
                    // the single label, a comma, 2, then the suffix.
                    val temp =
                        gate.joinToString(",").replace("1", activity.getString(R.string.single)) + activity.getString(
                            R.string.gate,
                        )
                    gateTv.text = temp
                }
                // A missing multiple counts as 1.
                val multiple = BetManager.getCachedResults().getInteger("multiple") ?: 1
                multipleTv.text = "${multiple}${activity.getString(R.string.s_multiple)}"
                val note = BetManager.getCachedResults().getLongValue("note")
                // The cost is note × 2 × multiple; for example, 3 notes at multiple 5 give 30.
                noteTv.text = "$note${activity.getString(R.string.note)}" + String.format(
                    activity.getString(R.string.price_format),
                    AppUtils.formatNumber(note * 2.0 * multiple)
                )
                val minBonus = BetManager.getCachedResults().getDoubleValue("minBonus")
                val maxBonus = BetManager.getCachedResults().getDoubleValue("maxBonus")
                // Both bounds at zero show "0". Equal bounds show one value, and otherwise the
                // range is shown as "min - max".
                if (minBonus == 0.0 && maxBonus == 0.0) {
                    bonusTv.text = "0"
                } else {
                    val one = App.formatLargeNumber(activity, minBonus)
                    if (minBonus == maxBonus) {
                        bonusTv.text = one
                    } else {
                        val two = App.formatLargeNumber(activity, maxBonus)
                        bonusTv.text = "$one - $two"
                    }
                }
            }
        }
    }

    private fun makeImage() {
        // Renders the recycler view together with appendView into a watermarked bitmap and saves
        // it; a null bitmap is ignored.
        UI.shareImageWithWatermark(activity, dataBinding.recyclerView, dataBinding.appendView) {
            if (it != null) {
                AppUtils.saveImage(activity, it)
            }
        }
    }

    fun againClick(view: View) {
        // Rapid repeated taps are dropped, here and in the other click handlers.
        if(AppUtils.isRapidClick()){
            return
        }
        // Clears all selected options and broadcasts the change with a null argument before
        // closing, so the screen the user returns to starts with no selections.
        BetManager.getMatchOption().clear()
        BetManager.sendMatchChangedBroadcast(activity, null)
        finish()
    }

    fun saveClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        // Saving goes through the write-permission check, which leads to makeImage.
        checkP()
    }

    fun shareClick(view: View) {
        if (AppUtils.isRapidClick()) {
            return
        }
        UI.shareImageWithWatermark(activity, dataBinding.recyclerView, dataBinding.appendView) {
            if (it == null) {
                return@shareImageWithWatermark
            }
            lifecycleScope.launch (MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val file = withContext(Dispatchers.IO) {
                    // The file goes into the app's external pictures directory and is named after
                    // the current time in milliseconds.
                    val target = File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "${System.currentTimeMillis()}.jpg"
                    )
                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(target)
                        // JPEG at quality 90. The bitmap is recycled once compress returns, so it
                        // can't be used after this point; a failed compress or any exception gives
                        // a null file.
                        val written = it.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                        it.recycle()
                        if (!written) {
                            return@withContext null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@withContext null
                    } finally {
                        try {
                            // Closed in finally, so the stream is released on every path,
                            // including the early null returns.
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return@withContext target
                }
                // Only a file that was written is shared, with the JPEG MIME type.
                if (file != null) {
                    AppUtils.shareFile(activity, file, "image/jpeg", null, null)
                }
            }
        }
    }
}
