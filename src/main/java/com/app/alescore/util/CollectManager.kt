/*
 * Keeps an in-memory list of followed ids for each type code and keeps it in step with the
 * attention endpoint. collect and cancelCollect change the local list at once, post the change on
 * an IO coroutine, and send two local broadcasts: ACTION_COLLECT_CHANGED right away and
 * ACTION_COLLECT_CHANGED_NET_FINISH once the request ends, whether it succeeded or not.
 * syncFromServer replaces the stored lists for the requested types with the server's lists and
 * records a sync time for each type. syncIfStale and getSyncIfNeedCollectIdArray read those times
 * to skip a sync that is less than one minute old. collectIds and lastSyncTimes are shared between
 * the calling thread and IO coroutines.
 */
package com.app.alescore.util

import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.widget.TextView
import androidx.core.util.valueIterator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.NoticeSettingActivity
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.ArrayUtils
import unnamed.HttpClient
import unnamed.JsonArrayConverter
import unnamed.SpHelper
import unnamed.ToastUtils
import java.util.Date

object CollectManager {

    /** The name callers use for this object, from Kotlin and Java. */
    @JvmField
    val instance: CollectManager = this

    /**
     * Holds the type codes that syncAll requests, filled once in init with 0 through 8 and sent as
     * typeList in that order.
     */
    private val allTypes = JSONArray()

    /**
     * Followed ids per type code, each a JSONArray read as longs; a missing or null entry reads as
     * no ids. collect and syncFromServer take this object's lock to read and write it, while
     * containsCollectId, cancelCollect and the getters read it without the lock.
     */
    private val collectIds = SparseArray<JSONArray>()

    /**
     * Wall-clock millis of the last finished sync attempt per type; only types that have been
     * synced at least once have an entry.
     */
    private val lastSyncTimes = SparseArray<Long>()

    init {
        allTypes.add(0)
        allTypes.add(1)
        allTypes.add(2)
        allTypes.add(3)

        allTypes.add(4)
        allTypes.add(5)
        allTypes.add(6)

        allTypes.add(7)
        allTypes.add(8)
    }

