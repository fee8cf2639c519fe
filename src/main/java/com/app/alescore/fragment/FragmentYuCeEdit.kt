/*
 * Runs the editor for publishing a plan on one match: a title, a rich-text body with uploaded
 * images, a chosen match and betting outcome, and a coin price. Draft fields are written to
 * SpHelper in onDestroy and read back in onViewCreated, where a saved match id is refetched
 * through initMatchById and getMatchInfo. The match JSONObject carries the server fields plus the
 * selection keys selectedOdds, selectedWin, selectedOver and selectedLose and the parsed
 * selected*Odds values; initMatchPlayUI renders these and sendPlanNet serialises them. Local
 * broadcasts deliver match picks, keyboard changes and send clicks, and a send click only reaches
 * doSend while canSend, which initSendUI keeps and reports to PlanEditActivity. Network calls run
 * on Dispatchers.IO inside lifecycleScope and return null on any exception.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.PlanEditActivity
import com.app.alescore.SelectMatchForPlanActivity
import com.app.alescore.databinding.FragmentFangAnEditBinding
import com.app.alescore.util.App
import com.app.alescore.widget.RichEditor
import com.dxvs.android.R
import java.io.File
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.UriPathUtils as ImageFileUtils
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * dataBinding is only used from onViewCreated onward, and onDestroy still reads it to save the
 * draft and release the rich editor.
 */
class FragmentYuCeEdit : DataBindingFragment<FragmentFangAnEditBinding>() {
    /**
     * Written only by initSendUI. It is true only when a match is loaded and at least one of its
     * three outcomes is selected; title, body and price do not affect it.
     */
    private var canSend = false
    /**
     * Trimmed title text from the title watcher. It stays null until the watcher first fires, and
     * it is saved as the draft title and sent as "title".
     */
    internal var titleInputString: String? = null
    /**
     * Trimmed HTML from the rich editor. It is the source of both "content" and "summary" in
     * sendPlanNet and is saved as the draft body.
     */
    internal var htmlString: String? = null
    /**
     * Price code picked in the price popup. Null or empty means free, and that is also the value
     * the popup's free row produces.
     */
    internal var price: String? = null
    /**
     * Sale option for a paid plan: 1 and 2 each show a label in initPriceUI, and any other value
     * shows none. It is sent as "sales".
     */
    internal var buyType = 0
    private var isKeyboardOpen = false
    /**
     * Server match data merged with the user's selection keys. It is null while no match is
     * chosen, while a fetch is in flight, and when the fetched match is rejected by getMatchInfo.
     */
    internal var match: JSONObject? = null

