/*
 * Runs a live chat room screen whose rows are JSON objects, each shown by a layout chosen from its
 * "ctType" field. When the page is first shown, it fetches room info on a background thread and
 * then opens a WebSocket built from the returned domain and roomId. The fields room, client and
 * retryCount are shared by doConnect, createNewClient, doError and the refresh row: they choose
 * between a full refetch, a new socket or a reconnect, and after a fixed number of retries they
 * show a failure row. Outgoing text is first posted through Net.sendNet, and only the text the
 * server returns is sent over the socket and echoed locally. Around the chat it slides VIP entry
 * banners through five fixed slots, scrolls a notice line, and drives an emoji panel with
 * PanelSwitchHelper. It also shows reply, report and block popups and a dismissible banner list
 * loaded from the network.
 */
package com.app.alescore.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BarInfoActivity
import com.app.alescore.BarmanHomeActivity
import com.app.alescore.BaseActivity
import com.app.alescore.EditUserNickActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.FChatRoomNoTranslateBinding
import com.app.alescore.util.App
import com.app.alescore.util.Net
import com.app.alescore.util.UI
import com.app.alescore.widget.VipUserLogo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.MultiTypeDelegate
import com.dxvs.android.R
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.panel.PanelView
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator
import com.zyyoona7.popup.EasyPopup
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.enums.ReadyState
import org.java_websocket.handshake.ServerHandshake
import unnamed.AppUtils
import unnamed.DeviceUtils
import unnamed.SpHelper
import unnamed.TextViewUtils
import unnamed.ToastUtils
import unnamed.ViewImageSpan

/**
 * Built through newInstance so that onCreate finds "id" and "roomType" in the arguments. All view
 * work starts in onViewCreated, and the network connection waits until onFirstUserVisible.
 */
