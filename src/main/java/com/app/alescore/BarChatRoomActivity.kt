/*
 * Runs the chat room of a ball bar. onCreate wires the match gallery, the input and its emoji
 * panel, and the reversed message list, then starts initNet and the polling loop. initNet loads
 * the bar detail and the first comments in parallel and rebuilds the list. The comments go first,
 * followed by the fixed barman-point, room-init and welcome rows, which the reversed layout draws
 * at the top. Every 3 seconds while the screen is active, startAutoRefresh adds new comments
 * through addMsg and refreshes the match cards stored in mainMap. doSend posts a comment and
 * inserts it locally, reacting to the server's result code; atUser, newMsgCount and active carry
 * state between these paths.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.databinding.ActBarChatRoomBinding
import com.app.alescore.databinding.ItemBarChatRoomBarmanPointBinding
import com.app.alescore.databinding.ItemBarChatRoomLeftMsgBinding
import com.app.alescore.databinding.ItemBarChatRoomMatchBinding
import com.app.alescore.databinding.ItemBarChatRoomRightMsgBinding
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.app.alescore.fragment.FragmentMainFootballPage
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.bumptech.glide.Glide
import com.dxvs.android.R
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.gyf.immersionbar.ImmersionBar
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.JsonItemTypeDelegate
import unnamed.SpHelper

/***
 * 球吧聊天室
 */
class BarChatRoomActivity : DataBindingActivity<ActBarChatRoomBinding>() {
    companion object {
        /**
         * The welcome, room-init and barman-point rows are the same three rows the preview of the
         * room shows; the left and right rows are comments of others and of the user.
         */
        private const val MSG_TYPE_WELCOME = 1
        private const val MSG_TYPE_ROOM_INIT = 2
        private const val MSG_TYPE_BARMAN_POINT = 3
        private const val MSG_TYPE_LEFT = 4
        private const val MSG_TYPE_RIGHT = 5

        /**
         * barId may be null; it is passed as it is to the intent.
         */
        fun startActivity(context: Context, barId: String?) {
            val intent = Intent(context, BarChatRoomActivity::class.java)
            intent.putExtra("barId", barId)
            context.startActivity(intent)
        }
    }

    val barId by lazy {
        intent.getStringExtra("barId")
    }

    /**
     * The bar's detail (getBallBarPlanDetail); its memberId is the barman's.
     */
    var info: JSONObject? = null

    /**
     * The bar's matches by matchId, refreshed in place by the live-score and odds calls.
     */
    val mainMap = linkedMapOf<String, JSONObject>()

    /**
     * 0 shows every comment, 1 only the barman's.
     */
    var msgMode = 0

    /**
     * Stays null until initBQPanelView runs; that method assigns it the emoji-cell click handler.
     */
    var bqClick: View.OnClickListener? = null
    lateinit var adapter: MyAdapter
    private lateinit var matchAdapter: MatchAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var helper: PanelSwitchHelper? = null
    /**
     * Set by doAtUser. It is cleared when the input becomes blank or a send succeeds, and it is
     * sent with the next comment.
     */
    private var atUser: JSONObject? = null
    /**
     * The number of comments that arrived while the user was scrolled up; the new-message bar
     * shows it.
     */
    private var newMsgCount = 0
    /**
     * True from onResume until onStop; the polling loop fetches nothing while it is false.
     */
    private var active = false

    override fun getContentLayoutId(): Int {
        return R.layout.act_bar_chat_room
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .keyboardEnable(false)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { finish() }
        // Reporting needs a signed-in user; otherwise the login screen opens instead.
        dataBinding.reportIv.setOnClickListener {
            if (AppUtils.isRapidClick()) return@setOnClickListener
            if (activity.currentUser == null) {
                LoginActivity.openOnKeyLogin(activity)
                return@setOnClickListener
            }
            BarReportActivity.startActivity(activity, barId)
        }

        // The match cards scroll horizontally in a gallery that starts at card 0.
        GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL)
            .attach(dataBinding.matchRecycler, 0)
        matchAdapter = MatchAdapter()
        matchAdapter.bindToRecyclerView(dataBinding.matchRecycler)
        // The arrow toggles the card gallery and flips its icon to match.
        dataBinding.closeIv.setOnClickListener {
            if (dataBinding.matchRecycler.visibility == View.VISIBLE) {
                dataBinding.matchRecycler.visibility = View.GONE
                dataBinding.closeIv.setImageResource(R.mipmap.bottom_arrow)
            } else {
                dataBinding.matchRecycler.visibility = View.VISIBLE
                dataBinding.closeIv.setImageResource(R.mipmap.top_arrow)
            }
        }