    companion object {
        fun newInstance(): FragmentYuCeEdit {
            return FragmentYuCeEdit()
        }

        /**
         * Activity result code for the image picker. The permission request codes 1 and 2 reach
         * onRequestPermissionsResult instead, so the shared value 1 does not collide.
         */
        private const val REQUEST_CODE_PICK = 1

        /**
         * All keys carry the same prefix. KEY_SELECT_MATCH and KEY_SELECT_ODDS hold -1 when no
         * match is saved, and the three outcome keys are reset to false after they have been
         * restored once.
         */
        private const val KEY_TITLE_CONTENT = "yuCe_titleContent"
        private const val KEY_HTML_CONTENT = "yuCe_htmlContent"
        private const val KEY_SELECT_PRICE = "yuCe_selectPrice"
        private const val KEY_SELECT_BUY_TYPE = "yuCe_selectBuyType"
        private const val KEY_SELECT_MATCH = "yuCe_selectMatchId"
        private const val KEY_SELECT_ODDS = "yuCe_selectOdds"
        private const val KEY_SELECT_WIN = "yuCe_selectWin"
        private const val KEY_SELECT_OVER = "yuCe_selectOver"
        private const val KEY_SELECT_LOSE = "yuCe_selectLose"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_fang_an_edit
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.titleLayout.visibility = View.GONE
        dataBinding.contentLayout.visibility = View.GONE
        dataBinding.topLayout.visibility = View.VISIBLE
        dataBinding.planRule.visibility = View.VISIBLE
        // 输入框
        dataBinding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    titleInputString = it.toString().trim()
                    // The counter shows the untrimmed length, while the stored value is trimmed:
                    // typing "  ab " shows 5/100 but stores "ab".
                    dataBinding.titleCount.text = "${it.length}/100"
                    initSendUI()
                }
            }
        })
        dataBinding.titleInput.setText(SpHelper.getStringValue(activity, KEY_TITLE_CONTENT))
        try {
            // Puts the cursor after the restored text. Any failure here is ignored, so restoring
            // the title never aborts setup.
            Selection.setSelection(dataBinding.titleInput.text, dataBinding.titleInput.text?.length ?: 0)
        } catch (_: Exception) {
        }

        // 选择比赛
        dataBinding.selectMatch.setOnClickListener {
            // The "yuCe" flag comes back in ACTION_ON_MATCH_SELECTED, and the receiver ignores
            // selections that carry any other flag.
            SelectMatchForPlanActivity.startActivity(activity, "yuCe")
        }
        dataBinding.matchView.setOnClickListener {
            SelectMatchForPlanActivity.startActivity(activity, "yuCe")
        }
        // Stays hidden until getMatchInfo accepts a fetched match.
        dataBinding.matchView.visibility = View.GONE

        // 玩法
        dataBinding.ouPei.setOnClickListener {
            // selectedOdds codes are 1 for ouPei, 0 for yaPan, 2 for daXiaoQiu and 3 for jiaoQiu.
            // Every play-type button clears all three outcome flags, because the cells mean
            // different things in each mode. The calls do nothing while match is null.
            match?.put("selectedOdds", 1)
            match?.put("selectedWin", false)
            match?.put("selectedOver", false)
            match?.put("selectedLose", false)
            initMatchPlayUI(match)
        }
        dataBinding.yaPan.setOnClickListener {
            match?.put("selectedOdds", 0)
            match?.put("selectedWin", false)
            match?.put("selectedOver", false)
            match?.put("selectedLose", false)
            initMatchPlayUI(match)
        }
        dataBinding.daXiaoQiu.setOnClickListener {
            match?.put("selectedOdds", 2)
            match?.put("selectedWin", false)
            match?.put("selectedOver", false)
            match?.put("selectedLose", false)
            initMatchPlayUI(match)
        }
        dataBinding.jiaoQiu.setOnClickListener {
            match?.put("selectedOdds", 3)
            match?.put("selectedWin", false)
            match?.put("selectedOver", false)
            match?.put("selectedLose", false)
            initMatchPlayUI(match)
        }
        // A null tag means initMatchPlayUI found no usable odds for this cell, so the click is
        // ignored. Modes 0, 2 and 3 are single choice. Mode 1 and a missing code fall to the else
        // branch, where each outcome toggles.
        dataBinding.win.setOnClickListener {
            match?.let { json ->
                when (json.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            json.put("selectedWin", true)
                            json.put("selectedOver", false)
                            json.put("selectedLose", false)
                            initMatchPlayUI(json)
                        }
                    }

                    else -> {
                        // at most two of the three outcomes may be selected
                        if (it.tag != null && (!json.getBooleanValue("selectedOver") || !json.getBooleanValue("selectedLose"))) {
                            // Worked case: with over and lose both selected, a click on win is
                            // ignored; with only over selected, the click turns win on, giving two
                            // picks.
                            json.put("selectedWin", !json.getBooleanValue("selectedWin"))
                            initMatchPlayUI(json)
                        }
                    }
                }
            }
        }
        dataBinding.over.setOnClickListener {
            match?.let { json ->
                when (json.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            json.put("selectedWin", false)
                            json.put("selectedOver", true)
                            json.put("selectedLose", false)
                            initMatchPlayUI(json)
                        }
                    }

                    else -> {
                        // Same rule as for win: over can change only while win and lose are not
                        // both selected.
                        if (it.tag != null && (!json.getBooleanValue("selectedWin") || !json.getBooleanValue("selectedLose"))) {
                            json.put("selectedOver", !json.getBooleanValue("selectedOver"))
                            initMatchPlayUI(json)
                        }
                    }
                }
            }
        }
        dataBinding.lose.setOnClickListener {
            match?.let { json ->
                when (json.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            json.put("selectedWin", false)
                            json.put("selectedOver", false)
                            json.put("selectedLose", true)
                            initMatchPlayUI(json)
                        }
                    }

                    else -> {
                        // Same two-pick limit, checked against win and over.
                        if (it.tag != null && (!json.getBooleanValue("selectedWin") || !json.getBooleanValue("selectedOver"))) {
                            json.put("selectedLose", !json.getBooleanValue("selectedLose"))
                            initMatchPlayUI(json)
                        }
                    }
                }
            }
        }
        // Shown by initMatchUI once a match has loaded.
        dataBinding.playView.visibility = View.GONE

        // 价格
        dataBinding.selectPrice.setOnClickListener {
            getPriceNet()
        }
        // The saved price and sale option are restored before initPriceUI draws them.
        price = SpHelper.getStringValue(activity, KEY_SELECT_PRICE)
        buyType = SpHelper.getIntValue(activity, KEY_SELECT_BUY_TYPE)
        initPriceUI()

        // 内容
        dataBinding.richEditor.apply {
            setEditorFontSize(14)
            setEditorFontColor("#000000")
            setBackgroundColor(Color.WHITE)
            setPadding(2, 2, 2, 2)
            setPlaceholder(getString(R.string.content_input))
            setOnPageLoadedListener(PageReadyLogger())
            setMTextChangeListener(object : RichEditor.OnTextChangeListener {
                override fun onTextChange(text: String?) {
                    // A null text becomes "", so after the first change htmlString is never null
                    // until a successful send clears it.
                    htmlString = text?.trim()?.toString() ?: ""
                    initSendUI()
                }
            })
            setMDecorationStateListener(object : RichEditor.OnDecorationStateListener {
                override fun onStateChangeListener(text: String?, types: List<RichEditor.Type>?) {
                    // Each toolbar icon switches to its "_on" image when the editor reports that
                    // style at the cursor. A null list leaves all icons unchanged.
                    types?.let {
                        if (types.contains(RichEditor.Type.JUSTIFYLEFT)) {
                            dataBinding.alignLeft.setImageResource(R.mipmap.text_left_on)
                        } else {
                            dataBinding.alignLeft.setImageResource(R.mipmap.text_left)
                        }
                        if (types.contains(RichEditor.Type.JUSTIFYCENTER)) {
                            dataBinding.alignCenter.setImageResource(R.mipmap.text_center_on)
                        } else {
                            dataBinding.alignCenter.setImageResource(R.mipmap.text_center)
                        }
                        if (types.contains(RichEditor.Type.JUSTIFYRIGHT)) {
                            dataBinding.alignRight.setImageResource(R.mipmap.text_right_on)
                        } else {
                            dataBinding.alignRight.setImageResource(R.mipmap.text_right)
                        }
                        if (types.contains(RichEditor.Type.BOLD)) {
                            dataBinding.boldText.setImageResource(R.mipmap.text_bold_on)
                        } else {
                            dataBinding.boldText.setImageResource(R.mipmap.text_bold)
                        }
                        if (types.contains(RichEditor.Type.ITALIC)) {
                            dataBinding.italicText.setImageResource(R.mipmap.text_italic_on)
                        } else {
                            dataBinding.italicText.setImageResource(R.mipmap.text_italic)
                        }
                    }
                }
            })
            // The draft HTML goes into htmlString directly as well as into the editor, so the
            // field holds the restored body even if the user never edits it.
            htmlString = SpHelper.getStringValue(activity, KEY_HTML_CONTENT)
            setHtml(htmlString)
        }
        dataBinding.alignLeft.setOnClickListener {
            // Each formatting button gives focus back to the editor after applying its command, so
            // typing continues in the body.
            dataBinding.richEditor.setAlignLeft()
            dataBinding.richEditor.focusEditor()
        }
        dataBinding.alignCenter.setOnClickListener {
            dataBinding.richEditor.setAlignCenter()
            dataBinding.richEditor.focusEditor()
        }
        dataBinding.alignRight.setOnClickListener {
            dataBinding.richEditor.setAlignRight()
            dataBinding.richEditor.focusEditor()
        }
        dataBinding.boldText.setOnClickListener {
            dataBinding.richEditor.setBold()
            dataBinding.richEditor.focusEditor()
        }
        dataBinding.italicText.setOnClickListener {
            dataBinding.richEditor.setItalic()
            dataBinding.richEditor.focusEditor()
        }
        dataBinding.insertImage.setOnClickListener {
            // Starts the chain checkReadP, then checkWriteP, then startPick; a denied step stops
            // it in onRequestPermissionsResult.
            checkReadP()
        }

        // 刷新
        val savedMatchId = SpHelper.getLongValue(activity, KEY_SELECT_MATCH)
        // Only a positive saved id triggers a reload. onDestroy writes -1 when no match was
        // chosen, so a cleared draft does not refetch.
        if (savedMatchId > 0L) {
            initMatchById(savedMatchId)
        }

        // 发方案规则
        val color = -6710887
        // The span colour is passed as a packed ARGB int.
        val ruleClickSpan = PlanRuleClickSpan(color, this)
        val ruleStr = getString(R.string.publish_rule)
        val info = getString(R.string.publish_state)
        val str = String.format(info, ruleStr)
        // The clickable range is found by searching the formatted sentence for ruleStr, so the
        // span covers exactly the inserted rule text.
        val start = str.indexOf(ruleStr)
        val sbs = SpannableString(str)
        sbs.setSpan(ruleClickSpan, start, start + ruleStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dataBinding.planRule.text = sbs
        // The link movement method is what sends taps inside the text to the span.
        dataBinding.planRule.movementMethod = LinkMovementMethod.getInstance()

        // 本地广播
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val intentFilter = IntentFilter()
        intentFilter.addAction("ACTION_KEYBOARD_CHANGED")
        intentFilter.addAction("ACTION_ON_MATCH_SELECTED")
        intentFilter.addAction("ACTION_ON_SEND_CLICK")
        // One receiver handles all three actions. See localReceiver for how each is filtered.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter)
        // The observer is on the fragment's own lifecycle, so the receiver stays registered until
        // the fragment itself is destroyed, not just its view.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                localBroadcastManager.unregisterReceiver(localReceiver)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to the rich editor view.
        dataBinding.richEditor.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the draft so that the next onViewCreated can restore the title, body, price and
        // sale option.
        SpHelper.setStringValue(activity, KEY_TITLE_CONTENT, titleInputString)
        SpHelper.setStringValue(activity, KEY_HTML_CONTENT, htmlString)
        SpHelper.setStringValue(activity, KEY_SELECT_PRICE, price)
        SpHelper.setIntValue(activity, KEY_SELECT_BUY_TYPE, buyType)
        if (match == null) {
            // -1 marks "no match" for both the id and the play type, and getMatchInfo treats a
            // negative play type as nothing to restore.
            SpHelper.setLongValue(activity, KEY_SELECT_MATCH, -1)
            SpHelper.setLongValue(activity, KEY_SELECT_ODDS, -1)
            SpHelper.saveBooleanPref(activity, KEY_SELECT_WIN, false)
            SpHelper.saveBooleanPref(activity, KEY_SELECT_OVER, false)
            SpHelper.saveBooleanPref(activity, KEY_SELECT_LOSE, false)
        } else {
            // matchId, play type and outcome flags are saved so that getMatchInfo can put the
            // selection back when the same match is fetched again.
            SpHelper.setLongValue(activity, KEY_SELECT_MATCH, match!!.getLongValue("matchId"))
            SpHelper.setLongValue(activity, KEY_SELECT_ODDS, match!!.getLongValue("selectedOdds"))
            SpHelper.saveBooleanPref(activity, KEY_SELECT_WIN, match!!.getBooleanValue("selectedWin"))
            SpHelper.saveBooleanPref(activity, KEY_SELECT_OVER, match!!.getBooleanValue("selectedOver"))
            SpHelper.saveBooleanPref(activity, KEY_SELECT_LOSE, match!!.getBooleanValue("selectedLose"))
        }
        // The editor is released last, after its content has already been saved from htmlString.
        dataBinding.richEditor.destroy()
    }

    private fun checkReadP() {
        // Request code 1 is mapped back to checkWriteP in onRequestPermissionsResult once the
        // permission is granted.
        App.instance.checkFragmentReadImagePermission(
            this,
            1
        ) {
            checkWriteP()
        }
    }

    private fun checkWriteP() {
        // Request code 2 is mapped back to startPick in onRequestPermissionsResult.
        App.instance.checkFragmentWriteStoragePermission(
            this,
            2
        ) {
            startPick()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only picker results that carry a data Uri go on to upload; the Uri is logged first.
        if (requestCode == REQUEST_CODE_PICK) {
            if (data != null) {
                data.data?.let {
                    ToastUtils.log(it.toString())
                    tryUploadImage(it)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. A denial at either step shows the permission
        // hint and ends the chain.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 赋给了权限，就再走一遍刚刚的逻辑
            when (requestCode) {
                1 -> {
                    checkWriteP()
                }

                2 -> {
                    startPick()
                }
            }
        } else {
            showToast(getString(R.string.permission_req_hint))
        }
    }

    private fun initMatchById(matchId: Long?) {
        // The old match is dropped first, so a stale selection cannot be sent while a new one
        // loads or after a reset. A null id only resets the views and makes no request.
        match = null
        if (matchId == null) {
            dataBinding.selectMatch.visibility = View.VISIBLE
            dataBinding.matchView.visibility = View.GONE
            dataBinding.playView.visibility = View.GONE
        } else {
            // The loading indicator is closed inside getMatchInfo once the fetch returns.
            activity.showLoading()
            getMatchInfo(matchId)
        }
    }

    /*********************************************************************比赛填空 **********************************************************************************/
    private fun getMatchInfo(matchId: Long) {
        // Fetches on IO and then updates the views back in lifecycleScope. A null response leaves
        // match null, and the match is then handled by the rejected branch.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val response = async(Dispatchers.IO) {
                return@async fetchMatchNet(matchId)
            }.await()
            activity.closeLoading()
            match = response?.getJSONObject("data")
            // Every fetched match starts in mode 1 until a saved selection overrides it.
            match?.put("selectedOdds", 1)
            // Only a match whose status toLocalStatus maps to 1 can be used. Any other status
            // hides the match views and clears match.
            if (FragmentMainFootballPage.toLocalStatus(match?.getIntValue("status")) == 1) {
                dataBinding.selectMatch.visibility = View.GONE
                dataBinding.matchView.visibility = View.VISIBLE
                match?.let {
                    // restore the selection saved for this match
                    if (it.getLongValue("matchId") == SpHelper.getLongValue(activity, KEY_SELECT_MATCH)) {
                        // A saved play type of -1 means none, so the default of 1 stays. Each
                        // saved value is cleared right after it is read, so a later reload of the
                        // same match starts with no outcome selected.
                        val selectedOdds = SpHelper.getLongValue(activity, KEY_SELECT_ODDS)
                        if (selectedOdds >= 0L) {
                            it.put("selectedOdds", selectedOdds.toInt())
                        }
                        SpHelper.setLongValue(activity, KEY_SELECT_ODDS, -1)
                        it.put("selectedWin", SpHelper.getBooleanValue(activity, KEY_SELECT_WIN))
                        SpHelper.saveBooleanPref(activity, KEY_SELECT_WIN, false)
                        it.put("selectedOver", SpHelper.getBooleanValue(activity, KEY_SELECT_OVER))
                        SpHelper.saveBooleanPref(activity, KEY_SELECT_OVER, false)
                        it.put("selectedLose", SpHelper.getBooleanValue(activity, KEY_SELECT_LOSE))
                        SpHelper.saveBooleanPref(activity, KEY_SELECT_LOSE, false)
                    }
                }
                // Fills the match card and then the play area, which also updates canSend.
                initMatchUI(match)
            } else {
                dataBinding.selectMatch.visibility = View.VISIBLE
                dataBinding.matchView.visibility = View.GONE
                dataBinding.playView.visibility = View.GONE
                // The toast appears only when the server returned a match that was refused, not
                // when the fetch failed.
                if (match != null) {
                    showToast(getStringSafe(R.string.select_match_ps))
                }
                match = null
                // Reports canSend false now that match is null.
                initSendUI()
            }
        }
    }

    private fun initMatchUI(matchData: JSONObject?) {
        matchData?.let { json ->
            val matchTimeInMillis = json.getLongValue("matchTimeInMillis")
            // The date is shown on one line and the time on the next. A missing matchTimeInMillis
            // reads as 0 and is formatted as that instant.
            dataBinding.matchDate.text = AppUtils.formatDateTime(Date(matchTimeInMillis), getString(R.string.date_format_3) + "\n" + "HH:mm")
            dataBinding.homeName.text = json.getString("homeName")
            dataBinding.awayName.text = json.getString("awayName")
            dataBinding.playView.visibility = View.VISIBLE
            initMatchPlayUI(json)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initMatchPlayUI(matchData: JSONObject?) {
        // The view is rebuilt from scratch on each call: all play-type buttons are greyed, all
        // outcome cells are reset, then the current mode is highlighted, its odds are parsed, the
        // selected outcomes are painted, and canSend is recomputed.
        matchData?.let { json ->
            dataBinding.ouPei.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.ouPei.setTextColor(-8418163)
            dataBinding.yaPan.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.yaPan.setTextColor(-8418163)
            dataBinding.daXiaoQiu.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.daXiaoQiu.setTextColor(-8418163)
            dataBinding.jiaoQiu.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.jiaoQiu.setTextColor(-8418163)
            // Each cell starts showing "-" with a null tag, so it ignores clicks unless parsing
            // below succeeds.
            dataBinding.win.visibility = View.VISIBLE;dataBinding.win.setBackgroundResource(R.drawable.shape_c_4_line_999999);dataBinding.win.setTextColor(Color.BLACK);dataBinding.win.text = "-";dataBinding.win.tag = null
            dataBinding.over.visibility = View.VISIBLE;dataBinding.over.setBackgroundResource(R.drawable.shape_c_4_line_999999);dataBinding.over.setTextColor(Color.BLACK);dataBinding.over.text = "-";dataBinding.over.tag = null
            dataBinding.lose.visibility = View.VISIBLE;dataBinding.lose.setBackgroundResource(R.drawable.shape_c_4_line_999999);dataBinding.lose.setTextColor(Color.BLACK);dataBinding.lose.text = "-";dataBinding.lose.tag = null
            when (json.getInteger("selectedOdds")) {
                0 -> {// 亚盘
                    dataBinding.yaPan.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.yaPan.setTextColor(Color.WHITE)
                    // Handicap mode has only two outcomes, so the middle cell is hidden.
                    dataBinding.over.visibility = View.GONE
                    try {
                        val oddsLet = json.getString("oddsLet")
                        // The odds string must split on ";" into exactly 6 fields, and only fields
                        // 3, 4 and 5 are used. Any other count leaves every cell disabled.
                        val oddsLetList = oddsLet.split(";")
                        if (oddsLetList.size == 6) {
                            // Worked case: field 4 = -0.25 makes the home cell show "-0.25" and
                            // the away cell "+0.25"; a value of 0 shows "0" on both.
                            val str1 = if (oddsLetList[4].toDouble() > 0) {
                                "+" + Math.abs(oddsLetList[4].toDouble())
                            } else if (oddsLetList[4].toDouble() < 0) {
                                "-" + Math.abs(oddsLetList[4].toDouble())
                            } else {
                                "0"
                            }
                            dataBinding.win.text = getStringSafe(R.string.home_team) + " " + str1 + "\n" + oddsLetList[3]
                            // The tag holds the parsed odds and is what enables the cell for
                            // clicks.
                            dataBinding.win.tag = oddsLetList[3].toDouble()
                            val str2 = if (oddsLetList[4].toDouble() > 0) {
                                "-" + Math.abs(oddsLetList[4].toDouble())
                            } else if (oddsLetList[4].toDouble() < 0) {
                                "+" + Math.abs(oddsLetList[4].toDouble())
                            } else {
                                "0"
                            }
                            dataBinding.lose.text = getStringSafe(R.string.away_team) + " " + str2 + "\n" + oddsLetList[5]
                            dataBinding.lose.tag = oddsLetList[5].toDouble()
                            // The parsed values are kept on the match so that sendPlanNet can
                            // build "select" without parsing again.
                            json.put("selectedWinOdds", oddsLetList[3].toDouble())
                            json.put("selectedOverOdds", oddsLetList[4].toDouble())
                            json.put("selectedLoseOdds", oddsLetList[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                2 -> {// 大小球
                    dataBinding.daXiaoQiu.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.daXiaoQiu.setTextColor(Color.WHITE)
                    // Over/under mode is also two-way, so the middle cell is hidden.
                    dataBinding.over.visibility = View.GONE
                    try {
                        val bigsmall = json.getString("bigsmall")
                        val bigsmallList = bigsmall.split(";")
                        if (bigsmallList.size == 6) {
                            // Both cells show the same line as an absolute value, for example
                            // field 4 = 2.5 gives over 2.5 and under 2.5.
                            val str = Math.abs(bigsmallList[4].toDouble()).toString()
                            dataBinding.win.text = getStringSafe(R.string.over) + " " + str + "\n" + bigsmallList[3]
                            dataBinding.win.tag = bigsmallList[3].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.under) + " " + str + "\n" + bigsmallList[5]
                            dataBinding.lose.tag = bigsmallList[5].toDouble()
                            json.put("selectedWinOdds", bigsmallList[3].toDouble())
                            json.put("selectedOverOdds", bigsmallList[4].toDouble())
                            json.put("selectedLoseOdds", bigsmallList[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                3 -> {// 角球
                    dataBinding.jiaoQiu.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.jiaoQiu.setTextColor(Color.WHITE)
                    // Corner mode uses the same two-cell layout and the same parsing as
                    // over/under, but reads oddsCorner.
                    dataBinding.over.visibility = View.GONE
                    try {
                        val oddsCorner = json.getString("oddsCorner")
                        val oddsCornerList = oddsCorner.split(";")
                        if (oddsCornerList.size == 6) {
                            val str = Math.abs(oddsCornerList[4].toDouble()).toString()
                            dataBinding.win.text = getStringSafe(R.string.over) + " " + str + "\n" + oddsCornerList[3]
                            dataBinding.win.tag = oddsCornerList[3].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.under) + " " + str + "\n" + oddsCornerList[5]
                            dataBinding.lose.tag = oddsCornerList[5].toDouble()
                            json.put("selectedWinOdds", oddsCornerList[3].toDouble())
                            json.put("selectedOverOdds", oddsCornerList[4].toDouble())
                            json.put("selectedLoseOdds", oddsCornerList[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> { // 欧赔
                    // This branch handles code 1 and also a missing selectedOdds, and it keeps all
                    // three cells visible for the three-way market.
                    dataBinding.ouPei.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.ouPei.setTextColor(Color.WHITE)
                    try {
                        val oddsEurope = json.getString("oddsEurope")
                        val oddsEuropeList = oddsEurope.split(";")
                        if (oddsEuropeList.size == 6) {
                            dataBinding.win.tag = oddsEuropeList[3].toDouble()
                            dataBinding.win.text = getStringSafe(R.string.hdp_home_win) + "\n" + oddsEuropeList[3]
                            dataBinding.over.tag = oddsEuropeList[4].toDouble()
                            dataBinding.over.text = getStringSafe(R.string.draw_tip) + "\n" + oddsEuropeList[4]
                            dataBinding.lose.tag = oddsEuropeList[5].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.hdp_away_win) + "\n" + oddsEuropeList[5]
                            json.put("selectedWinOdds", oddsEuropeList[3].toDouble())
                            json.put("selectedOverOdds", oddsEuropeList[4].toDouble())
                            json.put("selectedLoseOdds", oddsEuropeList[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Selected outcomes are painted after the mode-specific reset, so the highlight
            // survives the redraw.
            if (json.getBooleanValue("selectedWin")) {
                dataBinding.win.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.win.setTextColor(Color.WHITE)
            }
            if (json.getBooleanValue("selectedOver")) {
                dataBinding.over.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.over.setTextColor(Color.WHITE)
            }
            if (json.getBooleanValue("selectedLose")) {
                dataBinding.lose.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.lose.setTextColor(Color.WHITE)
            }
            initSendUI()
        }
    }

    /*********************************************************************价格填空 **********************************************************************************/
    private fun getPriceNet() {
        // The popup opens even when the fetch fails; it then lists only the free option.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val response = async(Dispatchers.IO) {
                return@async fetchPriceListNet()
            }.await()
            showPricePopup(response)
        }
    }

    private fun initPriceUI() {
        // Null and "" both mean free: the coin icon is hidden but keeps its space, and no sale
        // label is shown.
        if (price.isNullOrEmpty()) {
            dataBinding.coinTv.text = getStringSafe(R.string.free_tip)
            dataBinding.coinIv.visibility = View.INVISIBLE
            dataBinding.buyTypeTv.visibility = View.GONE
        } else {
            dataBinding.coinTv.text = price
            dataBinding.coinIv.visibility = View.VISIBLE
            if (buyType == 1) {
                dataBinding.buyTypeTv.visibility = View.VISIBLE
                dataBinding.buyTypeTv.text = getStringSafe(R.string.free_for_vip)
            } else if (buyType == 2) {
                dataBinding.buyTypeTv.visibility = View.VISIBLE
                dataBinding.buyTypeTv.text = getStringSafe(R.string.refund_if_lost)
            } else {
                dataBinding.buyTypeTv.visibility = View.GONE
            }
        }
    }

    private fun initSendUI() {
        // The result is pushed to PlanEditActivity on every call, even when it has not changed.
        canSend = true
        if (match == null) {
            canSend = false
        }
        if (match != null && !match!!.getBooleanValue("selectedWin") && !match!!.getBooleanValue("selectedOver") && !match!!.getBooleanValue("selectedLose")) {
            canSend = false
        }
        PlanEditActivity.sendCanSendStatus(activity, canSend)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showPricePopup(priceList: JSONArray?) {
        val title = getStringSafe(R.string.selections)
        // Each fetched price becomes a row whose name is the price plus the coin word and whose
        // code is the price itself.
        val pricePopupList: MutableList<JSONObject> = ArrayList(priceList?.size ?: 0)
        var selectedPosition = -1
        for (i in 0 until (priceList?.size ?: 0)) {
            val price = priceList?.getString(i)
            val map = JSONObject()
            map["name"] = price + " " + getStringSafe(R.string.coin_tip)
            map["code"] = price
            // Marks the row for the current price. If no price matches, selectedPosition stays -1.
            if (price == this.price) {
                selectedPosition = i
            }
            pricePopupList.add(map)
        }
        val map = JSONObject()
        map["name"] = getStringSafe(R.string.free_tip)
        map["code"] = null
        // The free row goes to index 0 with a null code, which shifts every price row by one.
        pricePopupList.add(0, map)
        // Worked case: prices ["10","20"] with price "20" give selectedPosition 1, so row 2 is
        // marked. A free or unknown price gives -1, so the free row is marked.
        pricePopupList[selectedPosition + 1]["selected"] = true
        // Only the marked row carries the current sale option. Other rows read as 0 until toggled.
        pricePopupList[selectedPosition + 1]["buyType"] = buyType
        var pricePopupAdapter: PricePopupAdapter? = null
        val dialog = DialogBuilder.create().setContentView(activity, R.layout.layout_bottom_options_popup_2).setAnimationStyle(R.style.BottomPopAnim).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).setDimColor(Color.BLACK).setDimView(activity.window.decorView as ViewGroup).build()
        AppUtils.setViewText(dialog.getContentView(), R.id.titleTv, title)
        val onDismissListener = View.OnClickListener {
            dialog.dismiss()
        }
        // Tapping contentView closes the popup without applying anything.
        dialog.findViewById<View>(R.id.contentView).setOnClickListener(onDismissListener)
        val onOkListener = View.OnClickListener {
            // Applies the first row marked as selected. After a row tap exactly one row is marked,
            // because the tap handler clears all the others.
            val selected = pricePopupAdapter?.data?.firstOrNull { it.getBooleanValue("selected") }

            if (selected != null) {
                // Choosing the free row sets price to null, which initPriceUI shows as free.
                price = selected.getString("code")
                buyType = selected.getIntValue("buyType")
                initPriceUI()
            }
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.ok).setOnClickListener(onOkListener)
        val onMClickListener = View.OnClickListener {
            // The cast requires each clicked view's tag to hold its row's JSONObject.
            val item = it.tag as JSONObject

            pricePopupAdapter?.data?.forEach { it["selected"] = false }

            item["selected"] = true
            pricePopupAdapter?.notifyDataSetChanged()
        }
        val onVipClickListener = View.OnClickListener {
            // The VIP and refund toggles both write buyType, so a row holds at most one of the two
            // options. Turning one on replaces the other, and clicking it again sets 0.
            val item = it.tag as JSONObject
            if (item.getIntValue("buyType") == 1) {
                item["buyType"] = 0
            } else {
                item["buyType"] = 1
            }
            pricePopupAdapter?.notifyDataSetChanged()
        }
        val onFailClickListener = View.OnClickListener {
            val item = it.tag as JSONObject
            if (item.getIntValue("buyType") == 2) {
                item["buyType"] = 0
            } else {
                item["buyType"] = 2
            }
            pricePopupAdapter?.notifyDataSetChanged()
        }
        val recyclerView = dialog.findViewById(R.id.recyclerView) as RecyclerView
        // The adapter shares the row objects in pricePopupList, so the click handlers edit the
        // same JSONObjects that the OK handler later reads.
        pricePopupAdapter = PricePopupAdapter(onVipClickListener, onFailClickListener, onMClickListener).apply {
            bindToRecyclerView(recyclerView)
            setNewData(pricePopupList)
        }
        dialog.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    /**********************************************************************************************发送 **********************************************************************************/
    private fun doSend() {
        // Repeated taps within the rapid-click window are dropped before any request is made.
        if (AppUtils.isRapidClick()) return
        activity.showLoading()
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val response = async(Dispatchers.IO) {
                return@async sendPlanNet()
            }.await()
            activity.closeLoading()
            // Code 1 is success and clears the draft. Codes 10, 31 and 32 map to fixed messages.
            // Any other code shows the server's msg, and a null response request_fail.
            when (response?.getIntValue("code")) {
                1 -> {
                    // A successful send clears the draft: the title, match, price and body are
                    // reset, and initSendUI then reports false because match is null.
                    showToast(getStringSafe(R.string.publish_success))
                    dataBinding.titleInput.setText("")
                    initMatchById(null)
                    price = null
                    initPriceUI()
                    dataBinding.richEditor.setHtml(null)
                    htmlString = null
                    initSendUI()
                }

                10 -> {
                    showToast(getStringSafe(R.string.no_permission))
                }

                31 -> {
                    showToast(getStringSafe(R.string.publish_alert))
                }

                32 -> {
                    showToast(getStringSafe(R.string.tip_limit))
                }

                else -> {
                    // Any code not handled above shows the server's msg. A null response, or a
                    // missing msg, falls back to request_fail.
                    showToast(response?.getString("msg") ?: getStringSafe(R.string.request_fail))
                }
            }
        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                // 编辑键盘上缩
                "ACTION_KEYBOARD_CHANGED" -> {
                    // Only the tab with value 1 counts. A keyboard is treated as open only when
                    // the host reports it shown and taller than 100 pixels; every other case marks
                    // it closed.
                    val isPopup = intent.getBooleanExtra("isPopup", false)
                    val keyboardHeight = intent.getIntExtra("keyboardHeight", 0)
                    val tab = intent.getIntExtra("tab", -1)
                    if (tab == 1) {
                        if (isPopup && keyboardHeight > 100) {
                            isKeyboardOpen = true
                            onKeyboardChanged()
                        } else {
                            isKeyboardOpen = false
                            onKeyboardChanged()
                        }
                    } else {
                        isKeyboardOpen = false
                        onKeyboardChanged()
                    }
                }

                "ACTION_ON_MATCH_SELECTED" -> {
                    // -1 is the default when the extra is missing. Such a broadcast is ignored, as
                    // is any selection made for another flag.
                    val matchId = intent.getLongExtra("matchId", -1)
                    val flag = intent.getStringExtra("flag")
                    if (matchId != -1L && flag == "yuCe") {
                        initMatchById(matchId)
                    }
                }

                "ACTION_ON_SEND_CLICK" -> {
                    // The host's send button reaches doSend only for tab 1 and only while canSend
                    // is true.
                    val tab = intent.getIntExtra("tab", -1)
                    if (tab == 1) {
                        if (canSend) {
                            doSend()
                        }
                    }
                }
            }
        }
    }

    private fun onKeyboardChanged() {
        if (isKeyboardOpen) {
            if (activity.currentFocus == dataBinding.richEditor) {
            }
        }
    }

    /*********************************************************************网络 **********************************************************************************/
    private fun uploadImageNet(imageFile: File): JSONObject? {
        // The upload is built from the SIGN header value. If that value is missing, api is null
        // and is passed on to the upload call as it is.
        val url = HttpUrl.QUERY_QI_NIU_UPLOAD_TOKEN
        val map = HttpUtils.getHeadParameters(url)
        val api = map[HttpUtils.SIGN]?.let {
            HttpUtils.addParameters(
                imageFile,
                it, object : IOSS {
                    override fun onSuccess(code: Int, `object`: JSONObject?) {
                    }
                })
        }
        // Any exception during upload or parsing yields null, which tryUploadImage reports as
        // request_fail.
        try {
            val response = OkHttpUtils.uploadTwoFiles(url, api)
            return JSONObject.parseObject(response, JSONObject::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    private fun sendPlanNet(): JSONObject? {
        // Match fields are copied only when a match is chosen. Title, content, summary and price
        // are always sent.
        val obj = JSONObject()
        if (match != null) {
            obj["matchId"] = match?.getLong("matchId")
            obj["type"] = "1"
            obj["matchTime"] = match?.getLong("matchTimeInMillis")
            obj["matchName"] = match?.getString("matchName")
            obj["matchStatus"] = match?.getInteger("status")
            obj["homeName"] = match?.getString("homeName")
            obj["homeScore"] = match?.getInteger("homeScore")
            val homeRed = match?.getInteger("homeRed")
            val homeOrder = match?.getInteger("homeOrder")
            val homeYellow = match?.getInteger("homeYellow")
            // The home card field is "red;order" when there are red cards, otherwise
            // "yellow;order" when there are yellow cards, otherwise "0". For example, homeRed 1
            // and homeOrder 3 give "1;3".
            obj["homeYellowCard"] = if ((homeRed
                    ?: 0) > 0
            ) "$homeRed;$homeOrder" else if ((homeYellow ?: 0) > 0) "$homeYellow;$homeOrder" else "0"
            obj["homeLogo"] = match?.getString("homeLogo")
            obj["awayName"] = match?.getString("awayName")
            obj["awayScore"] = match?.getInteger("awayScore")
            val awayRed = match?.getInteger("awayRed")
            val awayOrder = match?.getInteger("awayOrder")
            val awayYellow = match?.getInteger("awayYellow")
            obj["awayYellowCard"] = if ((awayRed
                    ?: 0) > 0
            ) "$awayRed;$awayOrder" else if ((awayYellow ?: 0) > 0) "$awayYellow;$awayOrder" else "0"
            obj["awayLogo"] = match?.getString("awayLogo")
            val homeRank = match?.getString("homeRank")
            // A blank or missing rank becomes "", and rank 5 becomes " [5]".
            obj["homeRank"] = if (homeRank == null || homeRank.trim().isEmpty()) "" else " [$homeRank]"
            val awayRank = match?.getString("awayRank")
            obj["awayRank"] = if (awayRank == null || awayRank.trim().isEmpty()) "" else " [$awayRank]"
        }
        obj["title"] = titleInputString
        // The summary is the HTML with the first match of this pattern removed, that is, from an
        // "<img" to the end of its line. Any later images stay in the summary.
        val regex = Regex("<img(.*?)$", RegexOption.MULTILINE)
        val find = regex.find(htmlString ?: "")
        obj["summary"] = htmlString?.replace(find?.value ?: "", "")
        obj["content"] = htmlString
        // "select" encodes the pick in a format that depends on the mode. When several outcomes
        // are selected in mode 1, only the first in win, over, lose order is sent.
        obj["select"] = when (match?.getInteger("selectedOdds")) {
            1 -> {
                if (match?.getBooleanValue("selectedWin") == true) {
                    match?.getDoubleValue("selectedWinOdds")
                } else if (match?.getBooleanValue("selectedOver") == true) {
                    match?.getDoubleValue("selectedOverOdds")
                } else if (match?.getBooleanValue("selectedLose") == true) {
                    match?.getDoubleValue("selectedLoseOdds")
                } else {
                    ""
                }
            }

            2 -> {
                // Worked case: a line of 2.5 with win odds 0.9 gives the first literal prefix
                // followed by "2.5;0.9", and lose uses the second prefix with the lose odds.
                if (match?.getBooleanValue("selectedWin") == true) {
                    ("大" + match?.getDoubleValue("selectedOverOdds")) + ";" + match?.getDoubleValue("selectedWinOdds")
                } else if (match?.getBooleanValue("selectedLose") == true) {
                    ("小" + match?.getDoubleValue("selectedOverOdds")) + ";" + match?.getDoubleValue("selectedLoseOdds")
                } else {
                    ""
                }
            }

            3 -> {
                if (match?.getBooleanValue("selectedWin") == true) {
                    ("大" + match?.getDoubleValue("selectedOverOdds")) + ";" + match?.getDoubleValue("selectedWinOdds")
                } else if (match?.getBooleanValue("selectedLose") == true) {
                    ("小" + match?.getDoubleValue("selectedOverOdds")) + ";" + match?.getDoubleValue("selectedLoseOdds")
                } else {
                    ""
                }
            }

            else -> {
                // This branch covers mode 0 and a missing mode. The label is chosen by comparing
                // the win, lose and line values, which getDoubleValue reads as 0 when they are
                // absent.
                if (match?.getBooleanValue("selectedWin") == true) {
                    var str = ""
                    if (match?.getDoubleValue("selectedWinOdds") == 0.0) {
                        str = "0pk0"
                    } else if (match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedOverOdds")) {
                        str = "平手"
                    } else if (match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedOverOdds")) {
                        str = "平手/半球"
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedOverOdds")) {
                        str = "受让" + match?.getDoubleValue("selectedWinOdds") + "球";
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && 0.0 == match?.getDoubleValue("selectedOverOdds")!! % 1) {
                        str = "受让" + match?.getDoubleValue("selectedWinOdds") + "/" + (match?.getDoubleValue("selectedOverOdds")!!.toInt() + 1) + "球";
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && 0.0 != match?.getDoubleValue("selectedOverOdds")!! % 1) {
                        str = "受让" + match?.getDoubleValue("selectedWinOdds") + "/" + ceil(match?.getDoubleValue("selectedOverOdds") ?: 0.0) + "球";
                    }
                    ("主 $str") + ";" + match?.getDoubleValue("selectedWinOdds")
                } else if (match?.getBooleanValue("selectedOver") == true) {
                    "和;${if (ceil(match?.getDoubleValue("selectedOverOdds")!!) == 0.0) 0 else match?.getDoubleValue("selectedOverOdds")}"
                } else if (match?.getBooleanValue("selectedLose") == true) {
                    // The lose label follows the same comparisons as the win label, using the lose
                    // odds in place of the win odds.
                    var str = ""
                    if (match?.getDoubleValue("selectedLoseOdds") == 0.0) {
                        str = "0pk0"
                    } else if (match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedLoseOdds") != match?.getDoubleValue("selectedOverOdds")) {
                        str = "平手"
                    } else if (match?.getDoubleValue("selectedWinOdds") == match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedLoseOdds") == match?.getDoubleValue("selectedOverOdds")) {
                        str = "平手/半球"
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && match?.getDoubleValue("selectedLoseOdds") == match?.getDoubleValue("selectedOverOdds")) {
                        str = "受让" + match?.getDoubleValue("selectedLoseOdds") + "球";
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && 0.0 == match?.getDoubleValue("selectedOverOdds")!! % 1) {
                        str = "受让" + match?.getDoubleValue("selectedLoseOdds") + "/" + (match?.getDoubleValue("selectedOverOdds")!!.toInt() + 1) + "球";
                    } else if (match?.getDoubleValue("selectedWinOdds") != match?.getDoubleValue("selectedLoseOdds") && 0.0 != match?.getDoubleValue("selectedOverOdds")!! % 1) {
                        str = "受让" + match?.getDoubleValue("selectedLoseOdds") + "/" + ceil(match?.getDoubleValue("selectedOverOdds") ?: 0.0) + "球";
                    }
                    ("客 " + str) + ";" + match?.getDoubleValue("selectedLoseOdds")
                } else {
                    ""
                }
            }
        }
        // The request's type is the selectedOdds code, or null when no match is chosen.
        obj["type"] = match?.getInteger("selectedOdds")
        obj["coin"] = price
        obj["sales"] = buyType

        val url = HttpUrl.QUERY_MESSAGE_USER_SEND_PLAN
        val api = HttpUtils.getHeadParameters(url)

        try {
            // The body is the JSON text of obj. Any exception during posting or parsing yields
            // null, which doSend reports as request_fail.
            val response = OkHttpUtils.postJsonParams(url, obj.toString(), api)
            return JSONObject.parseObject(response, JSONObject::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    private fun fetchMatchNet(matchId: Long): JSONObject? {
        // The match id is appended directly to the endpoint path.
        val url = HttpUrl.QUERY_MESSAGE_RECOMMEND_MATCH_INFO + matchId
        val api = HttpUtils.getHeadParameters(url)

        try {
            val response = OkHttpUtils.getRequest(url, api)
            return JSONObject.parseObject(response, JSONObject::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    private fun fetchPriceListNet(): JSONArray? {
        val url = HttpUrl.QUERY_MESSAGE_DEFAULT_COIN
        val api = HttpUtils.getHeadParameters(url)

        try {
            val response = OkHttpUtils.getRequest(url, api)
            // The body is parsed as a JSON array, and showPricePopup reads each entry as a string.
            return JSONObject.parseObject(response, JSONArray::class.java)
        } catch (e: Exception) {
        }
        return null
    }

    /**********************************************************************************************相册 **********************************************************************************/
    private fun startPick() {
        val intent = Intent(Intent.ACTION_PICK)
        // Opens the system picker limited to images in external media storage. If no app can
        // handle it, the exception is swallowed and nothing happens.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            startActivityForResult(
                intent,
                REQUEST_CODE_PICK
            )
        } catch (e: Exception) {
        }
    }

    private fun tryUploadImage(uri: Uri?) {
        uri?.let {
            // The Uri is resolved to a file path because the upload needs a File. A file that is
            // missing or unreadable stops here with image_fail.
            val path = ImageFileUtils.getPathFromUri(activity, it)
            ToastUtils.log(path)
            val f = File(path)
            if (!f.isFile || !f.canRead()) {
                showToast(getStringSafe(R.string.image_fail))
                return
            }
            activity.showLoading()
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val response = async(Dispatchers.IO) {
                    return@async uploadImageNet(f)
                }.await()
                activity.closeLoading()
                if (response != null) {
                    // The upload reply's code is compared as the string "1", and on success data
                    // holds the image URL to insert.
                    if ("1" == response.getString("code")) {
                        val imageUrl = response.getString("data")
                        insertHttpImageToEditor(imageUrl)
                    } else {
                        showToast(response.getString("msg"))
                    }
                } else {
                    showToast(getString(R.string.request_fail))
                }
            }
        }
    }

    private fun insertHttpImageToEditor(imageUrl: String?) {
        imageUrl?.let {
            // Focus is set first so that the image goes into the editor body. The scroll is
            // delayed 200 ms so that it runs after the inserted image has been laid out.
            dataBinding.richEditor.focusEditor()
            dataBinding.richEditor.insertImage(imageUrl, "")
            dataBinding.richEditor.postDelayed({
                dataBinding.richEditor.scrollToBottom()
            }, 200)
        }
    }
}