class FragmentChatRoomNoTranslate : DataBindingFragment<FChatRoomNoTranslateBinding>() {
    companion object {
        const val KEY_CHAT_LANG = "chatLang"
        /**
         * Preference flag read by checkInputForUser; when it is true, the overlay that blocks the
         * input bar stays hidden for a logged-in user.
         */
        const val KEY_AGREE_PUBLISH_AGREEMENT = "agree_publish_agreement"

        @JvmStatic
        fun newInstance(id: Long, roomType: Int): FragmentChatRoomNoTranslate {
            val fragment = FragmentChatRoomNoTranslate()
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("roomType", roomType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Room or match id from the arguments. The vote queries, vote share requests and vote layout
     * filling in this class all pass it on.
     */
    internal var id: Long = 0

    /**
     * Stays 1 until onCreate overwrites it from the arguments.
     */
    var roomType = 1
    /**
     * Pixel offset of the first banner slot from the top. A banner leaving the screen also drifts
     * up by this distance while it fades.
     */
    private val topOffset by lazy { AppUtils.dpToPx(activity, 16f) }
    /**
     * Vertical distance between banner slots; slot i sits at itemViewHeight * i + topOffset, so
     * slot 2 is 58 * 2 + 16 = 132 dp from the top.
     */
    private val itemViewHeight by lazy { AppUtils.dpToPx(activity, 58f) }
    /**
     * Duration in milliseconds shared by the banner slide-in, slot move and fade-out animations.
     */
    private val animTime = 500L

    /**
     * Queue of VIP entry messages waiting for a banner. tryAddComeIn adds to it and drains it in
     * the same call.
     */
    private val comeInList = ArrayList<JSONObject>()
    /**
     * Room info from the last successful request; null means the next connect attempt must fetch
     * it again. doError uses it to pick between a full doConnect and only a new socket.
     */
    private var room: JSONObject? = null
    /**
     * The current socket. createNewClient closes any previous one before replacing it, and
     * closeClient sets this back to null.
     */
    private var client: ChatSocketClient? = null
    /**
     * Marquee animator for the single-line notice, created in onViewCreated; reading it before
     * then throws because it is lateinit.
     */
    lateinit var anim: ValueAnimator
    /**
     * Counts doError calls: at 3 the failure row appears, below 3 another attempt is made, and
     * above 3 the socket is closed.
     */
    var retryCount = 0

    /**
     * Keyboard and emoji panel switcher built in onViewCreated; every use goes through ?. so calls
     * made before that do nothing.
     */
    private var helper: PanelSwitchHelper? = null

    lateinit var adapter: MyAdapter
    private lateinit var adapterGG: GGAdapter
    private lateinit var layoutManager: LinearLayoutManager
    var bqClick: View.OnClickListener? = null
    /**
     * Number of messages that arrived while the list was scrolled away from the bottom. It is
     * shown in the floating new-message bar and reset once the user is back near the end.
     */
    private var newMsgCount = 0
    /**
     * History messages still waiting to be appended one by one by nextAddMsg. While it is not
     * empty, the user's own sent messages are queued behind it instead of being shown at once.
     */
    val historyList = ArrayList<JSONObject>()
    /**
     * Reply target chosen in the user action popup; afterTextChanged clears it as soon as the
     * input becomes blank.
     */
    private var atUser: JSONObject? = null
    private var muteData: JSONObject? = null//被禁言数据,如果未被禁言则为空

    /**
     * Handed to UI.fillVoteLayout; it requests share info for this room id and gives the vote
     * layout to the callback that handles the result.
     */
    private val voteShareClick: (ConstraintLayout) -> Unit = { voteContentLayout ->
        Net.getVoteShareInfo(activity, id, VoteShareClickCallback(this, voteContentLayout))
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_chat_room_no_translate
    }

    /**
     * Reads the arguments before any view exists, so id is set by the time the view and the
     * network calls use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = args
        id = args.getLong("id")
        roomType = args.getIntValue("roomType")
    }

    /**
     * Shuts the socket through closeClient, which switches auto reconnect off before closing and
     * then drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        closeClient()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun doConnect(loadHistory: Boolean = true) {
        ToastUtils.log("doConnect:${loadHistory}============================")
        val connectMsg = JSONObject()
        connectMsg["ctType"] = 20
        connectMsg["ct"] = getStringSafe(R.string.connecting_hint)
        adapter.addData(connectMsg)
        scrollBottom()
        // Runs in the fragment's lifecycleScope, so the request is cancelled with the fragment;
        // uncaught errors go to the shared handler instead of crashing.
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                fetchChatRoomInfo(loadHistory)
            }
            val json = deferred.await()
            if (json != null) {
                val code = json.getIntValue("code")
                if (code == 1) {
                    val data = json.getJSONObject("data")
                    if (data != null) {
                        room = data
                        createNewClient(data, loadHistory)
                    }
                } else {
                    // Codes 15 to 23 each map to one fixed hint; for example, code 19 becomes the
                    // match_wait_hint text. A code in this range that is not listed leaves "ct"
                    // unset.
                    if (code in 15..23) {
                        // With no room loaded yet, the list holds only status rows such as
                        // "connecting", so it is emptied. With an earlier room, the chat already
                        // shown is kept.
                        if (room == null) {
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                        }
                        // ctType 22 is drawn by item_chat_room_22 as a plain text row.
                        // clearConnectMsg does not remove it.
                        val tipsMsg = JSONObject()
                        tipsMsg["ctType"] = 22
                        when (code) {
                            15 -> tipsMsg["ct"] =
                                getStringSafe(R.string.banned_hint)

                            16 -> tipsMsg["ct"] =
                                getStringSafe(R.string.sensitive_words_toast)

                            17 -> tipsMsg["ct"] =
                                getStringSafe(R.string.full_chatroom_hint)

                            18 -> tipsMsg["ct"] =
                                getStringSafe(R.string.chat_connecting_hint)

                            19 -> tipsMsg["ct"] =
                                getStringSafe(R.string.match_wait_hint)

                            20 -> tipsMsg["ct"] =
                                getStringSafe(R.string.chatroom_early_hint)

                            21 -> tipsMsg["ct"] =
                                getStringSafe(R.string.chatroom_late_hint)

                            22 -> tipsMsg["ct"] =
                                getStringSafe(R.string.chatroom_wait_hint)

                            23 -> tipsMsg["ct"] =
                                getStringSafe(R.string.chatroom_close_hint)
                        }
                        adapter.addData(tipsMsg)
                        scrollBottom()
                        // Swaps the typing bar for the mute bar, shown with the disabled text and
                        // no icon. hideAll then closes the keyboard and any open panel.
                        dataBinding.bottomLayoutConnectFail.visibility = View.GONE
                        dataBinding.bottomLayoutMute.visibility = View.VISIBLE
                        dataBinding.muteTv.text = getStringSafe(R.string.chatroom_disable_hint)
                        dataBinding.muteIv.visibility = View.GONE
                        hideAll()
                    } else {
                        if (room == null) {
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                        }

                        // The server's own message text is shown as it is; if "msg" is missing,
                        // the row's "ct" is null.
                        val errorTip = json.getString("msg")
                        val tipsMsg = JSONObject()
                        tipsMsg["ctType"] = 22
                        tipsMsg["ct"] = errorTip
                        adapter.addData(tipsMsg)
                        scrollBottom()
                        dataBinding.bottomLayoutConnectFail.visibility = View.GONE
                        dataBinding.bottomLayoutMute.visibility = View.VISIBLE
                        dataBinding.muteTv.text = getStringSafe(R.string.chatroom_disable_hint)
                        dataBinding.muteIv.visibility = View.GONE
                        hideAll()
                    }
                }
            } else {
                // notifyConnectFail works on the binding and the adapter; any exception it throws
                // is swallowed here.
                try {
                    notifyConnectFail()
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Each call adds one to retryCount and, after 3 seconds on the main thread, acts on the new
     * count. With a fresh count, the first failure retries silently, the second adds a
     * "disconnected" row and retries, and the third shows the failure row without retrying. A
     * failed reconnect calls doError again, so it uses up the next count.
     */
    fun doError() {
        retryCount++
        ToastUtils.log("retry:${retryCount}==================")
        // Uses the main dispatcher because the adapter, the binding and the client fields are
        // touched after the delay.
        lifecycleScope.launch(Dispatchers.Main) {
            //延时3s后重连
            delay(3000)
            if (retryCount == 3) {
                try {
                    notifyConnectFail()
                } catch (ex: Exception) {
                }
            } else if (retryCount < 3) {
                if (retryCount == 2) {
                    val noticeErrorMsg = JSONObject()
                    noticeErrorMsg["ctType"] = 20
                    try {
                        noticeErrorMsg["ct"] =
                            getStringSafe(R.string.disconnected_hint)
                    } catch (e: Exception) {
                    }
                    adapter.addData(noticeErrorMsg)
                    scrollBottom()
                }
                // Retry path: with no room, refetch everything with history; with a room but no
                // socket, open a new socket without history; otherwise ask the existing socket to
                // reconnect.
                if (room == null) {
                    doConnect(true)
                } else if (client == null) {
                    createNewClient(room!!, false)
                } else {
                    ToastUtils.log("reconnect:${retryCount}==================")
                    try {
                        client!!.reconnect()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        try {
                            doError()
                        } catch (ex: Exception) {
                        }
                    }
                }
            } else {
                // More than 3 failures: the socket is closed. Unlike closeClient, this does not
                // change the auto reconnect flag or clear the field.
                try {
                    client?.close()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds the socket address from the room's "domain" and "roomId", the user token or the
     * device id, the app language and the chat language. It closes any existing client, creates a
     * new one with auto reconnect on and the history flag set, and starts connecting. If connect
     * throws, the error goes to doError so the retry counter advances.
     */
    private fun createNewClient(room: JSONObject, loadHistory: Boolean) {
        val domain = room.getString("domain")
        // A logged-out user connects with the device id in the token path segment.
        val token = if (TextUtils.isEmpty(token)) {
            DeviceUtils.getDeviceId(activity)
        } else {
            token
        }
        val roomId = room.getString("roomId")
        val chatLang = getChatLang()
        val language = SpHelper.getLanguage(activity)
        val uri = String.format(
            "ws://%s/chatroomServer/%s/%s/%s?chatLang=%s",
            domain,
            token,
            roomId,
            language,
            chatLang
        )
        // the token is masked before logging
        ToastUtils.log(
            String.format(
                "ws://%s/chatroomServer/%s/%s/%s?chatLang=%s",
                domain,
                "***",
                roomId,
                language,
                chatLang
            )
        )
        val uriLink = URI.create(uri)
        // Closing first keeps only one socket alive; closeClient turns off auto reconnect on the
        // old one before closing it.
        if (client != null) {
            ToastUtils.log("closeOldClient:==================")
            closeClient()
        }
        client = NewChatSocketClient(uriLink, this, room)

        client!!.setAutoReconnect(true)
        client!!.setLoadHistory(loadHistory)
        ToastUtils.log("new client connecting====================")
        try {
            // Java-WebSocket's lost-connection check interval, in seconds.
            client!!.connectionLostTimeout = 4
            // connect() returns at once; Java-WebSocket runs the handshake and reading on its own
            // thread, so the outcome arrives through the client's callbacks.
            client!!.connect()
        } catch (ex: Exception) {
            ex.printStackTrace()
            try {
                doError()
            } catch (ex: Exception) {
            }
        }
    }

    fun onOpenSuccess() {
    }

    /**
     * Runs on every later visibility once the first one has been handled: it refreshes the input
     * overlay for the current login state and closes the keyboard and panel.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (!needCallFirstVisible) {
            checkInputForUser()
            hideAll()
        }
    }

    /**
     * Hides the soft keyboard using the input field's window token, then returns the panel
     * switcher to its idle state so the emoji panel closes too.
     */
    private fun hideAll() {
        val view: View = dataBinding.editText
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        helper?.resetState()
    }

    /**
     * The room connection and the banner list are requested only when the page is first shown, not
     * when it is created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        doConnect(true)
        initAdvertisingNet()
    }

    /**
     * Loads the banner list on the IO dispatcher. A null result leaves the current list untouched,
     * while a result replaces it completely.
     */
    private fun initAdvertisingNet() {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                Net.loadAdvertisingNet(activity)
            }
            val array = deferred.await()
            if (array != null) {
                adapterGG.setNewData(array.toJavaList(JSONObject::class.java))
            }
        }
    }

    /**
     * Base for the chat socket. Draft_6455 is the standard WebSocket protocol, no extra headers
     * are sent, and the connect timeout is 6000 ms. It only keeps two flags for subclasses to
     * read. Being a nested class rather than an inner one, it holds no hidden reference to the
     * fragment; subclasses receive the fragment explicitly.
     */
    abstract class ChatSocketClient(val serverUri: URI) :
        WebSocketClient(serverUri, Draft_6455(), null, 6000) {
        /**
         * Set by createNewClient from its loadHistory argument; the retry path in doError passes
         * false, so a fresh socket after a drop is marked as not loading history.
         */
        private var loadHistory = false

        // switched off before a deliberate close
        private var autoReconnect = true

        fun isLoadHistory(): Boolean {
            return loadHistory
        }

        fun setLoadHistory(loadHistory: Boolean) {
            this.loadHistory = loadHistory
        }

        fun isAutoReconnect(): Boolean {
            return autoReconnect
        }

        fun setAutoReconnect(autoReconnect: Boolean) {
            this.autoReconnect = autoReconnect
        }
    }

    /**
     * Drops nulls and messages from blocked senders. If more than 20 remain, all but the newest 20
     * are added at once and the list jumps to its end. The newest 20 are then appended one every
     * 200 ms through nextAddMsg. For example, 50 messages give 30 at once and 20 dripped in over
     * about 4 seconds. Any queue left from an earlier call is replaced.
     */
    fun doLoadHistory(array: JSONArray) {
        val list = array.toJavaList(JSONObject::class.java)
        list.removeAll { it == null }
        list.removeAll(HistoryFromBlockedFilter)
        if (AppUtils.isNotEmptyList(list)) {
            if (list.size > 20) {
                adapter.addData(list.subList(0, list.size - 20))
                layoutManager.scrollToPosition(adapter.data.size - 1)
                // Removes from the local list the same older items just added to the adapter,
                // leaving only the newest 20 for the queue.
                list.subList(0, list.size - 20).clear()
            }
            historyList.clear()
            historyList.addAll(list)
            nextAddMsg()
        }
    }

    /**
     * Formats the count into the bar text. A positive count brings the bar into view at
     * translationY 0, while zero pushes it 50 dp down out of sight.
     */
    private fun initNewMsgView() {
        dataBinding.newMsgTv.text =
            (String.format(getStringSafe(R.string.new_message_hint), newMsgCount))
        if (newMsgCount > 0) {
            dataBinding.newMsgView.translationY = 0F
        } else {
            dataBinding.newMsgView.translationY = AppUtils.dpToPx(activity, 50F).toFloat()
        }
    }

    /**
     * Schedules itself through the list's postDelayed, one message per 200 ms. The queue is
     * checked again inside the callback because doLoadHistory may clear it or doServerSend may add
     * to it in the meantime.
     */
    private fun nextAddMsg() {
        if (AppUtils.isNotEmptyList(historyList)) {
            dataBinding.recyclerView.postDelayed({
                if (AppUtils.isNotEmptyList(historyList)) {
                    val msg = historyList.removeAt(0)
                    addMsg(msg)
                    nextAddMsg()
                }
            }, 200)
        }
    }

    /**
     * A message counts as VIP if it carries "vipPay", or if it is the user's own message and the
     * current user is a VIP.
     */
    private fun isVip(msg: JSONObject): Boolean {
        if (msg.getBooleanValue("vipPay")) {
            return true
        } else {
            if (isSelfMsg(msg)) {
                return activity.isVipUser(activity.currentUser)
            }
        }
        return false
    }

    /**
     * Adds the sender to the block manager, removes every row whose "from" equals that sender,
     * then refreshes the whole list and scrolls to the end. The toast is optional because the
     * report flow shows its own.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun doPingBi(from: String, showToast: Boolean = true) {
        MyApp.blockManager().add(from)
        adapter.data.let {
            it.removeAll {
                it.getString("from") == from
            }
        }
        adapter.notifyDataSetChanged()
        scrollBottom()
        if (showToast) showToast(getStringSafe(R.string.block_toast))
    }

    /**
     * Needs a token, or it opens login instead. It ignores rapid repeat taps and the user's own
     * messages. It then opens a bottom popup with the sender's avatar, name, level, barman links,
     * a copy of the message, and reply, report and block actions.
     */
    @SuppressLint("SetTextI18n")
    private fun doUserAction(msg: JSONObject) {
        if (AppUtils.isNotEmptyText(token)) {
            if (AppUtils.isFastDoubleClick()) {
                return
            }
            if (isSelfMsg(msg)) {
                return
            }
            val vip = isVip(msg)
            val barPreson = msg.getBooleanValue("barPreson")
            val barPlanId = msg.getString("barPlanId")
            val popupView = EasyPopup.create()
                .setContentView(activity, R.layout.layout_popup_chat_room_user_action)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)//设置背景灰色
                .setDimColor(Color.BLACK)//设置背景灰色
                .setDimView(activity.window.decorView as ViewGroup)
                .setOnDismissListener(null)
                .apply()
            // Turning clipping off lets the popup reach under the navigation bar; the bottom
            // padding equal to that bar's height keeps its content above it.
            popupView.popupWindow.isClippingEnabled = false
            popupView.findViewById<View>(R.id.contentLayout)
                .setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))
            val userLogo = (popupView.findViewById<VipUserLogo>(R.id.userLogoIv))
            // Uses "photo", falls back to "fromPhoto" when "photo" is empty, and passes "" when
            // both are absent.
            userLogo.refresh(true, msg.getString("photo").let {
                if (TextUtils.isEmpty(it)) {
                    msg.getString("fromPhoto")
                } else {
                    it
                }
            } ?: "", vip)
            // VIP avatars get the VIP frame background with 2 dp padding; others have both
            // cleared, because the popup layout is inflated fresh but the logo view may carry
            // defaults.
            if (vip) {
                userLogo.logo.setBackgroundResource(userLogo.vipBackgroundResourceId)
                val padding = AppUtils.dpToPx(activity, 2F)
                userLogo.logo.setPadding(padding, padding, padding, padding)
            } else {
                userLogo.logo.setBackgroundResource(0)
                userLogo.logo.setPadding(0, 0, 0, 0)
            }
            val nameTv = popupView.findViewById<TextView>(R.id.nameTv)
            nameTv.text = msg.getString("nickName")
            nameTv.setTextColor(if (vip) 0xFFFE3844.toInt() else Color.BLACK)
            popupView.findViewById<TextView>(R.id.levelTv).text =
                "Lv${msg.getIntValue("level")}"
            App.setLevelBackground(
                activity,
                popupView.findViewById<TextView>(R.id.levelTv),
                R.drawable.shape_c_2_e1f3ff,
                msg.getIntValue("level")
            )
            // The barman label and home link show only for a barman sender; the live link also
            // needs a non-empty barPlanId.
            popupView.findViewById<TextView>(R.id.barman).visibility =
                if (barPreson) {
                    View.VISIBLE
                } else View.GONE
            popupView.findViewById<View>(R.id.barHome)
                .visibility = if (barPreson) {
                View.VISIBLE
            } else View.GONE
            popupView.findViewById<View>(R.id.barLive).visibility =
                if (barPreson) {
                    if (barPlanId.isNullOrEmpty()) {
                        View.GONE
                    } else View.VISIBLE
                } else View.GONE
            // Click listeners are attached only to the links that are visible.
            if (popupView.findViewById<View>(R.id.barHome).visibility == View.VISIBLE) {
                popupView.findViewById<View>(R.id.barHome).setOnClickListener {
                    if (AppUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    BarmanHomeActivity.start(activity, msg.getLongValue("from"))
                }
                if (popupView.findViewById<View>(R.id.barLive).visibility == View.VISIBLE) {
                    popupView.findViewById<View>(R.id.barLive).setOnClickListener {
                        if (AppUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }
                        BarInfoActivity.startActivity(activity, barPlanId)
                    }
                }
            }
            val textTv = (popupView.findViewById<TextView>(R.id.textView))
            textTv.movementMethod = LinkMovementMethod.getInstance()
            textTv.text = ""
            // The sender name is wrapped in a span, followed by the message text with emoji codes
            // turned into images.
            val nickName =
                SpannableStringBuilder(msg.getString("nickName") + " : ")
            nickName.setSpan(
                NoUnderlineClickableSpan(),
                0,
                nickName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textTv.append(nickName)
            val ct = AppUtils.parseEmoji(activity, msg.getString("ct"))
            textTv.append(ct)
            textTv.highlightColor = Color.TRANSPARENT
            (popupView.findViewById<LinearLayout>(R.id.huiFu)).setOnClickListener {
                popupView.dismiss()
                if (activity.currentUser == null) {
                    checkLogin()
                    return@setOnClickListener
                }
                // Reply: stores the target, then sets the input to a single "@" covered by a chip
                // that shows "@nick". The cursor moves to the end and the keyboard opens. doSend
                // later removes that leading "@" and sends atUser with the message. Deleting the
                // "@" also removes the chip through beforeTextChanged.
                try {
                    atUser = JSONObject()
                    atUser!!["atFrom"] =
                        msg.getString("from")
                    atUser!!["atNickName"] =
                        msg.getString("nickName")
                    atUser!!["atFromPhoto"] =
                        msg.getString("fromPhoto")
                    dataBinding.editText.setText("@")
                    val atView =
                        LayoutInflater.from(activity).inflate(
                            R.layout.layout_chat_room_at,
                            null
                        )
                    AppUtils.setText(atView, R.id.textView, "@" + msg.getString("nickName"))
                    val imageSpan = ViewImageSpan(atView)
                    dataBinding.editText.text.setSpan(
                        imageSpan,
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    Selection.setSelection(
                        dataBinding.editText.text,
                        dataBinding.editText.text.length
                    )
                    dataBinding.editText.requestFocus()
                    helper?.toKeyboardState(false)
                } catch (ex: Exception) {
                }
            }
            (popupView.findViewById<LinearLayout>(R.id.juBao)).setOnClickListener {
                // Reporting requires a logged-in user; otherwise checkLogin opens the login
                // screen.
                popupView.dismiss()
                if (activity.currentUser == null) {
                    checkLogin()
                    return@setOnClickListener
                }
                doUserReport(msg)
            }
            (popupView.findViewById<LinearLayout>(R.id.pingBi)).setOnClickListener {
                popupView.dismiss()
                // Blocking only needs the sender id, so it runs without a further login check.
                val from =
                    msg.getString("from")
                doPingBi(from)
            }
            // Shown at the bottom of the activity's decor view, above every other screen content.
            popupView.showAtLocation(
                activity.window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )

        } else {
            checkLogin()
        }
    }

    /**
     * Opens a bottom report popup showing the reported message and seven reasons. Exactly one
     * reason can be selected, and OK sends its zero-based index, from 0 for the first ad reason to
     * 6 for the last. OK with nothing chosen shows a prompt and keeps the popup open.
     */
    private fun doUserReport(msg: JSONObject) {//点击聊天菜单举报事件

        if (AppUtils.isNotEmptyText(token)) {
            if (isSelfMsg(msg)) {
                return
            }
            val popupView =
                EasyPopup.create()
                    .setContentView(activity, R.layout.layout_popup_chat_room_user_report)
                    .setAnimationStyle(R.style.BottomPopAnim)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.5f)//设置背景灰色
                    .setDimColor(Color.BLACK)//设置背景灰色
                    .setDimView(activity.window.decorView as ViewGroup)
                    .setOnDismissListener(null)
                    .apply()
            popupView.popupWindow.isClippingEnabled = false
            popupView.findViewById<View>(R.id.contentLayout)
                .setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(activity))
            val textTv = popupView.findViewById<TextView>(R.id.textView)
            textTv.movementMethod = LinkMovementMethod.getInstance()
            textTv.text = ""
            val nickName =
                SpannableStringBuilder(msg.getString("nickName") + " : ")
            nickName.setSpan(
                NoUnderlineSpan(),
                0,
                nickName.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textTv.append(nickName)
            val ct = AppUtils.parseEmoji(activity, msg.getString("ct"))
            textTv.append(ct)
            textTv.highlightColor = Color.TRANSPARENT
            // Captured by the row binder and the OK button; -1 means no reason chosen yet.
            var reportTypeIndex = -1
            val list = ArrayList<String>()
            list.add(getStringSafe(R.string.reason_ad))
            list.add(getStringSafe(R.string.reason_abuse))
            list.add(getStringSafe(R.string.reason_porn))
            list.add(getStringSafe(R.string.reason_gambl))
            list.add(getStringSafe(R.string.reason_scam))
            list.add(getStringSafe(R.string.reason_politics))
            list.add(getStringSafe(R.string.reason_bully_screen))
            val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerView)
            val reasonAdapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @SuppressLint("NotifyDataSetChanged")
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.setText(android.R.id.text1, item)
                    // Selection is worked out from the row position on every bind; a tap stores
                    // the new index and rebinds all rows so only that one stays selected.
                    helper.itemView.isSelected = helper.adapterPosition == reportTypeIndex
                    helper.itemView.setOnClickListener {
                        reportTypeIndex = helper.adapterPosition
                        notifyDataSetChanged()
                    }
                }
            }
            reasonAdapter.bindToRecyclerView(recyclerView)
            reasonAdapter.setNewData(list)
            popupView.findViewById<View>(R.id.ok).setOnClickListener {
                if (reportTypeIndex == -1) {
                    showToast(getStringSafe(R.string.report_reason))
                    return@setOnClickListener
                }
                doReportNet(msg, reportTypeIndex)
                popupView.dismiss()
            }
            popupView.findViewById<View>(R.id.cancel).setOnClickListener { popupView.dismiss() }
            popupView.showAtLocation(
                activity.window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
        } else {
            checkLogin()
        }
    }

    /**
     * Posts the report on the IO dispatcher. On code 1 it blocks the sender without the block
     * toast and shows the report success toast; any other result is ignored.
     */
    private fun doReportNet(msg: JSONObject, index: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val deferred = async(Dispatchers.IO) {
                Net.reportNet(activity, index, msg)
            }
            val json = deferred.await()
            if (json != null) {
                if (json.getIntValue("code") == 1) {
                    val from = msg.getString("from")
                    doPingBi(from, false)
                    showToast(getStringSafe(R.string.report_suc_toast))
                }
            }
        }
    }

    /**
     * Queues a banner for VIP visitors, then appends the entry row. VIP rows are changed in place
     * to ctType 104 so they use the VIP entry layout; other entries keep their own ctType.
     */
    fun doUserComeIn(msg: JSONObject) {
        tryAddComeIn(msg)
        if (isVip(msg)) {
            msg["ctType"] = 104
            addMsg(msg)
        } else {
            addMsg(msg)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun doUserMute(msg: JSONObject) {
        if (isSelfMsg(msg)) {
            muteData = msg
            dataBinding.bottomLayoutMute.visibility = View.VISIBLE
            dataBinding.muteTv.text = getStringSafe(R.string.mute_hint)
            dataBinding.muteIv.visibility = View.VISIBLE
            hideAll()
        }
        adapter.data.let {
            val from =
                msg.getString("from")
            it.removeAll {
                it.getString("from") == from
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the connecting and connection-failure rows (types 20 and 21) and keeps every other
     * row, including type 22 notices.
     */
    private fun clearConnectMsg() {
        adapter.data.let {
            it.removeAll { h ->
                val type = adapter.getItemType(h)
                type in 20..21
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The reference is cleared in finally, so even a close that throws leaves client null for the
     * next createNewClient.
     */
    private fun closeClient() {
        try {
            client?.setAutoReconnect(false)
            client?.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            client = null
        }
    }

    /**
     * Used after a login broadcast: it refreshes the input overlay, hides the failure bar, drops
     * the socket and status rows, and forgets the room. doConnect then fetches room info again
     * with history under the new identity.
     */
    private fun reconnectAll() {
        checkInputForUser()
        dataBinding.bottomLayoutConnectFail.visibility = View.GONE
        closeClient()
        clearConnectMsg()
        room = null
        doConnect(true)
    }

    /**
     * Three states: with no token, the overlay shows and a tap opens login. With a token but no
     * accepted agreement, a tap shows the agreement dialog and, once accepted, runs
     * AgreePublishAction and opens the keyboard. With both, the overlay is hidden.
     */
    fun checkInputForUser() {
        if (AppUtils.isNotEmptyText(token)) {
            if (SpHelper.getBooleanPref(
                    activity,
                    KEY_AGREE_PUBLISH_AGREEMENT
                )
            ) {
                dataBinding.bottomLayoutNoLogin.visibility = View.GONE
            } else {
                dataBinding.bottomLayoutNoLogin.visibility = View.VISIBLE
                dataBinding.bottomLayoutNoLogin.setOnClickListener {
                    if (AppUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    UI.showPublishAgreementDialog(activity) {
                        AgreePublishAction(this).invoke()
                        helper?.toKeyboardState(false)
                    }
                }
            }
        } else {
            dataBinding.bottomLayoutNoLogin.visibility = View.VISIBLE
            dataBinding.bottomLayoutNoLogin.setOnClickListener { checkLogin() }
        }
    }

    /**
     * Targets the last adapter position, headers and footers included; with no header, 12 rows and
     * no footer it scrolls to position 11. Errors are printed instead of thrown.
     */
    fun scrollBottom() {
        try {
            dataBinding.recyclerView.scrollToPosition(adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount - 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Renders chat rows by ctType. Types 1, 2, 4 and 10 share one layout and are told apart in
     * convert, while 104, 20, 21 and 22 have their own layouts. Click handlers are kept as fields
     * and read the row JSON from the clicked view's tag.
     */
    inner class MyAdapter : BaseQuickAdapter<JSONObject, BaseViewHolder>(null) {
        /**
         * Handler for the button on the failure row. It clears the status rows and sets retryCount
         * to 2, so one more failure in doError reaches 3 and shows the failure row again instead
         * of retrying. It then forgets the room so doConnect refetches it.
         */
        private val refreshClick = View.OnClickListener label@{ r ->
            if (AppUtils.isFastDoubleClick()) {
                return@label
            }
            clearConnectMsg()
            retryCount = 2
            room = null
            if (room == null) {
                doConnect(true)
            } else if (client == null) {
                val connectingMsg = JSONObject()
                connectingMsg["ctType"] = 20
                connectingMsg["ct"] =
                    getStringSafe(R.string.connecting_hint)
                addData(connectingMsg)
                scrollBottom()
                createNewClient(room!!, false)
            } else {
                val connectingMsg = JSONObject()
                connectingMsg["ctType"] = 20
                connectingMsg["ct"] =
                    getStringSafe(R.string.connecting_hint)
                addData(connectingMsg)
                scrollBottom()
                ToastUtils.log("reconnect:${retryCount}==================")
                try {
                    client!!.reconnect()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    try {
                        doError()
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        /**
         * The name span passes the text view it belongs to, whose tag convert sets to the row's
         * JSON.
         */
        private val itemClick = View.OnClickListener label@{ r -> doUserAction(r.tag as JSONObject) }
        /**
         * The empty updateDrawState keeps the vote chip from getting the default link color and
         * underline.
         */
        private val voteClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                voteClick.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {}
        }
        /**
         * Voting needs a logged-in user; the row's "ct" is used as the game id for the vote query.
         */
        private val voteClick = View.OnClickListener label@{ r ->
            val msg = r.tag as JSONObject
            if (activity.currentUser == null) {
                LoginActivity.start(activity)
                return@label
            }
            getVoteNet(null, msg.getString("ct"))
        }
        private val langClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                langClick.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {}
        }
        /**
         * Shows the message's "sourceCt" text in a small popup centered above the tapped view. The
         * popup is measured without limits to learn its size: with a 300 px wide anchor and a 200
         * px popup, the x offset is (300 - 200) / 2 = 50. The y offset is minus the anchor height
         * minus the popup height, which places it above the anchor.
         */
        private val langClick = View.OnClickListener label@{ r ->
            val msg = r.tag as JSONObject
            var pWidth = 0
            var pHeight = 0
            val popupView =
                EasyPopup.create()
                    .setContentView(activity, R.layout.layout_room_img_popup)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(false)
                    .setDimValue(0.5f)//设置背景灰色
                    .setDimColor(Color.BLACK)//设置背景灰色
                    .setDimView(activity.window.decorView as ViewGroup)
                    .setOnViewListener { v, _ ->
                        val textView = v.findViewById<TextView>(R.id.textView)
                        textView.text = AppUtils.parseEmoji(activity, msg.getString("sourceCt"))
                        v.measure(0, 0)
                        pWidth = v.measuredWidth
                        pHeight = v.measuredHeight
                    }
                    .apply()
            try {
                popupView.showAsDropDown(
                    r,
                    (r.measuredWidth - pWidth) / 2,
                    -r.measuredHeight - pHeight
                )
            } catch (ex: Exception) {
            }
        }

        /**
         * Queries vote data for this room; GetVoteNetCallback gets the layout (null when called
         * from a chat row), this adapter and the game id.
         */
        fun getVoteNet(
            viewHolder: ConstraintLayout?,
            gameId: String?
        ) {
            Net.queryMemberMatchVote(activity, id, 1, GetVoteNetCallback(viewHolder, this, gameId))
        }

        /**
         * Bottom popup for voting, padded by the navigation bar height plus 10 dp and filled by
         * initVotePopupUI.
         */
        fun showVotePopup(
            jsonObject: JSONObject,
            gameId: String? = null
        ) {
            val popupView = EasyPopup.create()
                .setContentView(activity, R.layout.layout_popup_chat_room_user_vote)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)//设置背景灰色
                .setDimColor(Color.BLACK)//设置背景灰色
                .setDimView(activity.window.decorView as ViewGroup)
                .setOnDismissListener(null)
                .apply()
            popupView.popupWindow.isClippingEnabled = false
            popupView.findViewById<View>(R.id.contentLayout)
                .setPadding(
                    0,
                    0, 0,
                    AppUtils.getNavigationBarHeight(activity) + AppUtils.dpToPx(activity, 10F)
                )
            val voteContentLayout =
                popupView.findViewById<ConstraintLayout>(R.id.voteContentLayout)
            initVotePopupUI(popupView, voteContentLayout, jsonObject, gameId)
            popupView.showAtLocation(
                activity.window.decorView,
                Gravity.BOTTOM,
                0,
                0
            )
        }

        fun initVotePopupUI(
            popupView: EasyPopup?,
            linearLayout: ConstraintLayout,
            jsonObject: JSONObject,
            id: String? = null
        ) {
            val canVote =
                jsonObject.getBooleanValue("voteStatus") && jsonObject.getBooleanValue("notVote")
            UI.fillVoteLayout(
                activity,
                linearLayout,
                jsonObject,
                this@FragmentChatRoomNoTranslate.id,
                if (canVote) 1 else 0,
                id,
                true,
                VotePopupAction(popupView, this@FragmentChatRoomNoTranslate),
                voteShareClick,
                VoteResultCallback(this@FragmentChatRoomNoTranslate, this, linearLayout, id)
            )
        }

        /**
         * The delegate reads the type through the fragment's adapter field; that field holds this
         * instance once onViewCreated assigns it, which happens before any row is bound.
         */
        init {
            setMultiTypeDelegate(object : MultiTypeDelegate<JSONObject>() {
                override fun getItemType(t: JSONObject): Int {
                    return adapter.getItemType(t)
                }
            })
            multiTypeDelegate.registerItemType(
                1,
                R.layout.item_chat_room_1
            ).registerItemType(
                2,
                R.layout.item_chat_room_1
            ).registerItemType(
                4,
                R.layout.item_chat_room_1
            ).registerItemType(
                104,
                R.layout.item_chat_room_vip_come_in
            ).registerItemType(
                10,
                R.layout.item_chat_room_1
            ).registerItemType(
                20,
                R.layout.item_chat_room_20
            ).registerItemType(
                21,
                R.layout.item_chat_room_21
            ).registerItemType(
                22,
                R.layout.item_chat_room_22
            )
        }

        /**
         * A row without "ctType" yields 0, which has no registered layout.
         */
        fun getItemType(t: JSONObject): Int {
            return t.getIntValue("ctType")
        }

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            when (helper.itemViewType) {
                // Builds one line of spans: a badge with level, barman and VIP marks; a tappable
                // colored name that opens the user popup; an optional "@nick" chip; and the
                // message with emoji images. A language badge is added only for messages not sent
                // from this device, and only when a chat language is set.
                1, 2 -> {
                    val textView = helper.getView<TextView>(R.id.textView)
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = ""
                    var isSelf = false
                    // Own-message coloring depends on a token and on the current user's memberId
                    // string matching "from".
                    if (AppUtils.isNotEmptyText(token)) {
                        val id =
                            activity.currentUser?.getString("memberId")
                        isSelf = id != null && id == item.getString("from")
                    }
                    val level = item.getIntValue("level")
                    val mark = SpannableStringBuilder("*")
                    val markView =
                        LayoutInflater.from(activity)
                            .inflate(R.layout.item_chat_room_mark_view, null)
                    (markView.findViewById<TextView>(R.id.levelTv)).text = "Lv$level"
                    markView.findViewById<ImageView>(R.id.levelBg)
                        .setColorFilter(UserInfoActivity.getLevelColor(activity, item.getIntValue("level")))
                    (markView.findViewById<TextView>(R.id.barman)).visibility =
                        if (item.getBooleanValue("barPreson")) View.VISIBLE else View.GONE
                    (markView.findViewById<ImageView>(R.id.vipIv)).visibility =
                        if (isVip(item)) View.VISIBLE else View.GONE
                    // The inflated badge view is drawn in place of the "*" placeholder character.
                    val icon = ViewImageSpan(markView)
                    mark.setSpan(icon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.append(mark)

                    val userName = item.getString("nickName") + " : "
                    val nickName = SpannableStringBuilder(userName)
                    nickName.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            itemClick.onClick(widget)
                        }

                        // The name color is chosen at draw time with VIP first, then own messages,
                        // then others; super is not called, so no underline is drawn.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color =
                                if (isVip(item)) 0xFFEB5B58.toInt() else if (isSelf) 0xFFF08E23.toInt() else 0xFF5473C1.toInt()
                        }
                    }, 0, nickName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.append(nickName)
                    if (AppUtils.isNotEmptyText(item.getString("atNickName"))) {
                        val atTo: Spannable = SpannableStringBuilder("@")
                        val atTInflate = LayoutInflater.from(activity)
                            .inflate(R.layout.layout_chat_room_at, null)
                        AppUtils.setText(
                            atTInflate,
                            R.id.textView,
                            "@" + item.getString("atNickName")
                        )
                        val atSpan = ViewImageSpan(atTInflate)
                        atTo.setSpan(atSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        textView.append(atTo)
                    }
                    val ct = AppUtils.parseEmoji(activity, item.getString("ct"))
                    textView.append(ct)
                    textView.highlightColor = Color.TRANSPARENT
                    if (isVip(item)) {
                        textView.setTextColor(0xFFC77E33.toInt())
                    } else {
                        textView.setTextColor(Color.BLACK)
                    }
                    if (AppUtils.isNotEmptyText(getChatLang()) && !item.getBooleanValue("local")) {
                        val lang: Spannable = SpannableStringBuilder("*")
                        val spanInflate = LayoutInflater.from(activity)
                            .inflate(R.layout.item_chat_room_lang_view, null)
                        val langSpan = ViewImageSpan(spanInflate)
                        lang.setSpan(langSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        lang.setSpan(langClickSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        textView.append(lang)
                    }
                    // Read back by the name and language click handlers.
                    textView.tag = item
                }

                // Entry notice: a level badge with the barman and VIP marks hidden, then the name
                // colored by whether it is the current user, then the matching "entered" hint, all
                // in one fixed text color. It sets no tag because nothing in it is tappable.
                4 -> {
                    val textView = helper.getView<TextView>(R.id.textView)
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = ""
                    var isSelf = false
                    if (AppUtils.isNotEmptyText(token)) {
                        val id = activity.currentUser?.getString("memberId")
                        if (id != null && id == item.getString("from")) {
                            isSelf = true
                        }
                    }
                    val level = item.getIntValue("level")
                    val mark = SpannableStringBuilder("*")
                    val markView =
                        LayoutInflater.from(activity).inflate(
                            R.layout.item_chat_room_mark_view,
                            null
                        )
                    (markView.findViewById<TextView>(R.id.levelTv)).text = "Lv$level"
                    markView.findViewById<ImageView>(R.id.levelBg)
                        .setColorFilter(UserInfoActivity.getLevelColor(activity, item.getIntValue("level")))
                    (markView.findViewById<TextView>(R.id.barman)).visibility =
                        View.GONE
                    (markView.findViewById<ImageView>(R.id.vipIv)).visibility =
                        View.GONE
                    val icon = ViewImageSpan(markView)
                    mark.setSpan(icon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.append(mark)

                    var userName = item.getString("nickName") + " "
                    val nickName = SpannableStringBuilder(userName)
                    nickName.setSpan(
                        if (isSelf) ForegroundColorSpan(0xFFF08E23.toInt()) else ForegroundColorSpan(
                            0xFF5473C1.toInt()
                        ), 0, nickName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    textView.append(nickName)

                    if (isSelf) {
                        userName = getStringSafe(R.string.me_in_chat_hint)
                        textView.append(userName)
                    } else {
                        userName = getStringSafe(R.string.other_in_chat_hint)
                        textView.append(userName)
                    }
                    textView.setTextColor(0xFF008223.toInt())
                    textView.highlightColor = Color.TRANSPARENT
                }

                // Vote notice: badge, name and vote hint in grey, followed by a tappable vote
                // chip; the tag is needed because voteClick reads the row from it.
                10 -> {
                    val textView = helper.getView<TextView>(R.id.textView)
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = ""
                    var isSelf = false
                    if (AppUtils.isNotEmptyText(token)) {
                        val id = activity.currentUser?.getString("memberId")
                        if (id != null && id == item.getString("from")) {
                            isSelf = true
                        }
                    }
                    val level = item.getIntValue("level")
                    val mark = SpannableStringBuilder("*")
                    val markView =
                        LayoutInflater.from(activity)
                            .inflate(R.layout.item_chat_room_mark_view, null)
                    (markView.findViewById<TextView>(R.id.levelTv)).text = "Lv$level"
                    markView.findViewById<ImageView>(R.id.levelBg)
                        .setColorFilter(UserInfoActivity.getLevelColor(activity, item.getIntValue("level")))
                    (markView.findViewById<TextView>(R.id.barman)).visibility =
                        View.GONE
                    (markView.findViewById<ImageView>(R.id.vipIv)).visibility =
                        View.GONE
                    val icon = ViewImageSpan(markView)
                    mark.setSpan(icon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.append(mark)

                    var userName =
                        item.getString("nickName") + " "
                    val nickName = SpannableStringBuilder(userName)
                    nickName.setSpan(
                        if (isSelf) ForegroundColorSpan(0xFFF08E23.toInt()) else ForegroundColorSpan(
                            0xFF0082E0.toInt()
                        ), 0, nickName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    textView.append(nickName)

                    if (isSelf) {
                        userName = getStringSafe(R.string.chat_vote_to_match)
                        textView.append(userName)
                    } else {
                        userName = getStringSafe(R.string.chat_vote_to_match)
                        textView.append(userName)
                    }
                    textView.setTextColor(0xFF999999.toInt())
                    textView.highlightColor = Color.TRANSPARENT

                    val vote: Spannable = SpannableStringBuilder("*")
                    val spanInflate = LayoutInflater.from(activity)
                        .inflate(R.layout.item_chat_room_vote_view, null)
                    val voteSpan = ViewImageSpan(spanInflate)
                    vote.setSpan(voteSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    vote.setSpan(voteClickSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.append(vote)
                    textView.tag = item
                }

                // VIP entry row shows only the nickname.
                104 -> {
                    val text = item.getString("nickName")
                    helper.setText(R.id.userName, text)
                }

                20 -> {
                    helper.setText(R.id.textView, item.getString("ct"))
                }

                // Failure row: the button text comes from "but" and tapping it runs refreshClick.
                21 -> {
                    helper.setText(R.id.textView, item.getString("ct"))
                    helper.setText(R.id.but, item.getString("but"))
                    helper.getView<TextView>(R.id.but)
                        .setOnClickListener(refreshClick)
                }

                22 -> {
                    helper.setText(R.id.textView, item.getString("ct"))
                }

                else -> {
                    helper.setText(R.id.textView, item.getString("ct"))
                }
            }
        }
    }

    fun getChatLang(): String? = null

    /**
     * Queues the message only when it is VIP and a room and socket exist, then drains the queue
     * into banners. A message flagged "disable" ends the loop with the item already taken dropped
     * and the rest left for the next call. Each banner shows the queued item's avatar and the
     * current message's nickname.
     */
    private fun tryAddComeIn(msg: JSONObject) {
        if (room != null && client != null) {
            if (isVip(msg)) {
                comeInList.add(msg)
            }
        }
        while (comeInList.size > 0) {
            val item = comeInList.removeAt(0)
            val parent = dataBinding.comeInRootView
            if (msg.getBooleanValue("disable")) {
                return
            }
            val popupView = LayoutInflater.from(activity).inflate(
                R.layout.layout_chat_vip_popup,
                parent, false
            )
            (popupView.findViewById<VipUserLogo>(R.id.vipUserLogo)).refresh(
                true,
                item.getString("photo").let {
                    if (TextUtils.isEmpty(it)) {
                        item.getString("fromPhoto")
                    } else {
                        it
                    }
                },
                true
            )
            (popupView.findViewById<TextView>(R.id.userName)).text =
                msg.getString("nickName")
            showGoalItem(parent, popupView, item)
        }
    }

    /**
     * Each banner's slot number, 0 to 4, is kept under tag_002. The lowest free slot is used. When
     * all five are taken and at least five banners exist, the newest four move up to slots 0 to 3
     * and every older one exits, then the new banner takes slot 4. For example, with five banners,
     * banners 1 to 4 move to slots 0 to 3, banner 0 exits and the new one enters at 4. Every
     * banner leaves after 3 seconds.
     */
    private fun showGoalItem(parent: FrameLayout, childView: View, data: JSONObject) {
        var curIndex = -1
        for (i in 0..4) {
            val tag = parent.children.find { (it.getTag(R.id.tag_002) as Int) == i }
            if (tag == null) {
                curIndex = i
                break
            }
        }
        if (curIndex == -1) {
            if (parent.childCount >= 5) {
                (parent.getChildAt(parent.childCount - 4)).let {
                    startMoveIndex(it, 0)
                }
                (parent.getChildAt(parent.childCount - 3)).let {
                    startMoveIndex(it, 1)
                }
                (parent.getChildAt(parent.childCount - 2)).let {
                    startMoveIndex(it, 2)
                }
                (parent.getChildAt(parent.childCount - 1)).let {
                    startMoveIndex(it, 3)
                }

                //要飞出去的步骤
                for (i in 0 until parent.childCount - 4) {
                    val child = parent.getChildAt(i)
                    startYOut(child)
                }
            }
            curIndex = 4
        }
        // Keeps the message on the banner view under tag_001.
        childView.setTag(R.id.tag_001, data)
        parent.addView(childView)
        startLeftIn(childView, curIndex)
        parent.postDelayed({
            startYOut(childView)
        }, 3000)
    }

    /**
     * Claims the slot, sets the banner's final height at once, and slides it in horizontally from
     * minus the container width to 0 over animTime. The 0-to-1 animator is used only for its
     * fraction.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startLeftIn(b: View, index: Int) {
        //要飞进来的步骤
        b.setTag(R.id.tag_002, index)
        val toY = itemViewHeight.toFloat() * index + topOffset

        b.translationY = toY
        val width = dataBinding.comeInRootView.width
        val yAnim = ValueAnimator.ofInt(0, 1)
        yAnim.duration = animTime
        yAnim.addUpdateListener {
            b.translationX = -width + width * it.animatedFraction
        }
        yAnim.start()
    }

    /**
     * Frees the slot by setting -1. The plain view tag then guards against a second exit: after
     * the first pass it is false, so the 3-second timer of a banner already pushed out does
     * nothing. The banner fades to 0 while rising by topOffset and is removed when the animation
     * ends. A banner already at 0 alpha is removed at once.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startYOut(b: View) {
        b.setTag(R.id.tag_002, -1)
        if (canOut(b)) {
            b.tag = false
            //要飞出去的步骤
            val alpha = b.alpha
            val startY = b.translationY
            val toY = startY - topOffset
            if (alpha != 0f) {
                val yAnim = ValueAnimator.ofInt(0, 1)
                yAnim.duration = animTime
                yAnim.addUpdateListener {
                    b.alpha = alpha + (0f - alpha) * it.animatedFraction
                    b.translationY = startY + (toY - startY) * it.animatedFraction
                }
                yAnim.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dataBinding.comeInRootView.removeView(b)
                    }
                })
                yAnim.start()
            } else dataBinding.comeInRootView.removeView(b)
        }
    }

    /**
     * Uses the untyped view tag: null, meaning never exited, or true allows the exit.
     */
    private fun canOut(b: View): Boolean {
        return b.tag == null || b.tag as Boolean
    }

    /**
     * Moves the banner to the new slot's height and records the slot; no animation runs when it is
     * already there.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startMoveIndex(b: View, index: Int) {
        b.setTag(R.id.tag_002, index)
        //向上移动
        val startY = b.translationY
        val toY = itemViewHeight.toFloat() * index + topOffset
        if (startY != toY) {
            val yAnim = ValueAnimator.ofInt(0, 1)
            yAnim.duration = animTime
            yAnim.addUpdateListener {
                b.translationY = startY + (toY - startY) * it.animatedFraction
            }
            yAnim.start()
        }
    }

    /**
     * Banner list: each item loads its "imgUrl" with a crossfade, a tap opens it through
     * MainActivity, and the close icon removes that item. The item is found by indexOf, which
     * compares by equals, and nothing happens if it is no longer in the data.
     */
    open class GGAdapter(val activity: BaseActivity) :
        BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_chat_room_gg) {
        private val itemClick =
            View.OnClickListener { r -> MainActivity.openAdvertising(activity, r.tag as JSONObject) }
        private val clearClick = View.OnClickListener { r ->
            val jsonObject = r.tag as JSONObject
            val index = data.indexOf(jsonObject)
            if (index >= 0) {
                remove(index)
            }
        }

        override fun convert(helper: BaseViewHolder, item: JSONObject) {
            val iv = helper.getView<ImageView>(R.id.imageView)
            val clearIv = helper.getView<ImageView>(R.id.clearIv)
            Glide.with(activity)
                .load(item.getString("imgUrl"))
                .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                .into(iv)
            iv.tag = item
            iv.setOnClickListener(itemClick)
            clearIv.tag = item
            clearIv.setOnClickListener(clearClick)
        }
    }

    /**
     * Message dialog with an appeal button; the appeal queries feedback status, and
     * MuteResultHandler receives the result.
     */
    private fun showMuteDialog(msg: String, canInput: Boolean = false) {
        UI.showMessageDialog(
            activity,
            activity.getString(R.string.chat_reminder),
            msg,
            null,
            activity.getString(R.string
                .appeal),
            MuteDialogBoldOk,
            {
                Net.getMemberFeedbackQuery(activity, MuteResultHandler(this))
            }
        )
    }

    /**
     * Appends one row. With 10 or more rows and the last visible row more than 3 above the end,
     * the new-message count grows instead of scrolling. For example, with 100 rows and the last
     * visible at 90, 90 < 97 adds to the badge. Otherwise the badge resets and the list scrolls
     * down. Past 5000 rows the oldest 2000 are dropped, so 5001 rows become 3001.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMsg(msg: JSONObject) {
        adapter.addData(msg)
        if (adapter.data.size >= 10) {
            val lastVisibleItemPosition =
                (layoutManager).findLastVisibleItemPosition()
            if (lastVisibleItemPosition < adapter.data.size - 3) {
                newMsgCount++
                initNewMsgView()
            } else {
                newMsgCount = 0
                initNewMsgView()
                scrollBottom()
            }
        } else {
            newMsgCount = 0
            initNewMsgView()
            scrollBottom()
        }

        if (adapter.data.size > 5000) {
            adapter.data.subList(0, 2000).clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens login only when there is no token; a logged-in user sees nothing happen.
     */
    fun checkLogin() {
        if (TextUtils.isEmpty(token)) {
            LoginActivity.start(activity)
        }
    }

    /**
     * Compares the current user id, as a string, with the message's "from"; with no user it is
     * always false.
     */
    fun isSelfMsg(msg: JSONObject): Boolean {
        val fromId =
            activity.currentUserId?.toString()
        return fromId != null && msg.getString("from") == fromId
    }

    // -------------------------------------- 聊天 --------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marquee for the single-line notice, lasting 7 s, linear and repeating. Each cycle holds
        // at the start for 20 %, scrolls for 60 % and holds at the end for 20 %. At fraction 0.5
        // the scroll is (0.5 - 0.2) / 0.6 = 0.5 of the overflow, which is the text width minus the
        // scroll view width.
        anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 7000
        anim.repeatMode = ValueAnimator.RESTART
        anim.repeatCount = ValueAnimator.INFINITE
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener {
            val scrollXF: Double =
                if (it.animatedFraction < 0.2) 0.0
                else if (it.animatedFraction > 0.8) 1.0
                else (it.animatedFraction - 0.2) / 0.6
            val scrollMaxLen =
                (dataBinding.noticeTextViewSingleLine.width - dataBinding.noticeHorizontalScrollView.width)
            dataBinding.noticeHorizontalScrollView.scrollTo((scrollXF * scrollMaxLen).toInt(), 0)
        }
        // Tapping the one-line notice expands it into the full notice.
        dataBinding.noticeTextViewSingleView.setOnClickListener {
            dataBinding.noticeTextView.visibility = View.VISIBLE
            dataBinding.noticeTextViewIv.visibility = View.VISIBLE
        }
        val textView = dataBinding.noticeTextView
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = ""
        val mark: Spannable = SpannableStringBuilder("*")
        val markView =
            LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_room_system_msg_view, null)
        val icon = ViewImageSpan(markView)
        mark.setSpan(icon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.append(mark)
        textView.append(TextViewUtils.getStyledText(textView, R.string.chat_room_system_message))
        // Tapping the full notice collapses it, rewinds the marquee if it has started, and saves
        // "chatNoticeClosed" so later views keep it collapsed.
        textView.setOnClickListener {
            if (anim.isStarted) {
                anim.currentPlayTime = 0
            }
            dataBinding.noticeTextView.visibility = View.GONE
            dataBinding.noticeTextViewIv.visibility = View.GONE
            SpHelper.setBooleanPref(activity, "chatNoticeClosed", true)
        }
        if (SpHelper.getBooleanPref(activity, "chatNoticeClosed")) {
            dataBinding.noticeTextView.visibility = View.GONE
            dataBinding.noticeTextViewIv.visibility = View.GONE
        } else {
            dataBinding.noticeTextView.visibility = View.VISIBLE
            dataBinding.noticeTextViewIv.visibility = View.VISIBLE
        }
        dataBinding.noticeLayout.visibility = View.GONE

        dataBinding.newMsgIv.setColorFilter(Color.WHITE)

        // Panel states: when the keyboard opens, the emoji panel is hidden. When nothing is open,
        // the list scrolls down and the emoji icon resets. When a panel opens,
        // BqPanelSwitchListener handles it. Scrolling the content outside is off at first and is
        // switched on by the data observer below.
        helper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener {
                onKeyboard(HideBqPanelAction(this@FragmentChatRoomNoTranslate))
                onNone {
                    scrollBottom()
                    ResetBqIconAction(this@FragmentChatRoomNoTranslate)()
                }
                onPanel(BqPanelSwitchListener(this@FragmentChatRoomNoTranslate))
            }
            .contentScrollOutsideEnable(false)
            .logTrack(false)
            .build(false)
        //编辑框
        val editTextWatch = object : TextWatcher {
            // When characters are deleted (after == 0), image spans in the deleted range are
            // removed too, so deleting the "@" removes its chip and emoji images do not linger.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (after == 0 && s is Spannable) {
                    val spans =
                        s.getSpans(start, count + start, ImageSpan::class.java)
                    for (span in spans) {
                        s.removeSpan(span)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send icon is active only for non-blank input. Blank input also clears atUser, so
            // an "@" typed later by hand is not taken as a reply.
            override fun afterTextChanged(s: Editable?) {
                dataBinding.send.setImageResource(R.mipmap.icon_send_nor)
                if (s?.toString()?.trim()?.isNotEmpty() == true) {
                    dataBinding.send.setImageResource(R.mipmap.icon_send_wake)
                }
                if (s?.toString()?.trim().isNullOrEmpty()) {
                    atUser = null
                }
            }
        }
        dataBinding.editText.addTextChangedListener(editTextWatch)
        dataBinding.send.setOnClickListener { doSend(atUser) }
        // Sends on the IME send action and returns true for every action, so the keyboard never
        // handles one itself.
        dataBinding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                doSend(atUser)
            }
            true
        }
        dataBinding.newMsgView.setOnClickListener {
            scrollBottom()
        }
        layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        dataBinding.recyclerView.layoutManager = layoutManager
        // Adds 10 dp above the first row only.
        dataBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = AppUtils.dpToPx(activity, 10F)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space
                }
            }
        })
        // Being within two rows of the end clears the new-message badge; any upward scroll (dy <
        // 0) closes the keyboard and panel.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPosition =
                    (layoutManager).findLastVisibleItemPosition()
                if (lastVisibleItemPosition >= adapter.data.size - 2) {
                    newMsgCount = 0
                    initNewMsgView()
                }
                if (dy < 0) hideAll()
            }

        })
        // Every touch on the list closes the keyboard and panel; returning false lets scrolling
        // and taps proceed normally.
        dataBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                hideAll()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Must be assigned before binding: the type delegate in MyAdapter reads this field.
        adapter = MyAdapter()
        adapter.bindToRecyclerView(dataBinding.recyclerView)
        // After each insert, the panel helper is allowed to scroll the content only once the list
        // holds more than 20 rows.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                dataBinding.recyclerView.post {
                    helper?.setContentScrollOutsizeEnable(adapter.data.size > 20)
                }
            }
        })

        newMsgCount = 0
        // initNewMsgView right after moves the bar to the hidden 50 dp offset, since the count is
        // 0.
        dataBinding.newMsgView.translationY = 100F
        initNewMsgView()
        checkInputForUser()
        dataBinding.bottomLayoutMute.visibility = View.GONE
        dataBinding.bottomLayoutConnectFail.visibility = View.GONE
        // Works only when muteData holds "bannedVo". timeType 0 shows the permanent text;
        // otherwise the days left are (end - now) / one day + 1, at least 1. For example, 36 hours
        // left gives 1 + 1 = 2 days, and an end time already past gives 1.
        dataBinding.bottomLayoutMute.setOnClickListener {
            muteData?.let { muteData ->
                muteData.getJSONObject("bannedVo")?.let { bannedVo ->
                    if (bannedVo.getIntValue("timeType") != 0) {
                        val endTime = bannedVo.getLongValue("endTime")
                        var days = ((endTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000) + 1)
                        if (days <= 0L) days = 1L
                        val mute =
                            getStringSafe(R.string.mute_days_reason_hint)
                                .replace("[day]", days.toString())
                        showMuteDialog(mute)
                    } else {
                        val mute =
                            getStringSafe(R.string.mute_forever_reason_hint)
                        showMuteDialog(mute)
                    }
                }
            }
        }

        // Listens for the login and logout broadcasts; the receiver is unregistered when the
        // fragment's own lifecycle reaches ON_DESTROY.
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val iFilter = IntentFilter()
        iFilter.addAction("ACTION_ON_USER_LOGIN")
        iFilter.addAction("ACTION_ON_USER_LOGOUT")
        localBroadcastManager.registerReceiver(localReceiver, iFilter)
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(localReceiver)
            }
        })
        adapterGG = GGAdapter(activity)
        adapterGG.bindToRecyclerView(dataBinding.guangGaoRecycler)
        val space = AppUtils.dpToPx(activity, 5F)
        dataBinding.guangGaoRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = space
            }
        })
    }

