package unnamed

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.live.bean.AnchorPlan
import com.app.alescore.live.bean.LiveMemberToken
import com.app.alescore.live.bean.LiveRoom
import okhttp3.Call

/**
 * The live screens' server calls. Each posts its apiName to the API URL in the background and
 * hands its result to the callback on the main thread. A failed request or an answer whose code is
 * not 1 gives null or false.
 */
object LiveRepository {

    /** The live list: anchors' rooms and the recommended plans. */
    class LiveHomeData(val rooms: List<LiveRoom>, val plans: List<AnchorPlan>)

    private fun post(context: Context, apiName: String, url: String = ApiUrls.API_URL,
                     json: JSONObject = MainActivity.createCommonForNet(context, apiName),
                     fill: (JSONObject) -> Unit, onResult: (JSONObject?) -> Unit) {
        fill(json)
        HttpClient.postString().url(url).content(json.toJSONString()).build()
            .enqueue(object : JsonCallback<JSONObject>() {
                override fun onResponse(response: JSONObject?, id: Int) {
                    onResult(response?.takeIf { it.getIntValue("code") == 1 })
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    e.printStackTrace()
                    onResult(null)
                }
            })
    }

    fun load(context: Context, withPlans: Boolean, onResult: (LiveHomeData?) -> Unit) {
        post(context, "getLiveRoomList", fill = { it["needPlan"] = withPlans }) { response ->
            val data = response?.getJSONObject("data")
            onResult(data?.let {
                LiveHomeData(
                    JSON.parseArray(it.getJSONArray("roomList")?.toJSONString() ?: "[]", LiveRoom::class.java),
                    if (withPlans) parsePlans(it.getJSONArray("planList")) else emptyList()
                )
            })
        }
    }

    fun getLiveRoom(context: Context, roomId: Long, onResult: (LiveRoom?) -> Unit) {
        post(context, "getLiveRoomDetail", fill = { it["roomId"] = roomId }) { response ->
            onResult(response?.getJSONObject("data")?.let { JSON.parseObject(it.toJSONString(), LiveRoom::class.java) })
        }
    }

    /** Hands on the whole answer; the plans are under data.planList. */
    fun getAnchorPlans(context: Context, memberId: Long, onResult: (JSONObject?) -> Unit) {
        post(context, "getLiveAnchorPlanList", fill = { it["memberId"] = memberId }, onResult = onResult)
    }

    fun parsePlans(planList: JSONArray?): List<AnchorPlan> {
        return JSON.parseArray(planList?.toJSONString() ?: "[]", AnchorPlan::class.java)
    }

    fun getLiveMemberToken(context: Context, roomId: Long, onResult: (LiveMemberToken?) -> Unit) {
        post(context, "getLiveMemberToken", fill = { it["roomId"] = roomId }) { response ->
            onResult(response?.getJSONObject("data")?.let { JSON.parseObject(it.toJSONString(), LiveMemberToken::class.java) })
        }
    }

    /**
     * Follows (isFollow 1) or unfollows (2) the given ids of one collect type, the same call the
     * collect pages make.
     */
    fun requestAnchorAttention(context: Context, type: Int, ids: JSONArray, isFollow: Int, onResult: (Boolean) -> Unit) {
        post(context, "deviceAttention", ApiUrls.attentionUrl, MainActivity.getDeviceJson(context, "deviceAttention"), fill = {
            it["attentionMap"] = JSONObject().also { map -> map[type.toString()] = ids }
            it["operType"] = isFollow
            it["isAll"] = false
        }) { response -> onResult(response != null) }
    }

    /** Type 0 mutes the member in the room for good, type 1 lifts the mute. */
    fun permanentMute(context: Context, roomId: Long, memberId: Long, type: Int, onResult: (Boolean) -> Unit) {
        post(context, "liveRoomMemberMute", fill = {
            it["roomId"] = roomId
            it["memberId"] = memberId
            it["type"] = type
        }) { response -> onResult(response != null) }
    }

    /** Tells the server of a danmaku the IM group took, by its message id. */
    fun reportDanmaku(context: Context, roomId: Long, msgId: String, content: String, onResult: (Boolean) -> Unit) {
        post(context, "reportLiveDanmaku", fill = {
            it["roomId"] = roomId
            it["msgId"] = msgId
            it["content"] = content
        }) { response -> onResult(response != null) }
    }
}
