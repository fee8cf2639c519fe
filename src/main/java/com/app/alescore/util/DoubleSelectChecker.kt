/*
 * Decides whether adding an option to a match's current selection is allowed. Each of "3", "1" and
 * "0" found in the combined selection counts once, and the odds of the options found are checked
 * against 2.0. When more than one option is selected and any checked odds fall below 2.0, a toast
 * is shown and false is returned.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import kotlin.jvm.internal.Ref

internal class DoubleSelectChecker(
    private val selectResult: Ref.ObjectRef<String>,
    private val item: JSONObject,
    private val context: BaseActivity
) : (String) -> Boolean {

    // Options "3", "1" and "0" read their odds from fields 3, 4 and 5 of "oddsEurope"
    override fun invoke(newOption: String): Boolean {
        // Duplicates in the concatenation do no harm, because only contains is tested. For
        // example, a current selection "3" plus "1" gives "31" and a count of 2; if field 3 is
        // 1.8, the result is false.
        val selectRet = selectResult.element + newOption
        var hasVeryLowOdds = false
        var selectCount = 0
        if (selectRet.contains("3")) {
            selectCount++
            val threeOdds =
                try {
                    item.getString("oddsEurope")
                        .split(";")[3].toDouble()
                } catch (e: Exception) {
                    0.0
                }
            if (threeOdds < 2.0) {
                hasVeryLowOdds = true
            }
        }
        if (selectRet.contains("1")) {
            selectCount++
            if (!hasVeryLowOdds) {
                val oneOdds =
                    try {
                        item.getString("oddsEurope")
                            .split(";")[4].toDouble()
                    } catch (e: Exception) {
                        0.0
                    }
                if (oneOdds < 2.0) {
                    hasVeryLowOdds = true
                }
            }
        }
        if (selectRet.contains("0")) {
            selectCount++
            if (!hasVeryLowOdds) {
                val zeroOdds =
                    try {
                        item.getString("oddsEurope")
                            .split(";")[5].toDouble()
                    } catch (e: Exception) {
                        0.0
                    }
                if (zeroOdds < 2.0) {
                    hasVeryLowOdds = true
                }
            }
        }
        // A single selected option always passes, whatever its odds.
        if (selectCount > 1 && hasVeryLowOdds) {
            context.showToast(context.getString(R.string.double_select_odds_error))
            return false
        }
        return true
    }

}