    /**
     * A login reconnects everything under the new identity; a logout finishes the hosting
     * activity.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ON_USER_LOGIN" -> {
                    reconnectAll()
                }

                "ACTION_ON_USER_LOGOUT" -> {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Names found in expressionResIds get the code "[:name]", for example "[:expression_happy]",
     * and their drawable id; other names keep the raw name as the code and a null resource.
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
     * Page 0 has 27 emoji and page 1 has 27 entries; each ends with the delete key, so both pages
     * have 28 cells, four full rows in the 7-column grid.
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
            JSONObject().apply {
                put("code", "sys_delete")
                put("res", delId)
                list.add(this)
            }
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
            JSONObject().apply {
                put("code", "sys_delete")
                put("res", delId)
                list.add(this)
            }
        }
        return list
    }

    /**
     * Tapping a cell edits the input. The delete key removes the selection, or the one character
     * before the cursor, and does nothing when the cursor is at the start. An emoji code is parsed
     * into its image and replaces the selection or is inserted at the cursor. Without a valid
     * selection it is appended and the cursor moves to the end.
     */
    fun initBQPanelView(view: PanelView) {
        bqClick = View.OnClickListener label@{ r ->
            val jsonObject = r.tag as JSONObject
            val et: EditText = dataBinding.editText
            val code =
                jsonObject.getString("code")
            if (AppUtils.isNotEmptyText(code)) {
                if ("sys_delete" == code) {
                    if (et.selectionEnd <= 0 || et.selectionStart < 0) {
                        return@label
                    }
                    if (et.selectionEnd > et.selectionStart) {
                        et.text.replace(et.selectionStart, et.selectionEnd, "")
                    } else {
                        // Deleting one character triggers beforeTextChanged, which also strips any
                        // image span on it.
                        et.text.delete(et.selectionEnd - 1, et.selectionEnd)
                    }
                } else {
                    val span = AppUtils.parseEmoji(activity, code)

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
        // Two pages, each a 7-column grid RecyclerView built when the pager asks for it and
        // removed in destroyItem.
        viewPager.adapter = object : PagerAdapter() {
            private val space = AppUtils.dpToPx(activity, 10F)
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
                val data: List<JSONObject> = getBQData(position)
                // Reuses the banner item layout with its close icon hidden; the cell's tag carries
                // the emoji entry read by bqClick.
                object : BaseQuickAdapter<JSONObject, BaseViewHolder>(
                    R.layout.item_chat_room_gg, data
                ) {
                    override fun convert(helper: BaseViewHolder, item: JSONObject) {
                        helper.setImageResource(R.id.imageView, item.getIntValue("res"))
                        helper.setGone(R.id.clearIv, false)
                        helper.itemView.tag = item
                        helper.itemView.setOnClickListener(bqClick)
                    }
                }.bindToRecyclerView(recyclerView)
                container.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return recyclerView
            }
        }
        val viewPageIndicator =
            view.findViewById<ViewPagerIndicator>(R.id.bqViewPagerIndicator)
        viewPageIndicator.setViewPager(viewPager)
    }

    /**
     * Checks in order: a 3-second throttle, login, an open socket, not muted, and non-blank text.
     * It then converts the input to message text and drops the first "@" when it is a reply. The
     * text is posted through Net.sendNet, and on code 1 the returned text is what goes over the
     * socket. Code 15 asks the user to edit the nickname, code 16 shows the sensitive-words toast,
     * and other codes show the server message.
     */
    private fun doSend(atUser: JSONObject?) {
        if (AppUtils.isClickTooFrequent(3000)) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            checkLogin()
            return
        }
        if (client?.readyState != ReadyState.OPEN) {
            return
        }
        if (muteData != null) {
            showToast(getStringSafe(R.string.mute_hint))
            return
        }
        var hasAt = false
        val content = dataBinding.editText.text?.toString()?.trim()
        if (content.isNullOrEmpty()) {
            return
        }
        // It is a reply only when the trimmed text starts with "@" and a reply target is still
        // set.
        if (dataBinding.editText.text?.toString()?.trim()?.isNotEmpty() == true
            && dataBinding.editText.text?.toString()?.trim()!!.startsWith('@')
            && atUser != null
        ) {
            hasAt = true
        }
        var nowMessage = AppUtils.toMessageText(dataBinding.editText.text)
        if (hasAt) {
            nowMessage = nowMessage?.replaceFirst("@", "")
        }
        if (AppUtils.isNotEmptyText(nowMessage)) {
            lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                val deferred = async(Dispatchers.IO) {
                    Net.sendNet(activity, nowMessage)
                }
                val json = deferred.await()
                if (json != null) {
                    when (json.getIntValue("code")) {
                        1 -> {
                            val text = json.getString("data")
                            if (text != null) {
                                if (hasAt) {
                                    doServerSend(text, atUser)
                                } else {
                                    doServerSend(text, null)
                                }
                            }
                        }

                        15 -> {
                            UI.showTipDialog(
                                activity,
                                activity.getString(R.string.chat_nick_reminder),
                                null,
                                activity.getString(R.string.go_to_edit),
                                null,
                                DoSendDialogBoldOk,
                                null,
                                {
                                    EditUserNickActivity.startActivity(activity)
                                }
                            )
                        }

                        16 -> {
                            showToast(getStringSafe(R.string.sensitive_words_toast))
                        }

                        else -> {
                            showToast(json.getString("msg"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the outgoing message with ctType 1, the sender fields, the reply target and "local"
     * set to true, then sends it. The input is cleared even if the send threw. The local copy is
     * shown at once, or queued behind history that is still dripping in. The user action report
     * runs only after a successful send. With no client, nothing happens and the text stays in the
     * input.
     */
    private fun doServerSend(content: String, atUser: JSONObject?) {
        if (client != null) {
            try {
                var sendSuccess = false
                val jsonObject2 = JSONObject()
                jsonObject2["ct"] = content
                jsonObject2["ctType"] = 1
                jsonObject2["from"] = activity.currentUser?.getLongValue("memberId")
                jsonObject2["roomId"] = room?.getLongValue("roomId")
                jsonObject2["nickName"] = activity.currentUser?.getString("nickName")
                jsonObject2["fromPhoto"] = activity.currentUser?.getString("logo")
                jsonObject2["level"] = activity.currentUser?.getIntValue("vipLevel")
                jsonObject2["atFrom"] = atUser?.getString("atFrom")
                jsonObject2["atNickName"] = atUser?.getString("atNickName")
                jsonObject2["atFromPhoto"] = atUser?.getString("atFromPhoto")
                jsonObject2["local"] = true
                val send = jsonObject2.toJSONString()
                ToastUtils.log(send)
                try {
                    client!!.send(send)
                    sendSuccess = true
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                dataBinding.editText.setText("")

                // Added after the JSON string was built, so the flag appears only on the local
                // copy shown in the list.
                jsonObject2["barPreson"] = activity.currentUser?.getBooleanValue("barPersonFlag") == true
                //如果已经拉取了第一页聊天记录,则直接显示我的信息
                if (historyList.isEmpty()) {
                    addMsg(jsonObject2)
                    scrollBottom()
                } else {
                    historyList.add(jsonObject2)
                }
                if (sendSuccess) {
                    MainActivity.reportUserAction(
                        activity,
                        7
                    ) {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(getStringSafe(R.string.send_fail_hint))
            }
        }
    }

    /**
     * Closes the keyboard and shows the failure bar, then appends a failure row with a refresh
     * button unless the last row is already one, so repeated failures do not stack rows.
     */
    private fun notifyConnectFail() {
        hideAll()
        dataBinding.bottomLayoutConnectFail.visibility = View.VISIBLE
        if (adapter.data.size > 0) {
            if (adapter.data[adapter.data.size - 1].getIntValue("ctType") == 21) return;
        }
        val connectFailMsg = JSONObject()
        connectFailMsg["ctType"] = 21
        connectFailMsg["ct"] =
            getStringSafe(R.string.connect_fail_retry_hint)
        connectFailMsg["but"] = getStringSafe(R.string.refresh)
        adapter.addData(connectFailMsg)
        scrollBottom()
    }

}
