/*
 * Holds the bet calculator's state in one process-wide object. That state is the chosen result
 * options per match, keyed by match id, plus the list of added match JSON records and a results
 * cache. Callers put match records into the list returned by getMatches and store each match's
 * play type and result codes through putMatchOption, and each option change fires a synchronous
 * local broadcast carrying the match id. calcBonus joins both stores: it counts selections from
 * the options, looks up each code's odds in the play JSON strings held by the match record, and
 * returns the bet count with the estimated minimum and maximum payout. Label helpers turn play
 * types and result codes into display text or numeric ids.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.util.App
import com.dxvs.android.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Comparator

object BetManager {

    // 每场比赛已选择的玩法项，key为matchId
    private val matchOption = JSONObject()

    // 已加入的赛程
    private val matches = ArrayList<JSONObject>()

    /**
     * Only cleared here and handed out by getCachedResults; no method of this object writes
     * entries into it.
     */
    private val cachedResults = JSONObject()

    /**
     * 保存比赛的玩法选项，并发送选项变更通知
     */
    fun putMatchOption(activity: BaseActivity, matchId: String?, jsonObject: JSONObject?) {
        // A null or empty id stores nothing but still broadcasts, so listeners can receive a null
        // or empty "matchId" extra.
        if (matchId.isNullOrEmpty()) {
            ToastUtils.log("matchId is NULL")
        } else {
            matchOption[matchId] = jsonObject
        }
        sendMatchChangedBroadcast(activity, matchId)
    }

    /**
     * Resets all three stores without sending any broadcast, so listening screens are not told of
     * the change.
     */
    fun clear() {
        matchOption.clear()
        matches.clear()
        cachedResults.clear()
    }

    /** The name the main screen uses when it comes back to the front: the calculator starts empty. */
    fun refresh() = clear()

    fun removeMatchOption(activity: BaseActivity, matchId: String?) {
        if (matchId.isNullOrEmpty()) {
            ToastUtils.log("matchId is NULL")
        } else {
            // Storing null instead of removing the key means getGameResultArray returns null and
            // the count becomes 0, yet calcBonus and the odds loops still iterate this key.
            matchOption[matchId] = null
        }
        sendMatchChangedBroadcast(activity, matchId)
    }

    /**
     * 从数组中选择出一定数量的全部组合，返回所有组合的的数组，如从ABC三个数中选择2个的组合，则返回：
     * [["A", "B"], ["A", "C"], ["B", "C"]]
     */
    fun <T> chooseCombinations(all: ArrayList<T>, choose: Int): ArrayList<ArrayList<T>> {
        val result = ArrayList<ArrayList<T>>()

        // Indices become strings because buildCombinations builds each combination as one
        // comma-joined string.
        val indexList = ArrayList<String>()
        for (index in all.indices) {
            indexList.add("$index")
        }

        val combinations = ArrayList<String>()
        buildCombinations(combinations, indexList, choose, "")

        for (combination in combinations) {
            // Each string starts with a comma taken from the empty prefix, so the split yields a
            // leading empty piece that the filter below drops.
            val splitArray = combination.split(",")
            val finalArray = ArrayList<String>()
            for (str in splitArray) {
                if (str.isNotEmpty()) {
                    finalArray.add(str)
                }
            }
            val array = ArrayList<T>()
            for (i in finalArray) {
                array.add(all[i.toInt()])
            }
            result.add(array)
        }
        return result
    }

    /**
     * 选择指定数组的组合
     */
    fun buildCombinations(result: MutableList<String>, arrayList: List<String>, m: Int, sumArray: String) {
        // Prunes branches whose remaining tail is too short, for example an empty tail when one
        // more item is still needed.
        if (arrayList.size < m) return
        if (m == 1) {
            for (item in arrayList) {
                result.add("$sumArray,$item")
            }
        } else if (m == arrayList.size) {
            var item = sumArray
            for (str in arrayList) {
                item += ",$str"
            }
            result.add(item)
        } else {
            for (j in arrayList.indices) {
                buildCombinations(result, arrayList.subList(j + 1, arrayList.size), m - 1, "$sumArray,${arrayList[j]}")
            }
        }
    }

    /**
     * 计算注数、预计最小奖金和预计最大奖金
     */
    fun calcBonus(gateArray: JSONArray, multiplier: Int): JSONObject {
        val result = JSONObject()
        val selectedMatchCount = countSelectedMatches()
        ToastUtils.log("=================================")
        ToastUtils.log("已选择比赛数：$selectedMatchCount")
        // With no selections the object comes back without any keys, so callers must handle absent
        // values rather than zeros.
        if (selectedMatchCount == 0) return result

        val selectCount = getSelectionCounts()
        ToastUtils.log("每场比赛玩法选项数的组合：" + selectCount.joinToString(","))
        ToastUtils.log("过关玩法的组合：" + gateArray.joinToString(","))
        ToastUtils.log("-------------注数---------")
        // 计算注数
        var totalCount = 0L
        // Gate 1 adds the selection counts of matches whose chosen play allows single bets. Gate n
        // adds, over every n-match combination of per-match counts, the product of those counts.
        // Example: counts [2,3,1] with gate 2 give 2*3 + 2*1 + 3*1 = 11 bets.
        for (index in gateArray.indices) {
            val gate = gateArray.getIntValue(index)
            ToastUtils.log("★过关：$gate")
            if (gate == 1) {
                // Walks matchOption keys, which can include ids that are not in matches; for
                // those, isSingleBet returns false because findMatch finds nothing.
                for (matchId in matchOption.keys) {
                    if (isSingleBet(matchId, getGameType(matchId))) {
                        totalCount += getResultCount(matchId)
                    }
                }
                ToastUtils.log("注数：$totalCount")
            } else {
                val combinations = chooseCombinations(selectCount, gate)
                ToastUtils.log("玩法选项数的分布：" + combinations.joinToString(","))
                var count = 0L
                for (c in combinations) {
                    var product = 1L
                    for (t in c) {
                        product *= t.toLong()
                    }
                    count += product
                }
                ToastUtils.log("注数：$count")
                totalCount += count
            }
        }
        ToastUtils.log("☆☆☆总注数：$totalCount")
        result["note"] = totalCount

        // 计算最小奖金
        if (gateArray.isNotEmpty()) {
            // Only the smallest pass size decides the minimum. Entries must be Int values,
            // otherwise the cast throws.
            val minGate = gateArray.minOf { it as Int }
            ToastUtils.log("-------------最小奖金--------")
            ToastUtils.log("★最小过关：$minGate")
            if (minGate == 1) {
                // 0.0 also means "none yet", so a later odds value always replaces a 0.0. Example:
                // a lowest odds of 1.85 with multiplier 3 gives 1.85*2*3 = 11.1, stored as 11.1.
                var minValue = 0.0
                for (matchId in matchOption.keys) {
                    val gameType = getGameType(matchId)
                    if (isSingleBet(matchId, gameType)) {// 只计算支持单关的比赛
                        val array = getGameResultArray(matchId)
                        if (!array.isNullOrEmpty()) {
                            for (index in array.indices) {
                                val item = array.getJSONObject(index)
                                val odds = getOdds(matchId, gameType, item.getString("code"))
                                if (minValue == 0.0 || minValue > odds) minValue = odds
                            }
                        }
                    }
                }
                ToastUtils.log("最小数值：$minValue")
                val min1x1 = BigDecimal(minValue * 2 * multiplier).setScale(2, RoundingMode.HALF_EVEN).toDouble()
                ToastUtils.log("☆☆☆预计最小奖金：$min1x1(${multiplier}倍)")
                result["minBonus"] = min1x1
            } else { // 如果当前有过关
                // Takes the lowest selected odds of each match, sorts them ascending and keeps the
                // first minGate of them. The product times 2 is rounded before the multiplier is
                // applied and rounded again after. Example: lows [1.5, 2.1, 1.8] with minGate 2
                // keep [1.5, 1.8]; 1.5*1.8*2 = 5.4, and with multiplier 2 the result is 10.8.
                // subList needs at least minGate entries.
                val oddsArray = getMinOdds()
                ToastUtils.log("最小数值的组合：" + oddsArray.joinToString(","))
                val oddsMinArray = oddsArray.sortedWith(OddsComparator<Double>()).subList(0, minGate)
                ToastUtils.log("过关最小数值的组合：" + oddsMinArray.joinToString(","))
                var logStr = ""
                var minValue = 1.0
                for (number in oddsMinArray) {
                    val value = number.toDouble()
                    if (logStr.isNotEmpty()) logStr += "*"
                    logStr += value
                    minValue *= value
                }
                logStr += "*2"
                minValue *= 2
                ToastUtils.log("过关最小数值的奖金（舍入前）：$logStr=$minValue")
                minValue = BigDecimal(minValue).setScale(2, RoundingMode.HALF_EVEN).toDouble() // 先保留两位小数，再计算倍率
                ToastUtils.log("过关最小数值的奖金（舍入后）：$minValue")
                logStr = "$minValue*$multiplier"
                minValue *= multiplier
                ToastUtils.log("过关最小数值的奖金（计算倍率）：$logStr=$minValue")
                minValue = BigDecimal(minValue).setScale(2, RoundingMode.HALF_EVEN).toDouble() // 最终结果保留两位小数
                ToastUtils.log("☆☆☆预计最小奖金：$minValue(${multiplier}倍)")
                result["minBonus"] = minValue
            }
        }

        // 计算最大奖金
        if (gateArray.isNotEmpty()) {
            ToastUtils.log("-------------最大奖金--------")
            var maxCount = 0.0
            // Sums the maximum payout for each gate and rounds the total once at the end. Example
            // for gate 2 with match maxima [2.0, 3.0, 1.5] and multiplier 1: 2*3*2 + 2*1.5*2 +
            // 3*1.5*2 = 12 + 6 + 9 = 27.
            for (index in gateArray.indices) {
                val gate = gateArray.getIntValue(index)
                ToastUtils.log("★过关：$gate")
                var count = 0.0
                if (gate == 1) { // 如果是单关
                    val array = getMaxOdds(true) // 计算最大数值
                    ToastUtils.log("最大数值的组合：" + array.joinToString(","))
                    for (maxValue in array) {
                        // Each payout is rounded to cents before the multiplier is applied, so the
                        // multiplied values are summed without further rounding until the total is
                        // rounded.
                        val oneCountMax = BigDecimal(maxValue * 2).setScale(2, RoundingMode.HALF_EVEN).toDouble() * multiplier
                        ToastUtils.log("数值${maxValue}的奖金：$oneCountMax(${multiplier}倍)")
                        count += oneCountMax
                    }
                    ToastUtils.log("过关最大奖金：$count(${multiplier}倍)")
                } else { // 如果不是单关
                    val oddsArray = getMaxOdds(false)
                    ToastUtils.log("最大数值的组合：" + oddsArray.joinToString(","))
                    // This local result shadows the outer JSONObject only inside this branch; the
                    // later put of "maxBonus" still writes to the outer object.
                    val result = chooseCombinations(oddsArray, gate)
                    ToastUtils.log("最大数值组合的分布：" + result.joinToString(","))
                    for (oddItem in result) {
                        var maxValue = 1.0
                        for (number in oddItem) {
                            maxValue *= number
                        }
                        val oneCountMax = BigDecimal(maxValue * 2).setScale(2, RoundingMode.HALF_EVEN).toDouble() * multiplier
                        ToastUtils.log("组合${oddItem.joinToString(",")}的奖金：$oneCountMax(${multiplier}倍)")
                        count += oneCountMax
                    }
                    ToastUtils.log("过关最大奖金：$count(${multiplier}倍)")
                }
                maxCount += count
            }
            val maxValue = BigDecimal(maxCount).setScale(2, RoundingMode.HALF_EVEN).toDouble()
            ToastUtils.log("☆☆☆预计最大奖金：$maxValue(${multiplier}倍)")
            result["maxBonus"] = maxValue
        }

        return result
    }

    /**
     * Null when the match has no stored options or its entry was set to null.
     */
    fun getGameResultArray(matchId: String?): JSONArray? {
        return matchOption.getJSONObject(matchId)?.getJSONArray("gameResultArray")
    }

    /**
     * Follows the order of matches rather than matchOption and drops zero counts, so its length
     * equals countSelectedMatches().
     */
    fun getSelectionCounts(): ArrayList<Int> {
        val result = ArrayList<Int>()
        for (item in matches) {
            val matchId = item.getString("matchId")
            val count = getResultCount(matchId)
            if (count > 0) result.add(count)
        }
        return result
    }

    fun getGameType(matchId: String?): Int {
        // Returns -1 when no options are stored; a stored object that lacks "gameType" gives 0
        // from getIntValue.
        return matchOption.getJSONObject(matchId)?.getIntValue("gameType") ?: -1
    }

    /**
     * Types 0 and 5 read "had", 1 and 6 read "hhad", and 7 reads "ttg". An unknown match, a
     * missing play object or any other type gives 0.0.
     */
    fun getGoalLine(matchId: String?, type: Int): Double {
        val match = findMatch(matchId) ?: return 0.0
        when (type) {
            0, 5 -> return JSON.parseObject(match.getString("had"))?.getDoubleValue("goalLine") ?: 0.0
            1, 6 -> return JSON.parseObject(match.getString("hhad"))?.getDoubleValue("goalLine") ?: 0.0
            7 -> return JSON.parseObject(match.getString("ttg"))?.getDoubleValue("goalLine") ?: 0.0
        }
        return 0.0
    }

    fun getPlayTypeId(playType: String?): Int {
        // Turns a result code into a numeric id; for example "3" gives 0 and "s01s00" gives 3.
        // Each listed code has exactly one id whatever the play type.
        when (playType) {
            "1" -> return 1
            "3" -> return 0
            "0" -> return 2
            "h" -> return 61
            "l" -> return 62
            "s0" -> return 34
            "s1" -> return 35
            "s2" -> return 36
            "s3" -> return 37
            "s4" -> return 38
            "s5" -> return 39
            "s6" -> return 40
            "s7" -> return 41
            "s00s00" -> return 16
            "s00s01" -> return 21
            "s00s02" -> return 22
            "s00s03" -> return 24
            "s00s04" -> return 27
            "s00s05" -> return 30
            "s01s00" -> return 3
            "s01s01" -> return 17
            "s01s02" -> return 23
            "s01s03" -> return 25
            "s01s04" -> return 28
            "s01s05" -> return 31
            "s02s00" -> return 4
            "s02s01" -> return 5
            "s02s02" -> return 18
            "s02s03" -> return 26
            "s02s04" -> return 29
            "s02s05" -> return 32
            "s03s00" -> return 6
            "s03s01" -> return 7
            "s03s02" -> return 8
            "s03s03" -> return 19
            "s04s00" -> return 9
            "s04s01" -> return 10
            "s04s02" -> return 11
            "s05s00" -> return 12
            "s05s01" -> return 13
            "s05s02" -> return 14
            "s1sh" -> return 15
            "s1sd" -> return 20
            "s1sa" -> return 33
            "hh" -> return 42
            "hd" -> return 43
            "ha" -> return 44
            "dh" -> return 45
            "dd" -> return 46
            "da" -> return 47
            "ah" -> return 48
            "ad" -> return 49
            "aa" -> return 50
            "w1" -> return 71
            "w2" -> return 72
            "w3" -> return 73
            "w4" -> return 74
            "w5" -> return 75
            "w6" -> return 76
            "l1" -> return 77
            "l2" -> return 78
            "l3" -> return 79
            "l4" -> return 80
            "l5" -> return 81
            "l6" -> return 82
        }
        // Any code not listed, including null, gets Int.MAX_VALUE.
        return Int.MAX_VALUE
    }

    /**
     * Linear scan that returns the first record whose "matchId" equals the argument; a null id
     * matches a record that has no "matchId".
     */
    fun findMatch(matchId: String?): JSONObject? {
        for (item in matches) {
            if (matchId == item.getString("matchId")) {
                return item
            }
        }
        return null
    }

    /**
     * Returns the live list itself, so callers add and remove records directly.
     */
    fun getMatches(): ArrayList<JSONObject> {
        return matches
    }

    // onlySingle为true时，只统计支持单关的比赛
    fun getMaxOdds(onlySingle: Boolean): ArrayList<Double> {
        val oddsArray = ArrayList<Double>()
        for (matchId in matchOption.keys) {
            val array = getGameResultArray(matchId)
            val gameType = getGameType(matchId)
            if (onlySingle && !isSingleBet(matchId, gameType)) continue
            if (!array.isNullOrEmpty()) {
                var maxValue = 0.0
                for (index in array.indices) {
                    val item = array.getJSONObject(index)
                    val odds = getOdds(matchId, gameType, item.getString("code"))
                    if (maxValue == 0.0 || maxValue < odds) maxValue = odds
                }
                oddsArray.add(maxValue)
            }
        }

        return oddsArray
    }

    /**
     * Same walk as getMaxOdds but keeps each match's lowest odds and applies no single-bet filter;
     * calcBonus sorts these values to build the parlay minimum.
     */
    fun getMinOdds(): ArrayList<Double> {
        val oddsArray = ArrayList<Double>()
        for (matchId in matchOption.keys) {
            val array = getGameResultArray(matchId)
            val gameType = getGameType(matchId)
            if (!array.isNullOrEmpty()) {
                var minValue = 0.0
                for (index in array.indices) {
                    val item = array.getJSONObject(index)
                    val odds = getOdds(matchId, gameType, item.getString("code"))
                    // 0.0 means "unset", so any later odds value replaces a 0.0. If every odds
                    // value is 0.0, the entry stays 0.0.
                    if (minValue == 0.0 || minValue > odds) minValue = odds
                }
                oddsArray.add(minValue)
            }
        }
        return oddsArray
    }

    /**
     * Compares any two Number values by their double value, which gives an ascending sort. The
     * type parameter T is never used.
     */
    class OddsComparator<T> : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            return compareValues((o1 as Number).toDouble(), (o2 as Number).toDouble())
        }
    }

    /**
     * Types 0 and 1 map codes "3", "1" and "0" to the "h", "d" and "a" fields of "had" and "hhad";
     * types 5 and 6 accept only "3" and "0". Types 2 and 8 read "crs", 3 and 7 read "ttg", and 4
     * reads "hafu", each using the code itself as the key. Example: type 0 with code "1" returns
     * had.d. An unknown match, type or code gives 0.0.
     */
    fun getOdds(matchId: String?, type: Int?, code: String?): Double {
        if (type == null) return 0.0
        val match = findMatch(matchId) ?: return 0.0
        when (type) {
            0 -> {
                val odds = JSON.parseObject(match.getString("had"))
                when (code) {
                    "3" -> return odds?.getDoubleValue("h") ?: 0.0 // 主胜
                    "1" -> return odds?.getDoubleValue("d") ?: 0.0 // 平局
                    "0" -> return odds?.getDoubleValue("a") ?: 0.0 // 客胜
                }
            }
            1 -> {
                val odds = JSON.parseObject(match.getString("hhad"))
                when (code) {
                    "3" -> return odds?.getDoubleValue("h") ?: 0.0 // 让球主胜
                    "1" -> return odds?.getDoubleValue("d") ?: 0.0 // 让球平局
                    "0" -> return odds?.getDoubleValue("a") ?: 0.0 // 让球客胜
                }
            }
            // The code is the field name here, for example "s01s00" inside the crs object;
            // getDoubleValue yields 0 when that field is absent.
            2 -> {
                val crs = JSON.parseObject(match.getString("crs"))
                return crs.getDoubleValue(code)
            }
            3 -> {
                val ttg = JSON.parseObject(match.getString("ttg"))
                return ttg.getDoubleValue(code)
            }
            4 -> {
                val hafu = JSON.parseObject(match.getString("hafu"))
                return hafu.getDoubleValue(code)
            }
            5 -> {
                val had = JSON.parseObject(match.getString("had"))
                when (code) {
                    "3" -> return had?.getDoubleValue("h") ?: 0.0 // 主胜
                    "0" -> return had?.getDoubleValue("a") ?: 0.0 // 客胜
                }
            }
            6 -> {
                val hhad = JSON.parseObject(match.getString("hhad"))
                when (code) {
                    "3" -> return hhad?.getDoubleValue("h") ?: 0.0 // 让球主胜
                    "0" -> return hhad?.getDoubleValue("a") ?: 0.0 // 让球客胜
                }
            }
            7 -> {
                val ttg = JSON.parseObject(match.getString("ttg"))
                return ttg.getDoubleValue(code)
            }
            8 -> {
                val crs = JSON.parseObject(match.getString("crs"))
                return crs.getDoubleValue(code)
            }
        }
        return 0.0
    }

    fun getMatchOption(): JSONObject {
        return matchOption
    }

    /**
     * Picks the label for a play type, covering 0 through 8; any other value, including null,
     * gives an empty string.
     */
    fun getPlayTypeName(activity: BaseActivity, type: Int?): String {
        return when (type) {
            0 -> activity.getString(R.string.mid_1x2) // 主客和
            1 -> activity.getString(R.string.mid_hdp) // 让球玩法
            2 -> activity.getString(R.string.score) // 比分
            3 -> activity.getString(R.string.mid_ou) // 总进球数
            4 -> activity.getString(R.string.half_full) // 半场全场
            7 -> activity.getString(R.string.total)
            5 -> activity.getString(R.string.mid_1x2_bk)
            6 -> activity.getString(R.string.asian_handicap_bk)
            8 -> activity.getString(R.string.win_margin)
            else -> ""
        }
    }

    /**
     * Score codes become literal "home:away" text. goalLine is appended unchanged only for "h" and
     * "l", and the "w" and "l" codes get fixed margin ranges. An unlisted code gives an empty
     * string.
     */
    fun getResultText(activity: BaseActivity, code: String?, goalLine: String?): String {
        return when (code) {
            "s00s00" -> "0:0"
            "s00s01" -> "0:1"
            "s00s02" -> "0:2"
            "s00s03" -> "0:3"
            "s00s04" -> "0:4"
            "s00s05" -> "0:5"
            "s01s00" -> "1:0"
            "s01s01" -> "1:1"
            "s01s02" -> "1:2"
            "s01s03" -> "1:3"
            "s01s04" -> "1:4"
            "s01s05" -> "1:5"
            "s02s00" -> "2:0"
            "s02s01" -> "2:1"
            "s02s02" -> "2:2"
            "s02s03" -> "2:3"
            "s02s04" -> "2:4"
            "s02s05" -> "2:5"
            "s03s00" -> "3:0"
            "s03s01" -> "3:1"
            "s03s02" -> "3:2"
            "s03s03" -> "3:3"
            "s04s00" -> "4:0"
            "s04s01" -> "4:1"
            "s04s02" -> "4:2"
            "s05s00" -> "5:0"
            "s05s01" -> "5:1"
            "s05s02" -> "5:2"
            "s1sh" -> activity.getString(R.string.win_other)
            "s1sd" -> activity.getString(R.string.draw_other)
            "s1sa" -> activity.getString(R.string.lose_other)
            "hh" -> activity.getString(R.string.win_win)
            "hd" -> activity.getString(R.string.win_draw)
            "ha" -> activity.getString(R.string.win_lose)
            "dh" -> activity.getString(R.string.draw_win)
            "dd" -> activity.getString(R.string.draw_draw)
            "da" -> activity.getString(R.string.draw_lose)
            "ah" -> activity.getString(R.string.lose_win)
            "ad" -> activity.getString(R.string.lose_draw)
            "aa" -> activity.getString(R.string.lose_lose)
            "s0" -> "0"
            "s1" -> "1"
            "s2" -> "2"
            "s3" -> "3"
            "s4" -> "4"
            "s5" -> "5"
            "s6" -> "6"
            "s7" -> "7+"
            "1" -> activity.getString(R.string.draw)
            "3" -> activity.getString(R.string.win)
            "0" -> activity.getString(R.string.lose)
            "h" -> activity.getString(R.string.o_odds) + goalLine
            "l" -> activity.getString(R.string.u_odds) + goalLine
            "w1" -> activity.getString(R.string.hdp_home_win) + "1-5"
            "w2" -> activity.getString(R.string.hdp_home_win) + "6-10"
            "w3" -> activity.getString(R.string.hdp_home_win) + "11-15"
            "w4" -> activity.getString(R.string.hdp_home_win) + "16-20"
            "w5" -> activity.getString(R.string.hdp_home_win) + "21-25"
            "w6" -> activity.getString(R.string.hdp_home_win) + "26+"
            "l1" -> activity.getString(R.string.hdp_away_win) + "1-5"
            "l2" -> activity.getString(R.string.hdp_away_win) + "6-10"
            "l3" -> activity.getString(R.string.hdp_away_win) + "11-15"
            "l4" -> activity.getString(R.string.hdp_away_win) + "16-20"
            "l5" -> activity.getString(R.string.hdp_away_win) + "21-25"
            "l6" -> activity.getString(R.string.hdp_away_win) + "26+"
            else -> ""
        }
    }

    fun getCachedResults(): JSONObject {
        return cachedResults
    }

    /**
     * The count is the size of the stored gameResultArray; it is 0 when nothing is stored or the
     * entry was set to null.
     */
    fun getResultCount(matchId: String?): Int {
        return getGameResultArray(matchId)?.size ?: 0
    }

    /**
     * 计算已选择投注结果的比赛数
     */
    fun countSelectedMatches(): Int {
        var selectedMatchCount = 0
        for (item in matches) {
            val resultCount = getResultCount(item.getString("matchId")) // 统计已选择的结果数量
            if (resultCount > 0) { // 已选择投注结果
                selectedMatchCount++
            }
        }
        return selectedMatchCount
    }

    /**
     * 判断赛程的指定玩法是否支持单关
     */
    fun isSingleBet(matchId: String?, type: Int?): Boolean {
        if (type == null) return false
        val match = findMatch(matchId) ?: return false
        when (type) {
            0 -> {
                val had = JSON.parseObject(match.getString("had")) // 主客和
                return (had != null && 1 == had.getIntValue("bettingSingle"))
            }
            1 -> {
                val hhad = JSON.parseObject(match.getString("hhad")) //让球玩法
                return (hhad != null && 1 == hhad.getIntValue("bettingSingle"))
            }
            2 -> {
                val crs = JSON.parseObject(match.getString("crs")) // 比分
                return (crs != null && 1 == crs.getIntValue("bettingSingle"))
            }
            3 -> {
                val ttg = JSON.parseObject(match.getString("ttg")) // 总进球数
                return (ttg != null && 1 == ttg.getIntValue("bettingSingle"))
            }
            4 -> {
                val hafu = JSON.parseObject(match.getString("hafu")) // 半场全场
                return (hafu != null && 1 == hafu.getIntValue("bettingSingle"))
            }
            7 -> {
                val ttg = JSON.parseObject(match.getString("ttg"))
                return (ttg != null && 1 == ttg.getIntValue("bettingSingle"))
            }
            5 -> {
                val had = JSON.parseObject(match.getString("had")) // 主客和
                return (had != null && 1 == had.getIntValue("bettingSingle"))
            }
            6 -> {
                val hhad = JSON.parseObject(match.getString("hhad")) //让球玩法
                return (hhad != null && 1 == hhad.getIntValue("bettingSingle"))
            }
            8 -> {
                val crs = JSON.parseObject(match.getString("crs")) // 胜分差
                return (crs != null && 1 == crs.getIntValue("bettingSingle"))
            }
        }
        return false
    }

    /**
     * 是否有任何一场支持单关
     */
    fun hasSingleBet(): Boolean {
        // Checks only matches that have selections, uses each one's stored gameType, and returns
        // at the first match that allows single bets.
        for (item in matches) {
            val matchId = item.getString("matchId")
            if (getResultCount(matchId) > 0) {
                val single = matchOption.getJSONObject(matchId)
                if (isSingleBet(matchId, single?.getIntValue("gameType"))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Whether the match is a football one, whose plays (had, hhad, crs, ttg, hafu) the calculator
     * lists; the others get the basketball plays.
     */
    fun isMatchSuspended(matchId: String?): Boolean {
        // An unknown id is reported as not football.
        val match = findMatch(matchId) ?: return false

        return App.isFootballMatch(match)
    }

    /**
     * 判断是否包含指定的玩法项
     */
    fun hasResultCode(matchId: String?, gameType: Int?, resultCode: String?): Boolean {
        if (matchId == null) return false
        // This local name shadows the field, so the rest of the method sees only this match's
        // option object.
        val matchOption = matchOption.getJSONObject(matchId)
        if (matchOption != null) {
            val type = matchOption.getIntValue("gameType")
            if (gameType != null && type == gameType) {
                val resultArray = matchOption.getJSONArray("gameResultArray")
                if (resultArray != null) {
                    for (index in resultArray.indices) {
                        if (resultCode == resultArray.getJSONObject(index).getString("code")) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 发送比赛选项变更通知
     */
    fun sendMatchChangedBroadcast(activity: BaseActivity, matchId: String?) {
        // Receivers must register for exactly this action string to receive the change notice.
        val intent = Intent("ACTION_ON_MATCH_OPTION_CHANGED")
        intent.putExtra("matchId", matchId)
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
    }
}