    /**
     * 关注操作
     */
    fun collect(context: Context, type: Int, array: JSONArray?, showTipIfNeed: Boolean = true) {
        // Prompts only when showTipIfNeed is set; with no signed-in user it opens login and
        // returns before any local change, request or broadcast, so the ids stay unfollowed.
        if (showTipIfNeed) {
            val user = BaseActivity.getUser(context)
            if (user == null) {
                LoginActivity.startActivity(context)
                return
            } else if (context is BaseActivity) {
                if (MainActivity.isNotificationEnabled(context)) {
                    // The hint dialog appears once while the stored flag stays true: the flag is
                    // set right after the dialog is shown. Types other than 0, 1 and 2 neither
                    // show it nor set the flag.
                    if (!SpHelper.getBooleanValueOrDefault(
                            context,
                            "showCollectNoticeHint",
                            false
                        )
                    ) {
                        if (ArrayUtils.contains(arrayOf(1, 2), type)) {
                            UI.showOkCancelDialog(
                                context,
                                context.getString(R.string.collect_success),
                                context.getString(R.string.match_collect_success),
                                context.getString(R.string.got_it_2),
                                context.getString(R.string.notification_settings),
                                { popup ->
                                    val txtOk = popup.findViewById<TextView>(R.id.ok)
                                    val txtClose = popup.findViewById<TextView>(R.id.cancel)
                                    txtOk.paint.isFakeBoldText = true
                                    txtOk.invalidate()
                                    txtClose.setTextColor(0xFF0082E0.toInt())

                                    // The cancel-side button dismisses the popup and then opens
                                    // the notification settings screen.
                                    txtClose.setOnClickListener {
                                        popup.dismiss()
                                        NoticeSettingActivity.startActivity(context)
                                    }
                                }
                            )

                            SpHelper.setBooleanPref(context, "showCollectNoticeHint", true)
                        } else if (type == 0) {
                            UI.showOkCancelDialog(
                                context,
                                context.getString(R.string.collect_success),
                                context.getString(R.string.expert_collect_success),
                                context.getString(R.string.got_it_2),
                                context.getString(R.string.notification_settings),
                                { popup ->
                                    val txtOk = popup.findViewById<TextView>(R.id.ok)
                                    val txtClose = popup.findViewById<TextView>(R.id.cancel)
                                    txtOk.paint.isFakeBoldText = true
                                    txtOk.invalidate()
                                    txtClose.setTextColor(0xFF0082E0.toInt())

                                    txtClose.setOnClickListener {
                                        popup.dismiss()
                                        NoticeSettingActivity.startActivity(context)
                                    }
                                }
                            )

                            SpHelper.setBooleanPref(context, "showCollectNoticeHint", true)
                        }
                    }
                } else {
                    // True when more than 86,400,000 ms (24 hours) have passed since the stored
                    // prompt time; for example, a prompt shown 25 hours ago passes and one shown
                    // 23 hours ago does not.
                    val lastTimeShowNoticePopup = System.currentTimeMillis() - SpHelper.getLongValue(
                        context,
                        "lastTimeShowNoticePopup"
                    ) > (24 * 60 * 60 * 1000)
                    if (lastTimeShowNoticePopup) {

                        if (ArrayUtils.contains(arrayOf(1, 2), type)) {
                            UI.showMatchCollectNotice(context)
                            SpHelper.setLongValue(
                                context,
                                "lastTimeShowNoticePopup",
                                System.currentTimeMillis()
                            )
                        } else if (type == 0) {
                            UI.showExpertCollectNotice(context)
                            SpHelper.setLongValue(
                                context,
                                "lastTimeShowNoticePopup",
                                System.currentTimeMillis()
                            )
                        }

                        // Runs for any type once the 24-hour window has passed, but the stored
                        // time is refreshed only for types 0, 1 and 2.
                        App.checkNotificationPermission(context, 100) {}
                    }
                }
            }
        }

        // A null array skips the notify call, the request and the local update, but the
        // ACTION_COLLECT_CHANGED broadcast below is still sent, with a null ids extra.
        array?.let {
            MainActivity.notifyCollectChanged(context, 3, type, it, null)

            // The request runs in a child IO coroutine. The local list below is updated on the
            // calling thread without waiting for it, so listeners see the follow before the server
            // answers.
            GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
                launch(Dispatchers.IO) {
                    MainActivity.getDeviceJson(context, "deviceAttention").run {
                        put("attentionMap", JSONObject().also { it[type.toString()] = array })
                        // operType 1 adds the ids; cancelCollect sends operType 2 to the same
                        // endpoint.
                        put("operType", 1)
                        put("isAll", false)

                        // Network errors are swallowed, so the finish broadcast below is sent
                        // either way, and receivers cannot tell success from failure by it.
                        try {
                            HttpClient.getInstance().post(ApiUrls.attentionUrl)
                                .setBody(this.toJSONString()).build().execute()
                        } catch (e: Exception) {
                        }

                        //通知网络请求结束
                        sendCollectChangedNetFinishBroadcast(context, type, 1, it)
                    }
                }
            }

            // Creates and stores an empty list the first time a type is followed; later adds go
            // into the stored array by reference.
            var list = synchronized(collectIds) { collectIds.get(type) }
            if (list == null) {
                list = JSONArray()
                synchronized(collectIds) { collectIds.put(type, list) }
            }

            // A linear duplicate check keeps each id at most once. Following [5, 5] against an
            // empty list adds 5 once, because the inner loop finds the first 5 when it checks the
            // second.
            for (i in 0 until it.size) {
                val id = it.getLongValue(i)
                var alreadyAdded = false
                for (j in 0 until list.size) {
                    val one = list.getLongValue(j)
                    if (one == id) {
                        alreadyAdded = true
                        break
                    }
                }
                if (!alreadyAdded) {
                    list.add(id)

                    ToastUtils.log("已添加关注：$type - $id")
                }
            }
        }

