/*
 * Edits and publishes a plan draft made of a title, one match with a chosen odds outcome, a price
 * with a buy type, and an HTML body written in a RichEditor. The `match` JSONObject holds the
 * selection: click handlers change its selectedOdds/selectedWin/selectedOver/selectedLose keys,
 * initMatchPlayUI redraws from them, and initSendUI then tells PlanEditActivity whether sending is
 * allowed. The host drives the fragment through local broadcasts for match selection, the send
 * button and keyboard changes, and localReceiver dispatches them. Network calls run on
 * Dispatchers.IO inside lifecycleScope, and their results are applied back on the main thread. The
 * draft is written to SpHelper in onDestroy and read back in onViewCreated, so those keys carry a
 * draft from one fragment instance to the next.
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
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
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
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.DialogBuilder
import unnamed.SpHelper
import unnamed.ToastUtils
import unnamed.UriPathUtils

class FragmentFangAnEdit : DataBindingFragment<FragmentFangAnEditBinding>() {
    /**
     * Holds the last value initSendUI reported to PlanEditActivity; an ACTION_ON_SEND_CLICK
     * broadcast runs doSend only while this is true.
     */
    private var canSend = false
    /**
     * The fetched match's "data" object. It is extended in place with the selection keys and with
     * selectedWinOdds/selectedOverOdds/selectedLoseOdds. Null means no match is picked, and
     * initSendUI then disables sending.
     */
    internal var match: JSONObject? = null
    /**
     * Code of the chosen price row from the popup. Null or empty is shown as free by initPriceUI,
     * and choosing the popup's first row sets it to null.
     */
    internal var price: String? = null
    /**
     * Read by initPriceUI: 1 shows the free_for_vip label, 2 shows refund_if_lost, and any other
     * value hides the label. The price popup toggles it per row.
     */
    internal var buyType: Int = 0
    /**
     * Trimmed editor HTML, updated by the editor's text change listener and persisted under
     * KEY_HTML_CONTENT in onDestroy.
     */
    internal var htmlString: String? = null
    /**
     * Trimmed title text, updated by the title TextWatcher and persisted in onDestroy.
     */
    internal var titleInputString: String? = null
    /**
     * Set only by ACTION_KEYBOARD_CHANGED broadcasts and read by onKeyboardChanged.
     */
    private var isKeyboardOpen = false

    companion object {
        /**
         * Request code for the image picker started in startPick. It is separate from the literal
         * permission request codes 1 and 2 used in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PICK = 1
        /**
         * All draft keys share the "fangAn_" prefix. A stored match id of -1 means no match was
         * selected, and onViewCreated restores a match only when the stored id is greater than 0.
         */
        private const val KEY_SELECT_MATCH = "fangAn_selectMatchId"
        private const val KEY_SELECT_ODDS = "fangAn_selectOdds"
        private const val KEY_SELECT_WIN = "fangAn_selectWin"
        private const val KEY_SELECT_OVER = "fangAn_selectOver"
        private const val KEY_SELECT_LOSE = "fangAn_selectLose"
        private const val KEY_TITLE_CONTENT = "fangAn_titleContent"
        private const val KEY_HTML_CONTENT = "fangAn_htmlContent"
        private const val KEY_SELECT_PRICE = "fangAn_selectPrice"
        private const val KEY_SELECT_BUY_TYPE = "fangAn_selectBuyType"

        fun newInstance(): FragmentFangAnEdit {
            return FragmentFangAnEdit()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_fang_an_edit
    }

    /**
     * Runs after the picker returns. Any result carrying a Uri under REQUEST_CODE_PICK goes to
     * tryUploadImage; a null Intent or a null Uri is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PICK && data != null) {
            val uri = data.data
            if (uri != null) {
                ToastUtils.showDebug(uri.toString())
                tryUploadImage(uri)
            }
        }
    }

    /**
     * Persists the whole draft so the next instance can rebuild it in onViewCreated and
     * getMatchInfo.
     */
    override fun onDestroy() {
        super.onDestroy()
        SpHelper.setStringValue(activity, KEY_TITLE_CONTENT, titleInputString)
        SpHelper.setStringValue(activity, KEY_HTML_CONTENT, htmlString)
        SpHelper.setStringValue(activity, KEY_SELECT_PRICE, price)
        SpHelper.setIntValue(activity, KEY_SELECT_BUY_TYPE, buyType)
        // With no match, the id is stored as -1 and the picks as false, so the next onViewCreated
        // skips restoring a match.
        if (match == null) {
            SpHelper.setLongValue(activity, KEY_SELECT_MATCH, -1)
            SpHelper.setLongValue(activity, KEY_SELECT_ODDS, -1)
            SpHelper.setBooleanPref(activity, KEY_SELECT_WIN, false)
            SpHelper.setBooleanPref(activity, KEY_SELECT_OVER, false)
            SpHelper.setBooleanPref(activity, KEY_SELECT_LOSE, false)
        } else {
            // Saves the id together with the current pick. getMatchInfo applies the saved odds
            // type and picks only if the refetched match has this same matchId.
            SpHelper.setLongValue(activity, KEY_SELECT_MATCH, match!!.getLongValue("matchId"))
            SpHelper.setLongValue(activity, KEY_SELECT_ODDS, match!!.getLongValue("selectedOdds"))
            SpHelper.setBooleanPref(activity, KEY_SELECT_WIN, match!!.getBooleanValue("selectedWin"))
            SpHelper.setBooleanPref(activity, KEY_SELECT_OVER, match!!.getBooleanValue("selectedOver"))
            SpHelper.setBooleanPref(activity, KEY_SELECT_LOSE, match!!.getBooleanValue("selectedLose"))
        }
        // The editor is destroyed after the fields are saved. The saved HTML comes from
        // htmlString, which the text listener kept up to date, not from the editor.
        dataBinding.richEditor.destroy()
    }

    /**
     * Continues the permission chain. Code 1 (from checkReadP) moves on to the write check, and
     * code 2 (from checkWriteP) opens the picker. Only the first grant result is examined, and any
     * denial or empty result shows the permission hint.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                1 -> checkWriteP()
                2 -> startPick()
            }
        } else {
            showToast(getString(R.string.permission_req_hint))
        }
    }

    /**
     * Forwards the resume to the RichEditor.
     */
    override fun onResume() {
        super.onResume()
        dataBinding.richEditor.onResume()
    }

    /**
     * Builds the UI and restores the draft in this order: title, price and buyType, editor HTML,
     * then the match, which is fetched asynchronously. It then wires the listeners and registers
     * for the host's broadcasts.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.topLayout.visibility = View.VISIBLE
        dataBinding.planRule.visibility = View.VISIBLE
        // On each edit, stores the trimmed title, shows the untrimmed length in the counter, and
        // re-reports send status. For example, "  ab" gives titleInputString "ab" and the counter
        // "4/100".
        dataBinding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    titleInputString = s.toString().trim()
                    dataBinding.titleCount.text = "${s.length}" + "/100"
                    initSendUI()
                }
            }
        })
        // The watcher is already attached, so this setText also fills titleInputString and the
        // counter from the saved title.
        dataBinding.titleInput.setText(SpHelper.getStringValue(activity, KEY_TITLE_CONTENT))
        // Moves the cursor to the end of the restored title. Any exception from the selection call
        // is swallowed.
        try {
            val editable = dataBinding.titleInput.text
            Selection.setSelection(editable, dataBinding.titleInput.text?.length ?: 0)
        } catch (e: Exception) {
        }
        // Both views open the match picker with the flag "fangAn". The chosen match comes back as
        // an ACTION_ON_MATCH_SELECTED broadcast, which localReceiver accepts only when its flag
        // equals "fangAn".
        dataBinding.selectMatch.setOnClickListener {
            SelectMatchForPlanActivity.startActivity(activity, "fangAn")
        }
        dataBinding.matchView.setOnClickListener {
            SelectMatchForPlanActivity.startActivity(activity, "fangAn")
        }
        // Stays hidden until getMatchInfo accepts a match.
        dataBinding.matchView.visibility = View.GONE
        // Each odds-type tab stores its selectedOdds code and clears all three picks, because the
        // outcome buttons are rebuilt with different meanings for each type. With no match, the
        // put calls are skipped and initMatchPlayUI(null) does nothing.
        dataBinding.ouPei.setOnClickListener {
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
        // This tab is hidden, although initMatchPlayUI still handles selectedOdds 3 if it is
        // restored from the draft.
        dataBinding.jiaoQiu.visibility = View.GONE
        // A null tag means initMatchPlayUI found no odds for this button, so the click is ignored.
        // For types 0, 2 and 3 the pick is exclusive. For any other type it toggles, but it cannot
        // be switched on while over and lose are both picked, so clicks can never select all
        // three.
        dataBinding.win.setOnClickListener {
            if (match != null) {
                when (match!!.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            match!!["selectedWin"] = true
                            match!!["selectedOver"] = false
                            match!!["selectedLose"] = false
                            initMatchPlayUI(match)
                        }
                    }

                    else -> {
                        if (it.tag != null) {
                            if (!match!!.getBooleanValue(("selectedOver")) || !match!!.getBooleanValue("selectedLose")) {
                                match!!["selectedWin"] = !match!!.getBooleanValue("selectedWin")
                                initMatchPlayUI(match)
                            }
                        }
                    }
                }
            }
        }
        // Works like the win handler with the roles swapped. Types 0, 2 and 3 hide this button in
        // initMatchPlayUI, so in practice only the toggling branch can run.
        dataBinding.over.setOnClickListener {
            if (match != null) {
                when (match!!.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            match!!["selectedWin"] = false
                            match!!["selectedOver"] = true
                            match!!["selectedLose"] = false
                            initMatchPlayUI(match)
                        }
                    }

                    else -> {
                        if (it.tag != null) {
                            if (!match!!.getBooleanValue(("selectedWin")) || !match!!.getBooleanValue("selectedLose")) {
                                match!!["selectedOver"] = !match!!.getBooleanValue("selectedOver")
                                initMatchPlayUI(match)
                            }
                        }
                    }
                }
            }
        }
        // Works like the win handler. Under types 0, 2 and 3 it makes lose the only pick;
        // otherwise it toggles unless both win and over are already picked.
        dataBinding.lose.setOnClickListener {
            if (match != null) {
                when (match!!.getInteger("selectedOdds")) {
                    0, 2, 3 -> {
                        if (it.tag != null) {
                            match!!["selectedWin"] = false
                            match!!["selectedOver"] = false
                            match!!["selectedLose"] = true
                            initMatchPlayUI(match)
                        }
                    }

                    else -> {
                        if (it.tag != null) {
                            if (!match!!.getBooleanValue(("selectedWin")) || !match!!.getBooleanValue("selectedOver")) {
                                match!!["selectedLose"] = !match!!.getBooleanValue("selectedLose");
                                initMatchPlayUI(match)
                            }
                        }
                    }
                }
            }
        }
        // Shown by initMatchUI once a match has been loaded.
        dataBinding.playView.visibility = View.GONE
        // Fetches the price list first; the popup opens only after the request finishes.
        dataBinding.selectPrice.setOnClickListener {
            getPriceNet()
        }
        // The restored price and buyType must be set before initPriceUI draws them.
        price = SpHelper.getStringValue(activity, KEY_SELECT_PRICE)
        buyType = SpHelper.getIntValue(activity, KEY_SELECT_BUY_TYPE)
        initPriceUI()
        // Applies the editor's fixed styling and placeholder before the saved HTML is loaded.
        dataBinding.richEditor.setEditorFontSize(14)
        dataBinding.richEditor.setEditorFontColor("#000000")
        dataBinding.richEditor.setBackgroundColor(Color.WHITE)
        dataBinding.richEditor.setPadding(2, 2, 2, 2)
        dataBinding.richEditor.setPlaceholder(getString(R.string.content_input))
        dataBinding.richEditor.setOnPageLoadedListener(PageLoadedLogger())
        // Keeps htmlString equal to the trimmed editor content, with a null text stored as "", and
        // re-reports send status.
        dataBinding.richEditor.setMTextChangeListener(object : RichEditor.OnTextChangeListener {
            override fun onTextChange(text: String?) {
                htmlString = text?.trim() ?: ""
                initSendUI()
            }
        })
        // Switches each toolbar icon between its on and off image according to the styles active
        // at the cursor. A null types list leaves every icon unchanged.
        dataBinding.richEditor.setMDecorationStateListener(object : RichEditor.OnDecorationStateListener {
            override fun onStateChangeListener(text: String?, types: List<RichEditor.Type>?) {
                if (types != null) {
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

        // Both listeners are attached before the saved HTML is loaded into the editor.
        htmlString = SpHelper.getStringValue(activity, KEY_HTML_CONTENT)
        dataBinding.richEditor.setHtml(htmlString)
        // Each formatting button applies its style and then returns focus to the editor so typing
        // can continue.
        dataBinding.alignLeft.setOnClickListener {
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
        // Starts the image flow: checkReadP, then checkWriteP, then startPick, then
        // onActivityResult, tryUploadImage, and finally insertHttpImageToEditor with the uploaded
        // URL.
        dataBinding.insertImage.setOnClickListener {
            checkReadP()
        }
        // onDestroy stores -1 when no match was selected, so only a positive id triggers a fetch.
        val matchID = SpHelper.getLongValue(activity, KEY_SELECT_MATCH)
        if (matchID > 0L) {
            initMatchById(matchID)
        }
        // publish_state is used as a format string, and publish_rule is substituted into it. The
        // span is placed over the inserted text, which indexOf locates in the formatted result.
        val beginStr = getString(R.string.publish_rule)
        val endStr = getString(R.string.publish_state)
        val rule = String.format(endStr, beginStr)
        val startIndex = rule.indexOf(beginStr)
        val builder = SpannableString(rule)
        builder.setSpan(PlanRuleSpan(0xFF999999.toInt(), this), startIndex, startIndex + beginStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dataBinding.planRule.text = builder
        // Without LinkMovementMethod, the TextView would not pass taps to the span.
        dataBinding.planRule.movementMethod = LinkMovementMethod.getInstance()
        // These are the only three actions localReceiver handles. Each is sent by the host through
        // LocalBroadcastManager.
        val intentFilter = IntentFilter("ACTION_KEYBOARD_CHANGED")
        intentFilter.addAction("ACTION_ON_MATCH_SELECTED")
        intentFilter.addAction("ACTION_ON_SEND_CLICK")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        // The receiver is registered here and removed when the fragment's lifecycle reaches
        // ON_DESTROY.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
                }
            }
        })
    }

    /**
     * Dispatches the host's broadcasts. Only tab 0 is treated as this fragment for the send and
     * keyboard actions.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_MATCH_SELECTED" ->{
                    // -1 is the default when no matchId extra is present. A null flag fails the
                    // equals check, so such broadcasts are ignored.
                    val matchID = intent.getLongExtra("matchId", -1)
                    val flag = intent.getStringExtra("flag")
                    if (matchID != -1L && flag.equals("fangAn")) {
                        initMatchById(matchID)
                    }
                }

                "ACTION_ON_SEND_CLICK" ->{
                    // A send click from another tab, or one arriving while canSend is false, does
                    // nothing.
                    if (intent.getIntExtra("tab", -1)==0) {
                        if (canSend) doSend()
                    }
                }

                "ACTION_KEYBOARD_CHANGED" ->{
                    // The keyboard counts as open only on tab 0, while the popup is shown, and
                    // with a height above 100. For example, a height of 80 is treated as closed.
                    val isPopup = intent.getBooleanExtra("isPopup", false)
                    val keyboardHeight = intent.getIntExtra("keyboardHeight", 0)
                    if (intent.getIntExtra("tab", -1)==0 && isPopup && keyboardHeight > 100) {
                        isKeyboardOpen = true
                    } else {
                        isKeyboardOpen = false
                    }
                    onKeyboardChanged()
                }
            }

        }
    }

    /**
     * Sending is allowed only when a match exists and at least one of selectedWin, selectedOver or
     * selectedLose is true. The title and HTML are not part of this check; their listeners call it
     * only to re-report the status.
     */
    private fun initSendUI() {
        canSend = true
        if (match == null) {
            canSend = false
        }
        if (match != null && (!match!!.getBooleanValue("selectedWin") && !match!!.getBooleanValue("selectedOver") && !match!!.getBooleanValue("selectedLose"))) {
            canSend = false
        }

        // Reports the status to the activity on every call, even when it has not changed.
        PlanEditActivity.sendCanSendStatus(activity, canSend)
    }

    /**
     * Shows a bottom popup for choosing a price. Row 0 is always the free option with a null code;
     * the rows after it come from the fetched list. The row matching the current price is
     * preselected and carries the current buyType.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showPricePopup(list: JSONArray?) {
        val title = getStringSafe(R.string.selections)
        var index = -1
        // index records the list position whose code equals price. If no code matches, index stays
        // -1.
        var popupList = ArrayList<JSONObject>(list?.size ?: 0).apply {
            for (i in 0 until (list?.size ?: 0)) {
                val code = list?.getString(i)
                val map = JSONObject()
                map["name"] = code + " " + getStringSafe(R.string.coin_tip)
                map["code"] = code
                if (code == price) index = i
                add(map)
            }
        }
        var map = JSONObject()
        map["name"] = getStringSafe(R.string.free_tip)
        map["code"] = null
        popupList.add(0, map)
        // The offset accounts for the free row at position 0. For example, list ["10","20"] with
        // price "20" gives index 1, so row 2 is selected; a null or unlisted price gives index -1,
        // so the free row is selected.
        popupList[index + 1]["selected"] = true
        popupList[index + 1]["buyType"] = buyType
        val popupWindow = DialogBuilder
            .create()
            .setContentView(activity, R.layout.layout_bottom_options_popup_2)
            .setAnimationStyle(R.style.BottomPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setDimColor(Color.BLACK)
            .setDimView(activity.window.decorView as ViewGroup)
            .apply()
        AppUtils.setViewText(popupWindow.getContentView(), R.id.titleTv, title)
        popupWindow.findViewById<View>(R.id.contentView).setOnClickListener {
            popupWindow.dismiss()
        }
        var adapter:PricePopupAdapter?=null
        // Applies the first selected row's code and buyType. Rows that were never given a buyType
        // read as 0 through getIntValue.
        popupWindow.findViewById<View>(R.id.ok).setOnClickListener {
            var item: JSONObject? = null
            if (adapter?.data != null) {
                for (t in adapter!!.data) {
                    if (t.getBooleanValue("selected")) {
                        item = t
                        break
                    }
                }
            }
            if (item != null) {
                price = item.getString("code")
                buyType = item.getIntValue("buyType")
                initPriceUI()
            }
            popupWindow.dismiss()
        }
        // Single selection: every row is cleared, then the tapped row's JSON, taken from the view
        // tag, is marked selected.
        val onClickListener = View.OnClickListener { view ->
            val tagJ = view.tag as JSONObject
            if (adapter?.data != null) {
                for (item in adapter!!.data) {
                    item["selected"] = false
                }
            }
            tagJ["selected"] = true
            adapter?.notifyDataSetChanged()
        }
        // Toggles the tapped row between buyType 1 and 0. Because the value is a single key,
        // choosing 1 here replaces a 2 set by the other toggle.
        val exOnClickListener = View.OnClickListener { view ->
            val tagJ = view.tag as JSONObject
            if (tagJ.getIntValue("buyType") == 1) {
                tagJ["buyType"] = 0
            } else {
                tagJ["buyType"] = 1
            }
            adapter?.notifyDataSetChanged()
        }
        // Toggles the tapped row between buyType 2 and 0, and it excludes 1 in the same way.
        val exOnClickListener2 = View.OnClickListener { view ->
            val tagJ = view.tag as JSONObject
            if (tagJ.getIntValue("buyType") == 2) {
                tagJ["buyType"] = 0
            } else {
                tagJ["buyType"] = 2
            }
            adapter?.notifyDataSetChanged()
        }
        var rv = popupWindow.findViewById<RecyclerView>(R.id.recyclerView)
        // The click listeners read the adapter variable only when a click happens, so creating the
        // adapter after them still works.
        adapter = PricePopupAdapter(exOnClickListener,exOnClickListener2,onClickListener)
        adapter?.bindToRecyclerView(rv)
        adapter?.setNewData(popupList)
        popupWindow.showAtLocation(activity.window?.decorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs priceNet on the IO dispatcher and shows the popup on the main thread. A null result
     * gives list size 0, so the popup holds only the free row.
     */
    private fun getPriceNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                priceNet()
            }.await()
            showPricePopup(result)
        }
    }

    /**
     * Shows free_tip and hides the coin icon when no price is set. The buy type label is shown
     * only for a real price with buyType 1 or 2.
     */
    private fun initPriceUI() {
        if (price.isNullOrEmpty()) {
            dataBinding.coinTv.text = getStringSafe(R.string.free_tip)
            dataBinding.coinIv.visibility = View.INVISIBLE
            dataBinding.buyTypeTv.visibility = View.GONE
        } else {
            dataBinding.coinTv.text = price
            dataBinding.coinIv.visibility = View.VISIBLE
            when (buyType) {
                1 -> {
                    dataBinding.buyTypeTv.visibility = View.VISIBLE
                    dataBinding.buyTypeTv.text = getStringSafe(R.string.free_for_vip)
                }
                2 -> {
                    dataBinding.buyTypeTv.visibility = View.VISIBLE
                    dataBinding.buyTypeTv.text = getStringSafe(R.string.refund_if_lost)
                }
                else -> {
                    dataBinding.buyTypeTv.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Fills the date and team names, shows the play view, then draws the odds buttons. A null
     * match changes nothing.
     */
    private fun initMatchUI(matchData: JSONObject?) {
        matchData?.let {
            val matchTimeInMillis = it.getLongValue("matchTimeInMillis")
            // The pattern is date_format_3 followed by a new line and HH:mm, so the date and the
            // time appear on two lines.
            dataBinding.matchDate.text = AppUtils.formatDateTime(Date(matchTimeInMillis), getString(R.string.date_format_3) + "\nHH:mm")
            dataBinding.homeName.text = it.getString("homeName")
            dataBinding.awayName.text = it.getString("awayName")
            dataBinding.playView.visibility = View.VISIBLE
            initMatchPlayUI(it)
        }
    }

    /**
     * First resets every tab and outcome button to the unselected look with "-" text and null
     * tags. It then highlights the tab for selectedOdds and parses that type's semicolon-separated
     * odds string, and finally colours the picked buttons and re-reports send status.
     */
    @SuppressLint("SetTextI18n")
    private fun initMatchPlayUI(matchData: JSONObject?) {
        if (matchData != null) {
            dataBinding.ouPei.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.ouPei.setTextColor(0xFF7F8C8D.toInt())

            dataBinding.yaPan.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.yaPan.setTextColor(0xFF7F8C8D.toInt())

            dataBinding.daXiaoQiu.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.daXiaoQiu.setTextColor(0xFF7F8C8D.toInt())

            dataBinding.jiaoQiu.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
            dataBinding.jiaoQiu.setTextColor(0xFF7F8C8D.toInt())

            dataBinding.win.visibility = View.VISIBLE
            dataBinding.win.setBackgroundResource(R.drawable.shape_c_4_line_999999)
            dataBinding.win.setTextColor(Color.BLACK)
            dataBinding.win.text = "-"
            // Tags are cleared first, so a button whose odds fail to parse stays unclickable,
            // since the click handlers require a non-null tag.
            dataBinding.win.tag = null
            dataBinding.over.visibility = View.VISIBLE
            dataBinding.over.setBackgroundResource(R.drawable.shape_c_4_line_999999)
            dataBinding.over.setTextColor(Color.BLACK)
            dataBinding.over.text = "-"
            dataBinding.over.tag = null
            dataBinding.lose.visibility = View.VISIBLE
            dataBinding.lose.setBackgroundResource(R.drawable.shape_c_4_line_999999)
            dataBinding.lose.setTextColor(Color.BLACK)
            dataBinding.lose.text = "-"
            dataBinding.lose.tag = null

            // 0: handicap, 2: over/under, 3: corners, anything else: 1X2 odds
            when (matchData.getInteger("selectedOdds")) {
                // Reads oddsLet. It needs exactly 6 parts: index 4 is shown as a signed value with
                // the home button, and indices 3 and 5 are the button values and tags.
                0 -> {
                    dataBinding.yaPan.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.yaPan.setTextColor(Color.WHITE)
                    dataBinding.over.visibility = View.GONE
                    try {
                        val oddsLet = matchData.getString("oddsLet")
                        val oddsStrings = oddsLet.split(";")
                        if (oddsStrings.size == 6) {
                            val h = oddsStrings[4].toDouble()
                            // Builds the home-side sign from index 4. For example,
                            // "a;b;c;1.9;-0.5;2.0" shows win as the home_team text with "-0.5"
                            // over 1.9, and lose as the away_team text with "+0.5" over 2.0.
                            var yaPan = h.toString()
                            if (h > 0.0) {
                                yaPan = "+" + abs(h)
                            } else if (h < 0.0) {
                                yaPan = "-" + abs(h)
                            } else {
                                yaPan = "0"
                            }
                            dataBinding.win.text = getStringSafe(R.string.home_team) + " " + yaPan + "\n" + oddsStrings[3]
                            dataBinding.win.tag = oddsStrings[3].toDouble()
                            // The away side shows the same magnitude with the opposite sign, and 0
                            // stays "0".
                            yaPan = if (h > 0.0) {
                                "-" + abs(h);
                            } else if (h < 0.0) {
                                "+" + abs(h);
                            } else {
                                "0";
                            }
                            dataBinding.lose.text = getStringSafe(R.string.away_team) + " " + yaPan + "\n" + oddsStrings[5]
                            dataBinding.lose.tag = oddsStrings[5].toDouble()
                            // For this type, selectedOverOdds holds the parsed index 4 value, not
                            // the value of a third button.
                            matchData.put("selectedWinOdds", oddsStrings[3].toDouble())
                            matchData.put("selectedOverOdds", oddsStrings[4].toDouble())
                            matchData.put("selectedLoseOdds", oddsStrings[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Reads bigsmall. Both buttons show the absolute value of index 4, with over and
                // under labels and the values at indices 3 and 5.
                2 -> {
                    dataBinding.daXiaoQiu.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.daXiaoQiu.setTextColor(Color.WHITE)
                    dataBinding.over.visibility = View.GONE
                    try {
                        val oddsLet = matchData.getString("bigsmall")
                        val oddsStrings = oddsLet.split(";")
                        if (oddsStrings.size == 6) {
                            val h = oddsStrings[4].toDouble()
                            val hStr = abs(h).toString()
                            dataBinding.win.text = getStringSafe(R.string.over) + " " + hStr + "\n" + oddsStrings[3]
                            dataBinding.win.tag = oddsStrings[3].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.under) + " " + hStr + "\n" + oddsStrings[5]
                            dataBinding.lose.tag = oddsStrings[5].toDouble()
                            matchData.put("selectedWinOdds", oddsStrings[3].toDouble())
                            matchData.put("selectedOverOdds", oddsStrings[4].toDouble())
                            matchData.put("selectedLoseOdds", oddsStrings[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Reads oddsCorner and lays it out exactly like the bigsmall case, including the
                // hidden middle button.
                3 -> {
                    dataBinding.jiaoQiu.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.jiaoQiu.setTextColor(Color.WHITE)
                    dataBinding.over.visibility = View.GONE
                    try {
                        val oddsLet = matchData.getString("oddsCorner")
                        val oddsStrings = oddsLet.split(";")
                        if (oddsStrings.size == 6) {
                            val h = oddsStrings[4].toDouble()
                            val yaPan = abs(h).toString()
                            dataBinding.win.tag = oddsStrings[3].toDouble()
                            dataBinding.win.text = getStringSafe(R.string.over) + " " + yaPan + "\n" + oddsStrings[3]
                            dataBinding.lose.tag = oddsStrings[5].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.under) + " " + yaPan + "\n" + oddsStrings[5]
                            matchData.put("selectedWinOdds", oddsStrings[3].toDouble())
                            matchData.put("selectedOverOdds", oddsStrings[4].toDouble())
                            matchData.put("selectedLoseOdds", oddsStrings[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                else -> {
                    dataBinding.ouPei.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                    dataBinding.ouPei.setTextColor(Color.WHITE)
                    try {
                        val oddsLet = matchData.getString("oddsEurope")
                        val oddsStrings = oddsLet.split(";")
                        if (oddsStrings.size == 6) {
                            dataBinding.win.tag = oddsStrings[3].toDouble()
                            dataBinding.win.text = getStringSafe(R.string.hdp_home_win) + "\n" + oddsStrings[3]
                            dataBinding.over.tag = oddsStrings[4].toDouble()
                            dataBinding.over.text = getStringSafe(R.string.draw_tip) + "\n" + oddsStrings[4]
                            dataBinding.lose.tag = oddsStrings[5].toDouble()
                            dataBinding.lose.text = getStringSafe(R.string.hdp_away_win) + "\n" + oddsStrings[5]
                            matchData.put("selectedWinOdds", oddsStrings[3].toDouble())
                            matchData.put("selectedOverOdds", oddsStrings[4].toDouble())
                            matchData.put("selectedLoseOdds", oddsStrings[5].toDouble())
                        } else {
                            dataBinding.win.tag = null
                            dataBinding.over.tag = null
                            dataBinding.lose.tag = null
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The pick colours are applied last, so they override the reset and tab styling above.
            if (matchData.getBooleanValue("selectedWin")) {
                dataBinding.win.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.win.setTextColor(Color.WHITE)
            }
            if (matchData.getBooleanValue("selectedOver")) {
                dataBinding.over.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.over.setTextColor(Color.WHITE)
            }
            if (matchData.getBooleanValue("selectedLose")) {
                dataBinding.lose.setBackgroundResource(R.drawable.shape_c_4_009223)
                dataBinding.lose.setTextColor(Color.WHITE)
            }
            initSendUI()
        }
    }

    /**
     * Clears match before anything else, so a failed or rejected fetch leaves no stale selection.
     * A null id resets the views to the match picker without making a request.
     */
    private fun initMatchById(matchId: Long?) {
        match = null
        if (matchId == null) {
            dataBinding.selectMatch.visibility = View.VISIBLE
            dataBinding.matchView.visibility = View.GONE
            dataBinding.playView.visibility = View.GONE
        } else {
            activity.showLoading()
            getMatchInfo(matchId)
        }
    }

    /**
     * Loads match details on IO. The fetched match starts on selectedOdds 1, and the choice is
     * accepted only if toLocalStatus of its status returns 1.
     */
    private fun getMatchInfo(matchID: Long) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                matchNet(matchID)
            }.await()
            activity.closeLoading()
            match = result?.getJSONObject("data")
            match?.put("selectedOdds", 1)
            if (FragmentMainFootballPage.toLocalStatus(match?.getIntValue("status")) == 1) {
                dataBinding.selectMatch.visibility = View.GONE
                dataBinding.matchView.visibility = View.VISIBLE
                // A saved selection is applied only to the same match id. The saved odds type and
                // picks are reset after reading, so they are used once; KEY_SELECT_MATCH itself is
                // kept. For example, a saved odds type of 2 opens the match on that type.
                if (match?.getLongValue("matchId") == SpHelper.getLongValue(activity, KEY_SELECT_MATCH)) {
                    val selectOdds = SpHelper.getLongValue(activity, KEY_SELECT_ODDS)
                    match?.put("selectedOdds", selectOdds.toInt())
                    SpHelper.setLongValue(activity, KEY_SELECT_ODDS, -1)
                    match?.put("selectedWin", SpHelper.getBooleanValue(activity, KEY_SELECT_WIN))
                    SpHelper.setBooleanPref(activity, KEY_SELECT_WIN, false)
                    match?.put("selectedOver", SpHelper.getBooleanValue(activity, KEY_SELECT_OVER))
                    SpHelper.setBooleanPref(activity, KEY_SELECT_OVER, false)
                    match?.put("selectedLose", SpHelper.getBooleanValue(activity, KEY_SELECT_LOSE))
                    SpHelper.setBooleanPref(activity, KEY_SELECT_LOSE, false)
                }
                initMatchUI(match)
            } else {
                dataBinding.selectMatch.visibility = View.VISIBLE
                dataBinding.matchView.visibility = View.GONE
                dataBinding.playView.visibility = View.GONE
                if (match != null) showToast(getStringSafe(R.string.select_match_ps))
                match = null
                initSendUI()
            }
        }
    }

    /**
     * Inserts the uploaded image URL at the editor's focus and scrolls to the bottom 200 ms later
     * through the editor's message queue. A null URL is ignored.
     */
    private fun insertHttpImageToEditor(url: String?) {
        if (url != null) {
            dataBinding.richEditor.focusEditor()
            dataBinding.richEditor.insertImage(url, "")
            dataBinding.richEditor.postDelayed({
                dataBinding.richEditor.scrollToBottom()
            }, 200)
        }
    }

    /**
     * Permission request code 1; on grant, the callback continues to checkWriteP.
     */
    private fun checkReadP() {
        App.checkFragmentReadImagePermission(this, 1) {
            checkWriteP()
        }
    }

    /**
     * Permission request code 2; on grant, the callback opens the picker.
     */
    private fun checkWriteP() {
        App.checkFragmentWriteStoragePermission(this, 2) {
            startPick()
        }
    }

    /**
     * Opens the system picker for external images. If starting the activity throws, the exception
     * is swallowed and nothing happens.
     */
    private fun startPick() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            startActivityForResult(intent, REQUEST_CODE_PICK)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Resolves the Uri to a file path. The path must point to a readable regular file, or
     * image_fail is shown. Otherwise the file is uploaded on IO.
     */
    private fun tryUploadImage(uri: Uri?) {
        if (uri != null) {
            val filePath: String = UriPathUtils.getPath(activity, uri)
            ToastUtils.showDebug(filePath)
            val tempFile = File(filePath)
            if (!tempFile.isFile || !tempFile.canRead()) {
                showToast(getStringSafe(R.string.image_fail))
            } else {
                activity.showLoading()
                lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                    val result = async(Dispatchers.IO) {
                        uploadNet(tempFile)
                    }.await()
                    activity.closeLoading()
                    if (result != null) {
                        // code is compared as the string "1". On success, data is the image URL
                        // inserted into the editor; on failure, the server's msg is shown, and a
                        // null result shows request_fail.
                        if ("1" == result.getString("code")) {
                            var url = result.getString("data")
                            insertHttpImageToEditor(url)
                        } else {
                            showToast(result.getString("msg"))
                        }
                    } else {
                        showToast(getString(R.string.request_fail))
                    }
                }
            }
        }
    }

    /**
     * Hides the top area and the rule text only when the keyboard is open and the rich editor
     * holds focus. Any other combination shows both again.
     */
    private fun onKeyboardChanged() {
        if (isKeyboardOpen && activity.currentFocus == dataBinding.richEditor) {
            dataBinding.topLayout.visibility = View.GONE
            dataBinding.planRule.visibility = View.GONE
        } else {
            dataBinding.topLayout.visibility = View.VISIBLE
            dataBinding.planRule.visibility = View.VISIBLE
        }
    }

    /**
     * Ignores rapid repeated clicks, then publishes on IO with a loading indicator that is closed
     * before the result is handled.
     */
    private fun doSend() {
        if (AppUtils.isRapidClick()) return
        activity.showLoading()
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val result = async(Dispatchers.IO) {
                sendNet()
            }.await()
            activity.closeLoading()
            when (result?.getIntValue("code")) {
                1 -> {
                    showToast(getStringSafe(R.string.publish_success))
                    // Clearing the title fires its watcher. initMatchById(null) then clears match
                    // and hides the match views. buyType is left unchanged, but initPriceUI shows
                    // free because price is null. The last initSendUI reports false, since match
                    // is now null.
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
                // Codes 10, 31 and 32 have their own messages. Any other code shows the server
                // msg, or request_fail when the request returned nothing.
                31 -> showToast(getStringSafe(R.string.publish_alert))
                32 -> showToast(getStringSafe(R.string.tip_limit))
                else -> showToast(result?.getString("msg") ?: getStringSafe(R.string.request_fail))
            }
        }
    }
}