        // The panel callbacks are actions bound to this activity. Scrolling outside the content is
        // off while a panel or the keyboard is open.
        helper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener {
                onKeyboard(ScrollToBottomAction(this@BarChatRoomActivity))
                onNone(ResetBqIconAction(this@BarChatRoomActivity))
                onPanel(PanelShowingAction(this@BarChatRoomActivity))
            }
            .contentScrollOutsideEnable(false)
            .logTrack(false)
            .build(false)

        dataBinding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // When characters are about to be removed with nothing inserted, the image spans
                // over that range are detached first.
                if (after == 0 && s is Spannable) {
                    val spans = s.getSpans(start, count + start, ImageSpan::class.java)
                    for (span in spans) {
                        s.removeSpan(span)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The send icon looks active only while the text has non-blank content.
                dataBinding.send.setImageResource(R.mipmap.icon_send_nor)
                if (s?.toString()?.trim()?.isNotEmpty() == true) {
                    dataBinding.send.setImageResource(R.mipmap.icon_send_wake)
                }
                // Clearing the input also drops the @ target, so the next comment is addressed to
                // no one.
                if (s?.toString()?.trim().isNullOrEmpty()) {
                    atUser = null
                }
            }
        })
        dataBinding.send.setOnClickListener { doSend() }
        // Returns true for every editor action, so the keyboard's action key never falls through
        // to the default handling.
        dataBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                doSend()
            }
            true
        }
        dataBinding.newMsgView.setOnClickListener {
            scrollBottom()
        }

        // The newest comment is item 0 and is drawn at the bottom.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, true)
        dataBinding.recyclerView.layoutManager = layoutManager
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Within the first two rows, which means at the bottom, the unread count is
                // cleared.
                if (layoutManager.findFirstVisibleItemPosition() <= 1) {
                    newMsgCount = 0
                    initNewMsgView()
                }
            }
        })
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)

        // Opens the filter menu with a fade from 0 to 1; the listener from an earlier hide is
        // removed first.
        dataBinding.actionRightIv.setOnClickListener {
            if (dataBinding.bottomActionView.visibility == View.VISIBLE) {
                hideBottomAction()
            } else {
                dataBinding.bottomActionView.alpha = 0f
                dataBinding.bottomActionView.visibility = View.VISIBLE
                dataBinding.bottomActionView.animate().alpha(1f).setListener(null).start()
            }
        }
        dataBinding.actionAll.setOnClickListener { changeMsgMode(0) }
        dataBinding.actionBarman.setOnClickListener { changeMsgMode(1) }
        dataBinding.actionPoint.setOnClickListener {
            hideBottomAction()
            // Jumps to the barman-point row. Nothing happens if the list has not been built yet.
            val index = adapter.data.indexOfFirst { it.getIntValue("itemType") == MSG_TYPE_BARMAN_POINT }
            if (index >= 0) {
                dataBinding.recyclerView.scrollToPosition(index)
            }
        }
        // INVISIBLE rather than VISIBLE, so the first tap on actionRightIv opens the menu.
        dataBinding.bottomActionView.visibility = View.INVISIBLE
        initActionUI()

        newMsgCount = 0
        initNewMsgView()
        dataBinding.bottomLayoutMute.visibility = View.GONE
        // The bottom overlay is set from the login and agreement state.
        checkInputForUser()

        // Pull-to-refresh reloads the detail and the whole list.
        dataBinding.refreshLayout.setOnRefreshListener {
            initNet()
        }
        AppUtils.startRefresh(dataBinding.refreshLayout)
        initNet()
        startAutoRefresh()
    }

    /**
     * The input state is checked again here, since the user may have logged in or accepted the
     * agreement on another screen.
     */
    override fun onResume() {
        super.onResume()
        active = true
        checkInputForUser()
    }

    override fun onStop() {
        super.onStop()
        active = false
    }

    /**
     * Fades the menu out; the listener object is what runs once the fade ends.
     */
    private fun hideBottomAction() {
        dataBinding.bottomActionView.animate().alpha(0f)
            .setListener(BarChatHideBottomActionListener(this)).start()
    }

    private fun changeMsgMode(mode: Int) {
        hideBottomAction()
        // Picking the current mode only closes the menu; any other mode recolours the options and
        // reloads the list through initNet.
        if (msgMode == mode) return
        msgMode = mode
        initActionUI()
        AppUtils.startRefresh(dataBinding.refreshLayout)
        initNet()
    }

    private fun initActionUI() {
        // The selected option is drawn blue and the other black.
        dataBinding.actionAll.setTextColor(if (msgMode == 0) 0xFF0082E0.toInt() else Color.BLACK)
        dataBinding.actionBarman.setTextColor(if (msgMode == 1) 0xFF0082E0.toInt() else Color.BLACK)
    }

    fun initNet() {
        // Both requests run at once on IO, and the results are used only after both finish.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val detail = async(Dispatchers.IO) {
                BallBarDetailRequest(this@BarChatRoomActivity).load()
            }
            val msgList = async(Dispatchers.IO) {
                InitMsgRequest(this@BarChatRoomActivity).load()
            }
            val data = detail.await()
            val list = msgList.await()
            // The spinner stops whether or not the requests returned data.
            AppUtils.stopRefresh(dataBinding.refreshLayout)
            // A failed detail request keeps the previous info, which the barman-point row below
            // still uses.
            if (data != null) {
                info = data
                initInfoUI(data)
            }
            val rows = ArrayList<JSONObject>()
            list?.let {
                // Copies the list and filters it before the rows are built.
                val msgs = ArrayList(it)
                msgs.removeAll(NewMsgFilter(this@BarChatRoomActivity))
                msgs.forEach { msg -> rows.add(toMsgRow(msg)) }
            }
            // Comments come first, so the newest sits at index 0 at the bottom. The reversed
            // layout draws the fixed rows above the oldest comment, with the welcome row at the
            // top.
            rows.add(buildBarmanPoint(info))
            rows.add(JSONObject().apply { put("itemType", MSG_TYPE_ROOM_INIT) })
            rows.add(JSONObject().apply { put("itemType", MSG_TYPE_WELCOME) })
            // Replaces every row, so earlier comments and unread counts are discarded.
            adapter.setNewData(rows)
            newMsgCount = 0
            initNewMsgView()
            scrollBottom()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initInfoUI(data: JSONObject) {
        Glide.with(activity)
            .load(data.getString("logo"))
            .error(R.mipmap.no_login_user_logo)
            .placeholder(R.mipmap.no_login_user_logo)
            .circleCrop()
            .into(dataBinding.barmanLogo)
        dataBinding.barmanNick.text = data.getString("name")
        dataBinding.barman.visibility = View.VISIBLE

        // Rebuilt from scratch on each load. Items without a matchVo are skipped, and a duplicate
        // matchId keeps only its last object in the map.
        mainMap.clear()
        val matchList = ArrayList<JSONObject>()
        val planMatchItem = data.getJSONArray("planMatchItem")
        if (planMatchItem != null) {
            for (i in 0 until planMatchItem.size) {
                val match = planMatchItem.getJSONObject(i)?.getJSONObject("matchVo") ?: continue
                // The map holds the same objects as the gallery list, so updates made through the
                // map show on the next redraw.
                mainMap[match.getString("matchId")] = match
                matchList.add(match)
            }
        }
        matchAdapter.setNewData(matchList)

        // An ended bar takes no more comments.
        if (data.getIntValue("barStatus") == 2) {
            dataBinding.bottomLayoutMute.visibility = View.VISIBLE
            dataBinding.muteTv.text = getString(R.string.bar_ended)
            dataBinding.muteIv.visibility = View.GONE
            hideAll()
        }
    }

    /**
     * Builds the barman-point row as two HTML strings. topContent lists one line per match joined
     * by <br/>, and bottomContent puts the label above personContent, using an empty string when
     * there is no detail.
     */
    private fun buildBarmanPoint(data: JSONObject?): JSONObject {
        val map = JSONObject()
        map["itemType"] = MSG_TYPE_BARMAN_POINT
        val sb = StringBuilder()
        val planMatchItem = data?.getJSONArray("planMatchItem")
        if (planMatchItem != null) {
            for (i in 0 until planMatchItem.size) {
                val match = planMatchItem.getJSONObject(i)?.getJSONObject("matchVo") ?: continue
                val dateStr = AppUtils.formatDate(
                    match.getLongValue("matchTimeInMillis"),
                    "${getString(R.string.date_format_3)} HH:mm"
                )
                if (i > 0) {
                    sb.append("<br/>")
                }
                sb.append("${match.getString("leagueName")} $dateStr ${match.getString("homeName")} vs ${match.getString("awayName")}")
            }
        }
        map["topContent"] = sb.toString()
        map["bottomContent"] =
            "${getString(R.string.barman_say_point)}<br/>${data?.getString("personContent") ?: ""}"
        return map
    }

    /**
     * Changes the item in place: a comment is a right row only when a user is signed in and the
     * comment's memberId equals theirs. Signed out, every comment is a left row.
     */
    private fun toMsgRow(msg: JSONObject): JSONObject {
        val userId = activity.currentUser?.getLongValue("memberId")
        msg["itemType"] = if (userId != null && userId == msg.getLongValue("memberId")) {
            MSG_TYPE_RIGHT
        } else {
            MSG_TYPE_LEFT
        }
        return msg
    }

    /**
     * Self-rescheduling 3000 ms tick: new comments, and while the room has matches their live
     * scores and odds. Nothing is fetched while the screen is not active.
     */
    private fun startAutoRefresh() {
        // The chain of posts stops only once the activity is finishing or destroyed. While
        // inactive it keeps rescheduling but fetches nothing.
        if (isDestroyed || isFinishing) return
        if (active) {
            getNewMsgNet()
            // The match calls run only when the bar has matches.
            if (mainMap.isNotEmpty()) {
                getMatchListLiveScoreNet()
                getMatchChangeOddsNet()
            }
        }
        // Posted on the main thread through a view, so each tick starts 3000 ms after the previous
        // tick was scheduled.
        dataBinding.refreshLayout.postDelayed({
            startAutoRefresh()
        }, 3000)
    }

    private fun getNewMsgNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val list = async(Dispatchers.IO) {
                NewMsgRequest(this@BarChatRoomActivity).load()
            }.await()
            // A null or empty result adds nothing.
            if (!list.isNullOrEmpty()) {
                val msgs = ArrayList(list)
                msgs.removeAll(NewMsgFilter(this@BarChatRoomActivity))
                addMsg(msgs)
            }
        }
    }

    private fun isFootballBar(): Boolean {
        // Any sportType other than 2 counts as football, including when info is still null.
        return info?.getIntValue("sportType") != 2
    }

    private fun getMatchListLiveScoreNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            // The holder receives the request made on IO, so it can be cancelled from the
            // completion handler.
            val ref = Ref.ObjectRef<HttpCall?>()
            // Read once on the main thread before the IO block runs.
            val football = isFootballBar()
            val wq = async(Dispatchers.IO) {
                if (football) {
                    MatchListLiveScoreRefresher(this@BarChatRoomActivity, ref).refresh()
                } else {
                    fetchBKMatchLiveScore(this@BarChatRoomActivity)
                }
            }
            // If the job is cancelled, for example when the lifecycle scope ends, the request
            // still in flight is cancelled too.
            wq.invokeOnCompletion {
                if (wq.isCancelled) {
                    ref.element?.cancel()
                }
            }
            // A true result redraws all cards from the objects in mainMap.
            if (wq.await()) {
                matchAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun getMatchChangeOddsNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val ref = Ref.ObjectRef<HttpCall>()
            val football = isFootballBar()
            val wq = async(Dispatchers.IO) {
                if (football) {
                    fetchMatchChangeOdds(this@BarChatRoomActivity, ref)
                } else {
                    fetchBKMatchChangeOdds(this@BarChatRoomActivity, ref)
                }
            }
            // Same cancel pattern as the live-score call, handled by a separate handler class.
            wq.invokeOnCompletion(BKMatchChangeOddsCancelHandler(wq, ref))
            if (wq.await()) {
                matchAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * New comments come newest first and go to the bottom of the list. When the user has scrolled
     * up they are counted in the new-message bar instead of scrolling the list.
     */
    fun addMsg(list: List<JSONObject>) {
        // An empty list changes nothing.
        if (list.isEmpty()) return
        val rows = list.map { toMsgRow(it) }
        // Keeps the list's order at the front. Example: with rows [c, b] and new [e, d], the rows
        // become [e, d, c, b], so e shows at the bottom.
        adapter.data.addAll(0, rows)
        // The insert position is offset by the header count, since the data index and the adapter
        // position differ by that amount.
        adapter.notifyItemRangeInserted(adapter.headerLayoutCount, rows.size)
        // Past the third row the user is reading older comments, so the list stays where it is and
        // the count grows.
        if (layoutManager.findFirstVisibleItemPosition() > 2) {
            newMsgCount += list.size
            initNewMsgView()
        } else {
            newMsgCount = 0
            initNewMsgView()
            scrollBottom()
        }
    }

    private fun initNewMsgView() {
        // The visibility is set to INVISIBLE, not GONE, when the count is 0, so the bar keeps its
        // space.
        dataBinding.newMsgTv.text = String.format(getString(R.string.new_message_hint), newMsgCount)
        dataBinding.newMsgView.visibility = if (newMsgCount > 0) View.VISIBLE else View.INVISIBLE
    }

    fun scrollBottom() {
        try {
            // In the reversed list, position 0 is the bottom.
            dataBinding.recyclerView.scrollToPosition(0)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun checkLogin() {
        if (TextUtils.isEmpty(token)) {
            LoginActivity.openOnKeyLogin(activity)
        }
    }

    /**
     * The overlay has three states. Signed in and agreed, it is hidden and typing works. Signed in
     * but not agreed, tapping it opens the agreement dialog. Signed out, tapping it opens login.
     */
    fun checkInputForUser() {
        if (AppUtils.isNotEmptyText(token)) {
            if (SpHelper.getBooleanPref(activity, "agree_publish_agreement")) {
                dataBinding.bottomLayoutNoLogin.visibility = View.GONE
            } else {
                dataBinding.bottomLayoutNoLogin.visibility = View.VISIBLE
                dataBinding.bottomLayoutNoLogin.setOnClickListener {
                    if (AppUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    UI.showChatPublishAgreementDialog(activity, CheckInputForUserAgreeAction(this))
                }
            }
        } else {
            dataBinding.bottomLayoutNoLogin.visibility = View.VISIBLE
            dataBinding.bottomLayoutNoLogin.setOnClickListener { checkLogin() }
        }
    }

    /**
     * Hides the keyboard and resets the panel helper, used when the room can no longer take
     * comments.
     */
    private fun hideAll() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(dataBinding.editText.windowToken, 0)
        helper?.resetState()
    }

    private fun doSend() {
        if (AppUtils.isClickTooFrequent(1000)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            checkLogin()
            return
        }
        val content = dataBinding.editText.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            return
        }
        val at = atUser
        var text = AppUtils.toMessageText(dataBinding.editText.text) ?: return
        if (at != null && text.startsWith("@")) {
            text = text.removePrefix("@${at.getString("name")}").trim()
        }
        // Text that was only the @ prefix sends nothing.
        if (text.isEmpty()) return
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val json = async(Dispatchers.IO) {
                requestBallBarComment(this@BarChatRoomActivity, text, at)
            }.await()
            // A null result means the request failed, and the text stays in the input.
            if (json == null) {
                showToast(getString(R.string.send_fail_hint))
                return@launch
            }
            when (json.getIntValue("code")) {
                1 -> {
                    dataBinding.editText.setText("")
                    atUser = null
                    // Shown at once; the record id keeps the next poll from fetching it again.
                    val user = activity.currentUser
                    val msg = JSONObject()
                    // recordId is null when the response has no data object.
                    msg["recordId"] = json.getJSONObject("data")?.getLong("recordId")
                    msg["memberId"] = user?.getLongValue("memberId")
                    msg["name"] = user?.getString("nickName")
                    msg["logo"] = user?.getString("logo")
                    msg["vipLevel"] = user?.getIntValue("vipLevel")
                    msg["content"] = text
                    msg["atUserName"] = at?.getString("name")
                    addMsg(listOf(msg))
                }

                // The user is muted in this bar.
                15 -> {
                    dataBinding.bottomLayoutMute.visibility = View.VISIBLE
                    dataBinding.muteTv.text = getString(R.string.mute_hint)
                    dataBinding.muteIv.visibility = View.VISIBLE
                    hideAll()
                }

                // The input keeps its text so the flagged words can be edited.
                16 -> {
                    showToast(getString(R.string.sensitive_words_toast))
                }

                else -> {
                    showToast(json.getString("msg"))
                }
            }
        }
    }

    /**
     * addBQ stores the code "[:name]" and its resource id when the name has a resource. Otherwise
     * it stores the bare name with a null res.
     */
    private fun addBQ(list: ArrayList<JSONObject>, name: String) {
        val code = "[:$name]"
        val id = AppUtils.expressionResIds[name]
        JSONObject().apply {
            if (id == null) {
                put("code", name)
            } else {
                put("code", code)
            }
            put("res", id)
            list.add(this)
        }
    }

    /**
     * Each page holds 28 cells, 4 rows of 7. Page 0 has 27 emoji and page 1 has 23 plus four
     * blanks, so the delete key always lands in the last cell.
     */
    private fun getBQData(position: Int): List<JSONObject> {
        val list = ArrayList<JSONObject>()
        val delId = R.mipmap.clear_icon
        if (position == 0) {
            addBQ(list, "expression_happy")
            addBQ(list, "expression_tears")
            addBQ(list, "expression_angry")
            addBQ(list, "expression_gosh")
            addBQ(list, "expression_nosebleed")
            addBQ(list, "expression_what")
            addBQ(list, "expression_stareye")
            addBQ(list, "expression_struggle")
            addBQ(list, "expression_nose")
            addBQ(list, "expression_um")
            addBQ(list, "expression_wake")
            addBQ(list, "expression_smirk")
            addBQ(list, "expression_vomit")
            addBQ(list, "expression_fierce")
            addBQ(list, "expression_naughty")
            addBQ(list, "expression_curse")
            addBQ(list, "expression_blowkiss")
            addBQ(list, "expression_cool")
            addBQ(list, "expression_surprise")
            addBQ(list, "expression_football")
            addBQ(list, "expression_basketball")
            addBQ(list, "expression_cornerkick")
            addBQ(list, "expression_penaltykick")
            addBQ(list, "expression_missedpenalty")
            addBQ(list, "expression_yellowcard")
            addBQ(list, "expression_redcard")
            addBQ(list, "expression_cheers")
        } else {
            addBQ(list, "expression_pray")
            addBQ(list, "expression_wave")
            addBQ(list, "expression_applaud")
            addBQ(list, "expression_like")
            addBQ(list, "expression_weak")
            addBQ(list, "expression_fist")
            addBQ(list, "expression_verticalfinger")
            addBQ(list, "expression_six")
            addBQ(list, "expression_strong")
            addBQ(list, "expression_size")
            addBQ(list, "expression_trophy")
            addBQ(list, "expression_bomb")
            addBQ(list, "expression_puppy")
            addBQ(list, "expression_ninja")
            addBQ(list, "expression_hurt")
            addBQ(list, "expression_exhale")
            addBQ(list, "expression_sleep")
            addBQ(list, "expression_angel")
            addBQ(list, "expression_cold")
            addBQ(list, "expression_uncomfortable")
            addBQ(list, "expression_fmk")
            addBQ(list, "expression_laugh")
            addBQ(list, "expression_demon")
            addBQ(list, "")
            addBQ(list, "")
            addBQ(list, "")
            addBQ(list, "")
        }
        JSONObject().apply {
            put("code", "sys_delete")
            put("res", delId)
            list.add(this)
        }
        return list
    }

    fun initBQPanelView(view: PanelView) {
        // Delete removes the selected range, or when nothing is selected the one character before
        // the cursor. A cursor at position 0 does nothing.
        bqClick = View.OnClickListener label@{ r ->
            val jsonObject = r.tag as JSONObject
            val et: EditText = dataBinding.editText
            val code = jsonObject.getString("code")
            if (AppUtils.isNotEmptyText(code)) {
                if ("sys_delete" == code) {
                    if (et.selectionEnd <= 0 || et.selectionStart < 0) {
                        return@label
                    }
                    if (et.selectionEnd > et.selectionStart) {
                        et.text.replace(et.selectionStart, et.selectionEnd, "")
                    } else {
                        et.text.delete(et.selectionEnd - 1, et.selectionEnd)
                    }
                } else {
                    val span = AppUtils.parseEmoji(activity, code)
                    // An emoji replaces the selection, or is inserted at the cursor. With no
                    // selection it is appended and the cursor moves to the end.
                    if (et.selectionEnd >= 0 && et.selectionStart >= 0) {
                        et.text.replace(et.selectionStart, et.selectionEnd, span)
                    } else {
                        et.text.append(span)
                        Selection.setSelection(et.text, et.text.length)
                    }
                }
            }
        }
        val viewPager = view.findViewById<ViewPager>(R.id.bqViewPager)
        // Two fixed pages. Each page is a new seven-column grid built on demand and removed when
        // the pager destroys it.
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return 2
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                if (`object` is View) {
                    container.removeView(`object`)
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = RecyclerView(activity)
                recyclerView.layoutManager = GridLayoutManager(
                    activity,
                    7,
                    RecyclerView.VERTICAL, false
                )
                BqPanelAdapter(viewPager, this@BarChatRoomActivity, getBQData(position))
                    .bindToRecyclerView(recyclerView)
                container.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return recyclerView
            }
        }
        view.findViewById<ViewPagerIndicator>(R.id.bqViewPagerIndicator).setViewPager(viewPager)
    }

    /**
     * Tapping another user's avatar addresses the next comment to them.
     */
    private fun doAtUser(msg: JSONObject) {
        // Signed-out users are sent to login. Otherwise the input is replaced with "@name ", the
        // cursor goes to the end, and the keyboard opens.
        if (activity.currentUser == null) {
            checkLogin()
            return
        }
        val user = JSONObject()
        user["memberId"] = msg.getLongValue("memberId")
        user["name"] = msg.getString("name")
        atUser = user
        val text = SpannableStringBuilder("@${msg.getString("name")} ")
        dataBinding.editText.text = text
        Selection.setSelection(dataBinding.editText.text, dataBinding.editText.text.length)
        helper?.toKeyboardState(false)
    }

    /**
     * Maps each row's itemType to its layout. The welcome and room-init rows are static layouts
     * that convertItem leaves untouched.
     */
    inner class MyAdapter : BindingAdapter() {
        init {
            JsonItemTypeDelegate<JSONObject>().apply {
                registerItemType(MSG_TYPE_WELCOME, R.layout.item_bar_chat_room_welcome)
                registerItemType(MSG_TYPE_ROOM_INIT, R.layout.item_bar_chat_room_init)
                registerItemType(MSG_TYPE_BARMAN_POINT, R.layout.item_bar_chat_room_barman_point)
                registerItemType(MSG_TYPE_LEFT, R.layout.item_bar_chat_room_left_msg)
                registerItemType(MSG_TYPE_RIGHT, R.layout.item_bar_chat_room_right_msg)
            }.also(::setMultiTypeDelegate)
        }

        /**
         * Only left rows set this listener and tag, so users cannot address themselves.
         */
        private val userClick = View.OnClickListener {
            if (AppUtils.isFastDoubleClick()) return@OnClickListener
            doAtUser(it.tag as JSONObject)
        }

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            when (helper.itemViewType) {
                MSG_TYPE_BARMAN_POINT -> {
                    (helper.dataBinding as? ItemBarChatRoomBarmanPointBinding)?.let {
                        it.topTextView.text = Html.fromHtml(item.getString("topContent"))
                        // HTML ignores plain newlines, so they are turned into <br/> to keep
                        // personContent's line breaks.
                        it.bottomTextView.text =
                            Html.fromHtml(item.getString("bottomContent").replace("\n", "<br/>"))
                    }
                }

                MSG_TYPE_LEFT -> {
                    (helper.dataBinding as? ItemBarChatRoomLeftMsgBinding)?.apply {
                        vipUserLogo.refresh(true, item.getString("logo"), item.getBooleanValue("vipFlag"))
                        vipUserLogo.tag = item
                        vipUserLogo.setOnClickListener(userClick)
                        userNick.text = item.getString("name")
                        // A missing vipLevel shows as Lv0.
                        levelTv.text = "Lv${item.getIntValue("vipLevel")}"
                        App.setLevelBackground(activity, levelTv, R.drawable.shape_c_2_e1f3ff, item.getIntValue("vipLevel"))
                        barman.visibility = if (isBarman(item)) View.VISIBLE else View.GONE
                        messageTv.text = buildContent(item)
                    }
                }

                MSG_TYPE_RIGHT -> {
                    (helper.dataBinding as? ItemBarChatRoomRightMsgBinding)?.apply {
                        vipUserLogo.refresh(true, item.getString("logo"), item.getBooleanValue("vipFlag"))
                        userNick.text = item.getString("name")
                        levelTv.text = "Lv${item.getIntValue("vipLevel")}"
                        App.setLevelBackground(activity, levelTv, R.drawable.shape_c_2_e1f3ff, item.getIntValue("vipLevel"))
                        barman.visibility = if (isBarman(item)) View.VISIBLE else View.GONE
                        messageTv.text = buildContent(item)
                    }
                }

                else -> {}
            }
        }

        private fun isBarman(item: JSONObject): Boolean {
            // This stays false until info has loaded, so no badge appears before then.
            return info != null && item.getLongValue("memberId") == info!!.getLongValue("memberId")
        }

        /**
         * buildContent puts the @ name first as a styled span, followed by the content with emoji
         * codes turned into images.
         */
        private fun buildContent(item: JSONObject): CharSequence {
            val sb = SpannableStringBuilder()
            val atName = item.getString("atUserName")
            if (!atName.isNullOrEmpty()) {
                val at = SpannableStringBuilder("@$atName ")
                at.setSpan(BarChatLinkSpan(), 0, at.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                sb.append(at)
            }
            sb.append(AppUtils.parseEmoji(activity, item.getString("content")))
            return sb
        }
    }

    inner class MatchAdapter : BindingAdapter(R.layout.item_bar_chat_room_match) {
        /**
         * Each card takes 90% of the screen width, so the next card shows at the edge of the
         * gallery.
         */
        private val itemWidth: Int = (AppUtils.getScreenWidth(activity) * 0.9).toInt()

        /**
         * The card's tag holds its match. The bar's sport decides which detail screen opens.
         */
        private val matchClick = View.OnClickListener {
            if (AppUtils.isRapidClick()) return@OnClickListener
            val item = it.tag as JSONObject
            if (isFootballBar()) {
                FBMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
            } else {
                BKMatchInfoActivity.startActivity(activity, item.getLongValue("matchId"))
            }
        }

        /**
         * Splits on ";" and takes the entry at the index; a null string or too few entries gives
         * "-". Example: "a;b;c" with index 1 gives "b".
         */
        private fun oddsField(odds: String?, index: Int): String {
            return try {
                odds!!.split(";")[index]
            } catch (e: Exception) {
                "-"
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convertItem(helper: BindingHolder, item: JSONObject) {
            (helper.dataBinding as? ItemBarChatRoomMatchBinding)?.apply {
                // The width is set on every bind, since the layout's own width is not used.
                itemMain.layoutParams.width = itemWidth
                itemMain.tag = item
                itemMain.setOnClickListener(matchClick)
                leagueName.text = item.getString("leagueName")
                timeTv.text = AppUtils.formatDate(item.getLongValue("matchTimeInMillis"), "HH:mm")
                homeName.text = item.getString("homeName")
                Glide.with(activity).load(item.getString("homeLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(homeLogo)
                awayName.text = item.getString("awayName")
                Glide.with(activity).load(item.getString("awayLogo"))
                    .error(R.mipmap.fb_team_default)
                    .placeholder(R.mipmap.fb_team_default)
                    .into(awayLogo)
                val homeRank = item.getString("homeRank")
                this.homeRank.text = if (homeRank.isNullOrEmpty()) "" else "[${homeRank}]"
                val awayRank = item.getString("awayRank")
                this.awayRank.text = if (awayRank.isNullOrEmpty()) "" else "[${awayRank}]"
                // Recycled cards may carry views shown earlier, so these are reset to hidden on
                // every bind.
                homeHuangPai.visibility = View.GONE
                homeHongPai.visibility = View.GONE
                awayHuangPai.visibility = View.GONE
                awayHongPai.visibility = View.GONE
                homeHalfScore.visibility = View.GONE
                awayHalfScore.visibility = View.GONE
                animTv.visibility = View.GONE

                // A missing status reads as 0.
                val status = item.getIntValue("status")
                // Score entry 1 is the football full-time score and entry 5 the basketball total,
                // each "home:away".
                val football = isFootballBar()
                val localStatus = if (football) {
                    statusTv.text = FragmentMainFootballPage.getStatusText(activity, status)
                    FragmentMainFootballPage.toLocalStatus(status)
                } else {
                    statusTv.text = FragmentMainBasketballPage.getStatusText(activity, status)
                    FragmentMainBasketballPage.toLocalStatus(status)
                }
                // Local status 1 hides both scores; every other status shows them.
                if (localStatus == 1) {
                    homeFullScore.visibility = View.GONE
                    awayFullScore.visibility = View.GONE
                } else {
                    // If parsing fails the score shows 0:0, and getOrElse covers an entry with no
                    // colon.
                    val score = try {
                        item.getJSONArray("score").getString(if (football) 1 else 5).split(":")
                    } catch (e: Exception) {
                        listOf("0", "0")
                    }
                    homeFullScore.visibility = View.VISIBLE
                    awayFullScore.visibility = View.VISIBLE
                    homeFullScore.text = score.getOrElse(0) { "0" }
                    awayFullScore.text = score.getOrElse(1) { "0" }
                    // A football match with local status 0 shows elapsedTime in place of the
                    // status text.
                    if (localStatus == 0 && football) {
                        statusTv.text = item.getString("elapsedTime")
                    }
                }
                // The handicap line comes from oddsAsia for football and from oddsLet for
                // basketball; the other two lines use the same fields for both sports.
                val let = if (football) item.getString("oddsAsia") else item.getString("oddsLet")
                yaPan01.text = oddsField(let, 0)
                yaPan02.text = oddsField(let, 1)
                yaPan03.text = oddsField(let, 2)
                ouPei01.text = oddsField(item.getString("oddsEurope"), 0)
                ouPei02.text = oddsField(item.getString("oddsEurope"), 1)
                ouPei03.text = oddsField(item.getString("oddsEurope"), 2)
                daXiaoQiu01.text = oddsField(item.getString("bigsmall"), 0)
                daXiaoQiu02.text = oddsField(item.getString("bigsmall"), 1)
                daXiaoQiu03.text = oddsField(item.getString("bigsmall"), 2)
            }
        }
    }
}
