/*
 * Runs a form for composing and publishing a bar plan for one sport type. The form holds text
 * inputs, a list of chosen matches with a picked option each, a price and a start/end time. Text
 * watchers, list callbacks, the price popup and a local broadcast receiver all write into the
 * fragment's fields and then call initActionUI, which recomputes whether save, preview and publish
 * are enabled. Match and time choices come back from other activities by local broadcast, while
 * the text fields are kept as a draft in preferences keyed by sport type and restored when the
 * view is created. doPublish turns the fields and each match's odds strings into one request and,
 * on success, clears the form and the stored draft.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Selection
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarPreviewActivity
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.SelectBarTimeActivity
import com.app.alescore.SelectMatchForBarActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.FragmentBarEditBinding
import com.app.alescore.databinding.ItemBarEditMatchBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.KeyboardUtils
import unnamed.SpHelper

class FragmentBarEdit : DataBindingFragment<FragmentBarEditBinding>() {

    companion object {
        /**
         * Broadcast action that makes every registered instance write its text draft without a
         * toast; it is sent through sendAutoSave.
         */
        private const val ACTION_BAR_AUTO_SAVE = "ACTION_BAR_AUTO_SAVE"
        /**
         * Prefix of the preferences key; saveData and getSaveData append an underscore and the
         * sport type, so sportType 1 stores under bar_save_input_1 and each sport keeps its own
         * draft.
         */
        private const val KEY_SAVE_KEY = "bar_save_input"

        /**
         * Uses sendBroadcastSync, so any registered receiver runs saveData(false) before this call
         * returns; with no instance registered nothing is saved.
         */
        fun sendAutoSave(activity: BaseActivity) {
            val intent = Intent(ACTION_BAR_AUTO_SAVE)
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        }

        /**
         * The only argument is sportType, which selects the draft key, the match detail request
         * and which keyboard and match broadcasts apply.
         */
        fun newInstance(sportType: Int): FragmentBarEdit {
            val fragment = FragmentBarEdit()
            val args = Bundle()
            args.putInt("sportType", sportType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read lazily from the arguments on first use, so newInstance must have set it before the view
     * is created.
     */
    internal val sportType: Int by lazy { args.getIntValue("sportType") }

    /**
     * True while a keyboard broadcast for this fragment's tab reports a popup taller than 100.
     */
    private var isKeyboardOpen = false
    /**
     * Enable flags recomputed from scratch on every initActionUI call and mirrored into the three
     * buttons' isEnabled.
     */
    private var canPreview = false
    private var canSend = false
    private var canSave = false

    /**
     * Trimmed copies of the text inputs, written by each field's afterTextChanged; initActionUI,
     * preview, saveData and doPublish read these strings rather than the views.
     */
    var titleString: String? = null

    var descString: String? = null

    var barmanSayString: String? = null

    lateinit var adapter: MyAdapter

    var pointString: String? = null

    /**
     * Price as the string chosen in the price popup; null or empty means none chosen, and "0"
     * shows the free label and publishes with planPayType 0.
     */
    var price: String? = null

    /**
     * Epoch millis from the time picker; -1 means unset, and onTimeChanged and initActionUI treat
     * any value not above 0 as unset.
     */
    var startTimeMillis: Long = -1

    var endTimeMillis: Long = -1

    var shortText: String? = null


    override fun getLayoutResId(): Int {
        return R.layout.fragment_bar_edit
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the setText calls below, because each text watcher calls
        // initActionUI, which reads adapter.data.
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.matchRecycler)
        dataBinding.matchRecycler.visibility = View.VISIBLE
        dataBinding.matchRecycler.isNestedScrollingEnabled = false

        // Draft saved by saveData for this sport type, or null; only the five text fields are
        // stored, so matches, price and time start empty.
        val data = getSaveData()
        // The title is capped at 50 characters and filter2 strips line breaks from inserted text,
        // so pasting "a\nb" inserts "ab".
        val filter1 = InputFilter.LengthFilter(50)
        val filter2 = InputFilter { source, start, end, dest, dstart, dend ->
            source?.replace("\n".toRegex(), "") ?: ""
        }
        dataBinding.titleInput.filters = arrayOf(filter1, filter2)
        dataBinding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs for every edit, including the setText calls during restore and clearAll, so
            // titleString and the button state follow the view.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    titleString = s.toString().trim()
                    initActionUI()
                }
            }
        })
        // Setting the saved title fires the watcher above, which fills titleString before the
        // remaining setup runs.
        dataBinding.titleInput.setText(data?.getString("title"))
        // Moves the cursor to the end of the restored title; a failure here is swallowed because
        // only cursor placement is affected.
        try {
            val text = dataBinding.titleInput.text
            Selection.setSelection(text, text.length)
        } catch (e: Exception) {

        }
        dataBinding.descInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter shows length/50 with the number in one color below 50 and another from
            // 50 up, and 50 is also the minimum length initActionUI needs for preview. Example: 12
            // characters shows 12/50 in the first color, while an empty field shows plain 0/50.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    descString = s.toString().trim()
                    val length = descString?.length ?: 0
                    if (length >= 50) {
                        dataBinding.descCount.text =
                            Html.fromHtml("<font color='#000000'>$length</font>/50")
                    } else if (length > 0) {
                        dataBinding.descCount.text =
                            Html.fromHtml("<font color='#fe3844'>$length</font>/50")
                    } else {
                        dataBinding.descCount.text = "0/50"
                    }
                    initActionUI()
                }
            }
        })
        dataBinding.descInput.setText(data?.getString("desc"))
        // Same counter scheme as the description; barmanSayString also has to reach 50 characters
        // before preview is allowed.
        dataBinding.barmanSayInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recomputes the count from the trimmed text, so leading and trailing spaces do not
            // count toward 50.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    barmanSayString = s.toString().trim()
                    val length = barmanSayString?.length ?: 0
                    if (length >= 50) {
                        dataBinding.barmanSayCount.text =
                            Html.fromHtml("<font color='#000000'>$length</font>/50")
                    } else if (length > 0) {
                        dataBinding.barmanSayCount.text =
                            Html.fromHtml("<font color='#fe3844'>$length</font>/50")
                    } else {
                        dataBinding.barmanSayCount.text = "0/50"
                    }
                    initActionUI()
                }
            }
        })
        dataBinding.barmanSayInput.setText(data?.getString("barmanSay"))
        // Hides the keyboard of whichever EditText has focus, then opens match selection for this
        // sport type; the choice comes back as ACTION_ON_MATCH_SELECTED_BAR.
        dataBinding.selectMatch.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            (activity.currentFocus as? EditText)?.let { editText ->
                KeyboardUtils.hideKeyboard(editText)
            }
            SelectMatchForBarActivity.startActivity(activity, sportType)
        }
        dataBinding.pointInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same counter scheme again; pointString needs 50 characters for preview.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    pointString = s.toString().trim()
                    val length = pointString?.length ?: 0
                    if (length >= 50) {
                        dataBinding.pointCount.text =
                            Html.fromHtml("<font color='#000000'>$length</font>/50")
                    } else if (length > 0) {
                        dataBinding.pointCount.text =
                            Html.fromHtml("<font color='#fe3844'>$length</font>/50")
                    } else {
                        dataBinding.pointCount.text = "0/50"
                    }
                    initActionUI()
                }
            }
        })
        // Restoring fires the watcher above, which fills pointString and its counter.
        dataBinding.pointInput.setText(data?.getString("point"))
        // Fetches the price list first; the popup opens only after the request ends, even when it
        // failed and the list is null.
        dataBinding.selectPrice.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            getPriceNet()
        }
        // Opens the time picker activity; the chosen range comes back as ACTION_ON_TIME_SELECTED.
        dataBinding.selectTime.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            showTimePopup()
        }
        dataBinding.promotionPhrases.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The promotion phrase has no counter, and initActionUI only needs it to be non-empty.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    shortText = s.toString().trim()
                    initActionUI()
                }
            }
        })
        dataBinding.promotionPhrases.setText(data?.getString("short"))
        // Formats the rule sentence and makes only the embedded rule name clickable, locating it
        // as the first occurrence of ruleName in the formatted text.
        val string = resources.getString(R.string.bar_publish_rule_x)
        val ruleName = resources.getString(R.string.publish_rule)
        val formatString = String.format(string, ruleName)
        val index = formatString.indexOf(ruleName)
        val span = SpannableString(formatString)
        // Tapping the rule name opens the rule popup, and updateDrawState paints it gray and
        // underlined in place of the default link style.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UI.showBarEditRulePopup(activity, true) {
                    // do nothing
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = 0xFF999999.toInt()
                ds.isUnderlineText = true
            }
        }, index, index + ruleName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dataBinding.ruleTv.text = span
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        dataBinding.ruleTv.movementMethod = LinkMovementMethod.getInstance()
        // Acceptance of the rules lives in the view's tag, where true means accepted; the initial
        // null counts as not accepted, so the first tap accepts.
        dataBinding.ruleIv.setOnClickListener {
            if (dataBinding.ruleIv.tag == true) {
                dataBinding.ruleIv.setImageResource(R.mipmap.unselected_gray)
                dataBinding.ruleIv.tag = false
            } else {
                dataBinding.ruleIv.setImageResource(R.mipmap.selected)
                dataBinding.ruleIv.tag = true
            }
            initActionUI()
        }
        // Computes the button state once more now that the restored fields and the rule listener
        // are in place.
        initActionUI()
        dataBinding.save.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            saveData()
        }
        dataBinding.preview.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            preview()
        }
        // Publishing goes through a confirm dialog; the first lambda bolds the ok label, and the
        // remaining two run preview() or doPublish().
        dataBinding.publish.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            UI.showOkCancelDialog(activity,
                activity.getString(R.string.bar_publish_title),
                activity.getString(R.string.bar_publish_content),
                activity.getString(R.string.publish),
                activity.getString(R.string.preview),
                {
                    val tvOk = it.findViewById<TextView>(R.id.ok)
                    tvOk.paint.isFakeBoldText = true
                    tvOk.invalidate()
                }, {
                    preview()
                }, {
                    doPublish()
                })
        }
        // One receiver handles keyboard changes, match selection, time selection and auto save.
        val localIntentFilter = IntentFilter("ACTION_KEYBOARD_CHANGED_BAR_EDIT")
        localIntentFilter.addAction("ACTION_ON_MATCH_SELECTED_BAR")
        localIntentFilter.addAction("ACTION_ON_TIME_SELECTED")
        localIntentFilter.addAction(ACTION_BAR_AUTO_SAVE)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localIntentFilter)
        // Removal is tied to the fragment's own lifecycle reaching ON_DESTROY, matching the
        // registration above.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY)
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
        })
    }

    /**
     * Resets every input; the setText calls pass through the watchers, which set the strings to
     * empty text and reset the counters, while price and time are reset directly and their labels
     * refreshed.
     */
    private fun clearAll() {
        dataBinding.titleInput.setText("")
        dataBinding.descInput.setText("")
        dataBinding.barmanSayInput.setText("")
        adapter.setNewData(null)
        dataBinding.pointInput.setText("")
        price = null
        onPriceChanged()
        startTimeMillis = -1
        endTimeMillis = -1
        onTimeChanged()
        dataBinding.promotionPhrases.setText("")
        initActionUI()
    }

    /**
     * Hands the current values to the preview screen through a static setter that has to run
     * before the activity starts; price is not part of the preview.
     */
    private fun preview() {
        (activity.currentFocus as? EditText)?.let { editText ->
            KeyboardUtils.hideKeyboard(editText)
        }
        val previewInfo = JSONObject()
        // Copies the adapter's current items into a new JSONArray.
        previewInfo["matchList"] = JSONArray(adapter.data.toList())
        previewInfo["title"] = titleString
        previewInfo["startTime"] = startTimeMillis
        previewInfo["endTime"] = endTimeMillis
        previewInfo["desc"] = descString
        previewInfo["barmanSay"] = barmanSayString
        previewInfo["point"] = pointString
        previewInfo["short"] = shortText
        BarPreviewActivity.setPreviewInfo(previewInfo)
        BarPreviewActivity.startActivity(activity)
    }

    /**
     * With clear true the stored draft is set to null; otherwise the five text strings are written
     * as one JSON string. The toast shows in both cases when toast is true.
     */
    private fun saveData(toast: Boolean = true, clear: Boolean = false) {
        val key = KEY_SAVE_KEY + "_" + sportType
        if (clear) {
            SpHelper.setStringValue(activity, key, null)
        } else {
            val data = JSONObject()
            data["title"] = titleString
            data["desc"] = descString
            data["barmanSay"] = barmanSayString
            data["point"] = pointString
            data["short"] = shortText
            val string = data.toJSONString()
            SpHelper.setStringValue(activity, key, string)
        }
        if (toast)
            showToast(activity.getString(R.string.save_success_toast))
    }

    /**
     * Shows loading, builds and sends the request on the IO dispatcher, then closes loading on the
     * lifecycle scope and branches on the response code.
     */
    private fun doPublish() {
        activity.showLoading()
        // Runs on lifecycleScope with the shared error handler, so the work is cancelled with the
        // fragment's lifecycle.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val publishNet = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "ballBarPlanPublish")
                // Any sport type other than 2 is sent as 1.
                params["sportType"] = if (sportType == 2) 2 else 1
                params["barTitle"] = titleString
                params["barSummary"] = descString
                params["personSummary"] = barmanSayString
                params["personContent"] = pointString
                params["personTitle"] = shortText
                params["chatStartTime"] = startTimeMillis
                params["chatEndTime"] = endTimeMillis
                // Example: price "0" gives 0.0 and planPayType 0, price "10" gives 10.0 and
                // planPayType 1, and no price at all also gives 0.0 and 0.
                params["price"] = price?.toDouble() ?: 0.0
                params["planPayType"] = if (params.getDoubleValue("price") == 0.0) 0 else 1
                val list = JSONArray()
                // Each selected match becomes one entry with a single play type. selectedGameType
                // 0, 1 and 2 take values from oddsLet, oddsEurope and bigsmall respectively, and
                // any other value leaves the map without handicap or playType and with no items.
                adapter.data.forEach {
                    val json = JSONObject()
                    json["matchId"] = it.getLongValue("matchId")
                    json["leagueId"] = it.getLongValue("leagueId")
                    val playTypes = JSONArray()
                    val map = JSONObject()
                    val selectedGameType = it.getIntValue("selectedGameType")
                    // 盘口
                    val odds = it.getString("oddsEurope")
                    // 亚盘
                    val oddsAsian = it.getString("oddsLet")
                    // 大小
                    val oddsOverUnder = it.getString("bigsmall")
                    // Odds strings are semicolon lists read by position: host-first matches use
                    // positions 3 to 5 and others 0 to 2. For "a;b;c;d;e;f" the handicap is e when
                    // host first and b otherwise, and a missing string or too few fields yields
                    // "0.0".
                    if (selectedGameType == 0) {
                        // 亚盘
                        val bof = try {
                            if (App.instance.isHostFirst(it)) {
                                oddsAsian.split(";")[4]
                            } else {
                                oddsAsian.split(";")[1]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        map["handicap"] = bof
                        if (App.instance.isHostFirst(it)) {
                            // 让球
                            map["playType"] = "4078"
                        } else {
                            // 让球
                            map["playType"] = "4062"
                        }
                    } else if (selectedGameType == 1) {
                        // 全场胜平负
                        val bof = "0.0"
                        // The win-draw-lose type always sends a handicap of "0.0".
                        map["handicap"] = bof
                        if (App.instance.isHostFirst(it)) {
                            // 全场胜平负
                            map["playType"] = "4071"
                        } else {
                            // 全场胜平负
                            map["playType"] = "4061"
                        }
                    } else if (selectedGameType == 2) {
                        // 大小
                        val bof = try {
                            // Same positions as the oddsLet handicap, applied to the bigsmall
                            // string.
                            if (App.instance.isHostFirst(it)) {
                                oddsOverUnder.split(";")[4]
                            } else {
                                oddsOverUnder.split(";")[1]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        map["handicap"] = bof
                        if (App.instance.isHostFirst(it)) {
                            // 大小
                            map["playType"] = "4079"
                        } else {
                            // 大小
                            map["playType"] = "4064"
                        }
                    }
                    val items = JSONArray()
                    // 3 胜 1 平 0 负
                    val selectedOption = it.getString("selectedOption")
                    if (selectedGameType == 0) {
                        // 亚盘
                        val win = JSONObject()
                        win["item"] = "3"
                        win["recommend"] = selectedOption.contains("3")
                        // Win odds come from position 3 or 0 and lose odds from 5 or 2, following
                        // the same host-first rule as the handicap.
                        val sp = try {
                            if (App.instance.isHostFirst(it)) {
                                oddsAsian.split(";")[3]
                            } else {
                                oddsAsian.split(";")[0]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        win["sp"] = sp
                        items.add(win)
                        val lose = JSONObject()
                        lose["item"] = "0"
                        lose["recommend"] = selectedOption.contains("0")
                        val sp2 = try {
                            if (App.instance.isHostFirst(it)) {
                                oddsAsian.split(";")[5]
                            } else {
                                oddsAsian.split(";")[2]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        lose["sp"] = sp2
                        items.add(lose)
                    } else if (selectedGameType == 1) {
                        // 全场胜平负
                        val win = JSONObject()
                        win["item"] = "3"
                        win["recommend"] = selectedOption.contains("3")
                        // oddsEurope uses other positions: host first takes win from 3, draw from
                        // 4 and lose from 5, while otherwise win comes from 1 and lose from 0 with
                        // no draw item. Only host-first matches therefore send three items.
                        val sp = try {
                            if (App.instance.isHostFirst(it)) {
                                odds.split(";")[3]
                            } else {
                                odds.split(";")[1]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        win["sp"] = sp
                        items.add(win)
                        if (App.instance.isHostFirst(it)) {
                            // 全场胜平负
                            val win2 = JSONObject()
                            win2["item"] = "1"
                            win2["recommend"] = selectedOption.contains("1")
                            val sp2 = try {
                                odds.split(";")[4]
                            } catch (e: Exception) {
                                "0.0"
                            }
                            win2["sp"] = sp2
                            items.add(win2)
                        }
                        val lose = JSONObject()
                        lose["item"] = "0"
                        lose["recommend"] = selectedOption.contains("0")
                        val sp2 = try {
                            if (App.instance.isHostFirst(it)) {
                                odds.split(";")[5]
                            } else {
                                odds.split(";")[0]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        lose["sp"] = sp2
                        items.add(lose)
                    } else if (selectedGameType == 2) {
                        // 大小
                        val win = JSONObject()
                        win["item"] = "3"
                        win["recommend"] = selectedOption.contains("3")
                        val sp = try {
                            if (App.instance.isHostFirst(it)) {
                                oddsOverUnder.split(";")[3]
                            } else {
                                oddsOverUnder.split(";")[0]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        win["sp"] = sp
                        items.add(win)
                        val lose = JSONObject()
                        lose["item"] = "0"
                        lose["recommend"] = selectedOption.contains("0")
                        val sp2 = try {
                            if (App.instance.isHostFirst(it)) {
                                oddsOverUnder.split(";")[5]
                            } else {
                                oddsOverUnder.split(";")[2]
                            }
                        } catch (e: Exception) {
                            "0.0"
                        }
                        lose["sp"] = sp2
                        items.add(lose)
                    }
                    map["items"] = items
                    playTypes.add(map)
                    json["playTypes"] = playTypes
                    list.add(json)
                }
                params["planItemMatchList"] = list
                var json: JSONObject? = null
                // Any network or parse failure is printed and leaves json null, which falls
                // through to the else branch with a null message.
                try {
                    val call = HttpClient.getInstance()
                        .post(ApiUrls.BUSINESS_PLATFORM_API)
                        .setBody(params.toJSONString())
                        .build()
                    val response = call.execute()
                    val responseBody = response.body!!
                    val string = responseBody.string()
                    json = JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json
            }
            val result = publishNet.await()
            activity.closeLoading()
            // Code 1 is success, 10 shows the no-permission text, and anything else shows the
            // server's msg.
            when (result?.getIntValue("code")) {
                1 -> {
                    val title = activity.getString(R.string.bar_publish_success_title)
                    val message = activity.getString(R.string.bar_publish_success_content)
                    val ok = activity.getString(R.string.enter)
                    val cancel = activity.getString(R.string.close)
                    // The init lambda bolds the ok label and makes any dismissal finish the
                    // activity; the other two lambdas finish too, one of them after opening
                    // BarInfoActivity with data.ballBarPlanId when that field is present.
                    UI.showOkCancelPopup(activity, title, message,
                        ok, cancel, false, {
                            val tvOk = it.findViewById<TextView>(R.id.ok)
                            tvOk.paint.isFakeBoldText = true
                            tvOk.invalidate()
                            it.setOnDismissListener {
                                activity.finish()
                            }
                        }, {
                            activity.finish()
                        }, {
                            val data = result.getJSONObject("data")
                            if (data != null) {
                                val string = data.getString("ballBarPlanId")
                                if (string != null) {
                                    BarInfoActivity.startActivity(activity, string)
                                }
                            }
                            activity.finish()
                        })
                    // Runs right after the popup is shown, not when it closes; the form is emptied
                    // and the stored draft removed so the published plan is not restored as a
                    // draft.
                    clearAll()
                    saveData(false, true)
                }
                10 -> {
                    val msg = activity.getString(R.string.no_permission)
                    showToast(msg)
                }
                else -> {
                    val msg = result?.getString("msg")
                    showToast(msg)
                }
            }
        }
    }

    /**
     * Binds each selected match row with league, kickoff time, team names and a label for the
     * chosen option. The row and its delete icon carry the item JSONObject in their tags for the
     * shared click listeners below.
     */
    inner class MyAdapter : BindingAdapter(R.layout.item_bar_edit_match) {
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            val binding = helper.dataBinding as? ItemBarEditMatchBinding
            if (binding != null) {
                binding.leagueName.text = item.getString("leagueName")
                val dateFormatString =
                    activity.getString(R.string.date_format_3) + " HH:mm"
                binding.timeTv.text =
                    AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), dateFormatString)
                // When isHostFirst is false the home and away names are written into swapped
                // views.
                if (App.instance.isHostFirst(item)) {
                    binding.homeName.text = item.getString("homeName")
                    binding.awayName.text = item.getString("awayName")
                } else {
                    binding.awayName.text = item.getString("homeName")
                    binding.homeName.text = item.getString("awayName")
                }
                // Both counts start at 0.0 and stay there when the odds string is missing or
                // short. They are read from position 4 for host-first matches and position 1
                // otherwise, the same positions doPublish sends as handicap.
                var goBallCount = 0.0
                var overUnderCount = 0.0
                try {
                    // 亚盘
                    if (App.instance.isHostFirst(item)) {
                        val oddsLet = item.getString("oddsLet")
                        goBallCount = oddsLet.split(";")[4].toDouble()
                    } else {
                        val oddsLet = item.getString("oddsLet")
                        goBallCount = oddsLet.split(";")[1].toDouble()
                    }
                } catch (e: Exception) {

                }
                try {
                    // 大小
                    if (App.instance.isHostFirst(item)) {
                        val bigsmall = item.getString("bigsmall")
                        overUnderCount = bigsmall.split(";")[4].toDouble()
                    } else {
                        val bigsmall = item.getString("bigsmall")
                        overUnderCount = bigsmall.split(";")[1].toDouble()
                    }
                } catch (e: Exception) {

                }
                // The label is the point_of_view text followed by whatever buildOddsLabel returns
                // for the chosen type, the option and the two counts.
                binding.resultTv.text = activity.getString(R.string.point_of_view)
                binding.resultTv.append(
                    App.instance.buildOddsLabel(
                        item.getIntValue("selectedGameType"),
                        item.getString("selectedOption"),
                        goBallCount,
                        overUnderCount
                    )
                )
                binding.deleteIv.tag = item
                binding.deleteIv.setOnClickListener(deleteClick)
                binding.itemMain.tag = item
                binding.itemMain.setOnClickListener(matchClick)
            }
        }

        /**
         * Reopens the option popup for the tapped match. The callback looks up the edited item by
         * matchId, adds it if it is no longer in the list and otherwise refreshes its row.
         */
        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val bean = it.tag as JSONObject
            (activity.currentFocus as? EditText)?.let { editText ->
                KeyboardUtils.hideKeyboard(editText)
            }
            UI.showBarMatchOptionPopup(activity, bean) {
                val data = adapter.data.firstOrNull { item ->
                    item.getLongValue("matchId") == it.getLongValue("matchId")
                }
                // Lookup by matchId rather than by object, so one match never gets a second row.
                if (data == null) {
                    adapter.addData(it)
                } else {
                    adapter.notifyItemChanged(adapter.data.indexOf(data))
                }
                initActionUI()
            }
        }

        /**
         * Removes the tagged object and redraws the whole list, since the removed position is not
         * tracked.
         */
        @SuppressLint("NotifyDataSetChanged")
        private val deleteClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val bean = it.tag as JSONObject
            adapter.data.remove(bean)
            adapter.notifyDataSetChanged()
            initActionUI()
        }
    }

    /**
     * Loads one match by id and opens the option popup for it, and a match already in the list is
     * edited in place instead of being added twice. closeLoading pairs with showLoading in
     * initMatchById and runs whether or not the request succeeded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getMatchInfo(matchId: Long) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val matchInfoNet = async(Dispatchers.IO) {
                // sportType 1 uses getMatchDetailsById with the detail at data, and any other type
                // uses getBkMatchDetail with the detail at data.matchDetail.
                val action = if (sportType == 1) "getMatchDetailsById" else "getBkMatchDetail"
                val params = MainActivity.createCommonParams(activity, action)
                params["matchId"] = matchId
                var json: JSONObject? = null
                try {
                    val call = HttpClient.getInstance()
                        .post(ApiUrls.BUSINESS_PLATFORM_API)
                        .setBody(params.toJSONString())
                        .build()
                    val response = call.execute()
                    val responseBody = response.body!!
                    val string = responseBody.string()
                    json = JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json
            }
            val result = matchInfoNet.await()
            activity.closeLoading()
            val detail = if (sportType == 1) {
                result?.getJSONObject("data")
            } else {
                result?.getJSONObject("data")?.getJSONObject("matchDetail")
            }
            if (detail != null) {
                val data = adapter.data.firstOrNull { item ->
                    item.getLongValue("matchId") == detail.getLongValue("matchId")
                }
                if (data == null) {
                    // A new match is stamped with this fragment's sportType and added to the list
                    // in the popup's callback, not before.
                    detail["sportType"] = sportType
                    UI.showBarMatchOptionPopup(activity, detail) {
                        adapter.addData(detail)
                        initActionUI()
                    }
                } else {
                    UI.showBarMatchOptionPopup(activity, data) {
                        adapter.notifyItemChanged(adapter.data.indexOf(data))
                        initActionUI()
                    }
                }
            }
        }
    }

    /**
     * The price list is data.barPlanPriceList, or null on any failure or missing field, and
     * showPricePopup runs with it either way.
     */
    private fun getPriceNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val priceNet = async(Dispatchers.IO) {
                val params = MainActivity.createCommonParams(activity, "getBallBarPublishPriceList")
                var json: JSONObject? = null
                try {
                    val call = HttpClient.getInstance()
                        .post(ApiUrls.BUSINESS_PLATFORM_API)
                        .setBody(params.toJSONString())
                        .build()
                    val response = call.execute()
                    val responseBody = response.body!!
                    val string = responseBody.string()
                    json = JSON.parseObject(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json?.getJSONObject("data")?.getJSONArray("barPlanPriceList")
            }
            val result = priceNet.await()
            showPricePopup(result)
        }
    }

    private fun onKeyboardChanged() {

    }

    /**
     * canSave needs any one text field to be non-empty. canPreview needs a title, a description,
     * barman text and a point of at least 50 characters each, at least one match, a price, both
     * times above 0 and a promotion phrase. Example: all of these met but a 49-character
     * description leaves preview and publish off while save stays on.
     */
    internal fun initActionUI() {
        canSend = true
        canSave = !(titleString.isNullOrEmpty()
                && descString.isNullOrEmpty()
                && pointString.isNullOrEmpty()
                && barmanSayString.isNullOrEmpty()
                && shortText.isNullOrEmpty())
        canPreview = !titleString.isNullOrEmpty()
                && (descString?.length ?: 0) >= 50
                && (barmanSayString?.length ?: 0) >= 50
                && !adapter.data.isNullOrEmpty()
                && (pointString?.length ?: 0) >= 50
                && !price.isNullOrEmpty()
                && startTimeMillis > 0
                && endTimeMillis > 0
                && !shortText.isNullOrEmpty()
        // Publish also needs the rule tag to be true.
        canSend = canPreview && dataBinding.ruleIv.tag == true
        dataBinding.save.isEnabled = canSave
        dataBinding.preview.isEnabled = canPreview
        dataBinding.publish.isEnabled = canSend
    }

    /**
     * Hides the keyboard and shows the price choices along with the current price; the chosen
     * value replaces price, then updates its label and the buttons.
     */
    private fun showPricePopup(arrayData: JSONArray?) {
        (activity.currentFocus as? EditText)?.let { editText ->
            KeyboardUtils.hideKeyboard(editText)
        }
        UI.showBarPricePopup(activity, arrayData, price) {
            price = it
            onPriceChanged()
            initActionUI()
        }
    }

    /**
     * An empty price shows nothing, "0" shows the free label, and any other value is followed by
     * the coin suffix, so "5" shows 5 plus the coin_price text.
     */
    @SuppressLint("SetTextI18n")
    private fun onPriceChanged() {
        if (price.isNullOrEmpty()) {
            dataBinding.priceTv.text = ""
        } else if (price == "0") {
            dataBinding.priceTv.text = activity.getString(R.string.free_tip)
        } else {
            dataBinding.priceTv.text = price + activity.getString(R.string.coin_price)
        }
    }

    /**
     * The fragment's hashCode is passed along as a flag, and the receiver applies a returned time
     * range only when that flag matches, so a picker opened by another instance does not change
     * this one.
     */
    @SuppressLint("SetTextI18n")
    private fun showTimePopup() {
        (activity.currentFocus as? EditText)?.let { editText ->
            KeyboardUtils.hideKeyboard(editText)
        }
        SelectBarTimeActivity.startActivity(activity, startTimeMillis, endTimeMillis,
            this.hashCode().toString())
    }

    /**
     * Both times must be above 0 to show "start - end" in the date_format_3 plus HH:mm pattern;
     * otherwise the label is cleared.
     */
    @SuppressLint("SetTextI18n")
    private fun onTimeChanged() {
        if (startTimeMillis > 0 && endTimeMillis > 0) {
            val dateFormatString =
                activity.getString(R.string.date_format_3) + " HH:mm"
            val formatDateStart = AppUtils.formatDate(startTimeMillis, dateFormatString)
            val formatDateEnd = AppUtils.formatDate(endTimeMillis, dateFormatString)
            dataBinding.timeTv.text = "$formatDateStart - $formatDateEnd"
        } else {
            dataBinding.timeTv.text = ""
        }
    }

    /**
     * Keyboard and match broadcasts are filtered by sport type and time results by this instance's
     * flag, while auto save applies to every registered instance.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "ACTION_KEYBOARD_CHANGED_BAR_EDIT" -> {
                    val isPopup = intent.getBooleanExtra("isPopup", false)
                    val height = intent.getIntExtra("keyboardHeight", 0)
                    val tab = intent.getIntExtra("tab", -1)
                    // Tab 0 applies to sportType 1 and tab 1 to sportType 2, and other
                    // combinations are ignored. The keyboard counts as open only when isPopup is
                    // set and the height is above 100.
                    when (tab) {
                        0 -> {
                            if (sportType == 1) {
                                if (isPopup && height > 100) {
                                    isKeyboardOpen = true
                                    onKeyboardChanged()
                                } else {
                                    isKeyboardOpen = false
                                    onKeyboardChanged()
                                }
                            }
                        }
                        1 -> {
                            if (sportType == 2) {
                                if (isPopup && height > 100) {
                                    isKeyboardOpen = true
                                    onKeyboardChanged()
                                } else {
                                    isKeyboardOpen = false
                                    onKeyboardChanged()
                                }
                            }
                        }
                    }
                }
                "ACTION_ON_MATCH_SELECTED_BAR" -> {
                    // matchId -1 means the extra was missing, and a match for another sport type
                    // is ignored.
                    val matchId = intent.getLongExtra("matchId", -1)
                    val type = intent.getIntExtra("sportType", -1)
                    if (matchId != -1L && type == sportType) {
                        initMatchById(matchId)
                    }
                }
                "ACTION_ON_TIME_SELECTED" -> {
                    val flag = intent.getStringExtra("flag")
                    if (flag == this@FragmentBarEdit.hashCode().toString()) {
                        // Missing extras fall back to -1, which onTimeChanged and initActionUI
                        // treat as unset.
                        startTimeMillis = intent.getLongExtra("start", -1)
                        endTimeMillis = intent.getLongExtra("end", -1)
                        onTimeChanged()
                        initActionUI()
                    }
                }
                ACTION_BAR_AUTO_SAVE -> {
                    // Writes the text draft without a toast.
                    saveData(false)
                }
            }
        }
    }

    /**
     * Null ids are dropped; otherwise the loading indicator is shown before the request, which
     * closes it when it ends.
     */
    private fun initMatchById(matchId: Long?) {
        if (matchId == null) return
        activity.showLoading()
        getMatchInfo(matchId)
    }

    /**
     * Reads this sport type's draft string; callers read its fields with safe calls, so a null
     * result restores nothing.
     */
    private fun getSaveData(): JSONObject? {
        val strData = SpHelper.getStringValue(
            activity,
            KEY_SAVE_KEY + "_" + sportType
        )
        return JSON.parseObject(strData)
    }
}