        //通知关注状态改变
        sendCollectChangedBroadcast(context, type, 1, array)
    }

    /**
     * 从服务器同步关注ID
     */
    fun syncFromServer(
            context: Context,
            typeArray: JSONArray?,
            onResult: (() -> Unit)? = null
    ) {
        ToastUtils.log("开始同步！！ ${typeArray?.toJSONString()}")

        // Returns at once; onResult is the only signal that the sync has finished.
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            launch(Dispatchers.IO) {
                MainActivity.getDeviceJson(context, "deviceAttentionSynch").run {
                    // typeList names the types to fetch; with a null typeArray no list and no sync
                    // time is touched below.
                    put("typeList", typeArray)

                    try {
                        val response = HttpClient.getInstance().post(ApiUrls.attentionUrl)
                            .setBody(this.toJSONString()).build().execute()

                        // A parse exception lands in the catch and leaves the stored lists as they
                        // were.
                        val res = JSON.parseObject(response.body?.string())

                        val data = res?.getJSONObject("data")
                        // The five sort preferences come from the same response; fastjson's
                        // getBooleanValue reads a missing key as false.
                        data?.apply {
                            SpHelper.setFBLeagueSortByUser(
                                context,
                                this.getBooleanValue("ftLeagueSort")
                            )

                            SpHelper.setFBTeamSortByUser(
                                context,
                                this.getBooleanValue("ftTeamSort")
                            )

                            SpHelper.setFBPlayerSortByUser(
                                context,
                                this.getBooleanValue("ftPlayerSort")
                            )

                            SpHelper.setBKTeamSortByUser(
                                context,
                                this.getBooleanValue("bkTeamSort")
                            )

                            SpHelper.setBKPlayerSortByUser(
                                context,
                                this.getBooleanValue("bkPlayerSort")
                            )
                        }

                        // If data or mapListId is absent, attentionMap is null and every requested
                        // type is stored as null below.
                        val attentionMap = data?.getJSONObject("mapListId")
                        typeArray?.let { types ->
                            for (i in 0 until types.size) {
                                val type = types.getIntValue(i)
                                val attentionIds = attentionMap?.getJSONArray(type.toString())
                                // Replaces the whole list for the type with the server's array, or
                                // with null when the type is absent from mapListId; readers treat
                                // null as no ids.
                                synchronized(collectIds) { collectIds.put(type, attentionIds) }

                                ToastUtils.log("已同步：$type - ${attentionIds?.toJSONString()}")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // net err
                    }

                    // Runs whether the request succeeded or not, so a failed request also marks
                    // its types as freshly synced.
                    typeArray?.let { types ->
                        for (i in 0 until types.size) {
                            val type = types.getIntValue(i)
                            synchronized(lastSyncTimes) { lastSyncTimes.put(type, System.currentTimeMillis()) }
                        }
                    }

                    // The callback runs on the main thread: the managers close their loading view
                    // and leave edit mode in it.
                    withContext(Dispatchers.Main) { onResult?.invoke() }
                }
            }
        }
    }

    /**
     * 同步所有关注
     */
    fun syncAll(context: Context, onResult: (() -> Unit)? = null) {
        // Always calls the server for all nine types in allTypes, however recent the last sync
        // was.
        syncFromServer(context, allTypes, onResult)
    }

    /**
     * 如果经过了一分钟，就重新同步所有关注
     */
    fun syncIfStale(context: Context, onResult: (() -> Unit)? = null) {
        // Long.MAX_VALUE means "never synced" and survives only when lastSyncTimes is empty.
        var oldestSyncTime = Long.MAX_VALUE

        synchronized(lastSyncTimes) {
            for (lastSyncTime in lastSyncTimes.valueIterator()) {
                if (lastSyncTime < oldestSyncTime) {
                    oldestSyncTime = lastSyncTime
                }
            }
        }

        val currentTimeMillis = System.currentTimeMillis()

        // Freshness is judged by the oldest recorded type. If type 3 synced 10 s ago and type 7
        // synced 70 s ago, the oldest age is 70 s and every type resyncs. Types that were never
        // synced have no entry and do not lower the minimum, so after a single-type sync all types
        // count as fresh for a minute.
        if (oldestSyncTime != Long.MAX_VALUE && currentTimeMillis - oldestSyncTime < 60 * 1000L) {
            ToastUtils.log("跳过同步！！最近同步时间：${AppUtils.formatDateTime(Date(oldestSyncTime), "yyyy-MM-dd HH:mm:ss.SSS")}")
            // On this path onResult runs at once on the caller's thread. On the sync path it runs
            // on the main thread after the request.
            onResult?.invoke()
        } else {
            syncAll(context, onResult)
        }
    }

    /**
     * 如果经过了一分钟，就重新同步关注
     */
    fun getSyncIfNeedCollectIdArray(
            context: Context,
            type: Int,
            onResult: ((JSONArray) -> Unit)? = null
    ) {
        // getLastSyncTime gives 0 for a type that was never synced, so the difference is huge and
        // the first call always syncs.
        if (System.currentTimeMillis() - getLastSyncTime(type) >= 60 * 1000L) {
            // Syncs only the given type, passed through JsonArrayConverter.toList as the typeList.
            syncFromServer(context, JSONArray(JsonArrayConverter.toList(type))) {
                // Reads the list after the sync has stored it. The caller gets an empty array
                // instead of null, and otherwise the stored array itself, so changes the caller
                // makes to it change the cached ids.
                onResult?.invoke(collectIds.get(type) ?: JSONArray())
            }
        } else {
            ToastUtils.log("跳过同步[$type]！！最近同步时间：${AppUtils.formatDateTime(Date(getLastSyncTime(type)), "yyyy-MM-dd HH:mm:ss.SSS")}")
            onResult?.invoke(collectIds.get(type) ?: JSONArray())
        }
    }

    /**
     * 同步并返回关注ID
     */
    fun getSyncCollectIdArray(context: Context, type: Int, onResult: ((JSONArray) -> Unit)?) {
        // Unlike getSyncIfNeedCollectIdArray, this always goes to the server and ignores the last
        // sync time.
        syncFromServer(context, JSONArray(JsonArrayConverter.toList(type))) {
            onResult?.invoke(collectIds.get(type) ?: JSONArray())
        }
    }

    /**
     * 上次同步的时间
     */
    fun getLastSyncTime(type: Int): Long {
        // Returns 0 for a type that was never synced, which the staleness checks read as long ago.
        return lastSyncTimes.get(type) ?: 0
    }

    /**
     * 是否已关注
     */
    fun containsCollectId(type: Int, id: Long): Boolean {
        // A linear scan; it returns false when the type has no list or the stored list is null.
        var contains = false
        collectIds.get(type)?.let {
            for (i in 0 until it.size) {
                if (it.getLongValue(i) == id) {
                    contains = true
                    break
                }
            }
        }

        return contains
    }

    /**
     * 取消关注
     */
    fun cancelCollect(context: Context, type: Int, ids: JSONArray) {

        // No login check or prompt here, unlike collect. The request and finish broadcast follow
        // the same pattern, with operType 2.
        GlobalScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            launch(Dispatchers.IO) {
                MainActivity.getDeviceJson(context, "deviceAttention").run {
                    put("attentionMap", JSONObject().also { it[type.toString()] = ids })
                    put("operType", 2)
                    put("isAll", false)

                    try {
                        HttpClient.getInstance().post(ApiUrls.attentionUrl)
                            .setBody(this.toJSONString()).build().execute()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //通知网络请求结束
                    sendCollectChangedNetFinishBroadcast(context, type, 0, ids)
                }
            }
        }

        // A type with no stored list is skipped locally, but the request and the change broadcast
        // still go out.
        val list = collectIds.get(type)
        if (list != null) {
            for (i in 0 until ids.size) {
                val id = ids.getLongValue(i)

                // Holds the matching stored elements themselves. removeAll then removes every
                // element equal to one of them, so duplicate copies of an id are removed too.
                val indexes: HashSet<Any?> = HashSet()
                for (j in 0 until list.size) {
                    val one = list.getLongValue(j)
                    if (one == id) {
                        indexes.add(list[j])
                    }
                }

                if (!indexes.isEmpty()) {
                    list.removeAll(indexes)
                    ToastUtils.log("已取消关注：$type - $id [剩余：${list.size}]")
                }
            }
        }

        //通知关注状态改变
        sendCollectChangedBroadcast(context, type, 0, ids)
    }

    /**
     * 发送关注状态改变的广播
     */
    fun sendCollectChangedBroadcast(context: Context, type: Int, collected: Int, array: JSONArray?) {
        // collected is 1 for a follow and 0 for a cancel; ids travels as a JSON string, or as null
        // when no array was given.
        val intent = Intent("ACTION_COLLECT_CHANGED")
        intent.putExtra("type", type)
        intent.putExtra("collected", collected)
        intent.putExtra("ids", array?.toJSONString())
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Carries the same extras as sendCollectChangedBroadcast under a separate action, sent from
     * the IO coroutine after the server request has ended.
     */
    fun sendCollectChangedNetFinishBroadcast(context: Context, type: Int, collected: Int, array: JSONArray?) {
        val intent = Intent("ACTION_COLLECT_CHANGED_NET_FINISH")
        intent.putExtra("type", type)
        intent.putExtra("collected", collected)
        intent.putExtra("ids", array?.toJSONString())
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
