/*
 * Renders a three-option odds picker for one match. Each call first resets every tab and option
 * view to its unselected look. It then fills the option labels and odds from one
 * semicolon-separated field of item ("oddsLet", "oddsEurope" or "bigsmall"), chosen by the
 * selected game type (0, 1 or 2) and by whether the match is football. The selection string shared
 * through selectedOption holds the codes "3", "1" and "0". A code whose odds are missing is
 * stripped from it, a surviving code highlights its option, and the ok view is enabled only while
 * some code remains.
 */
package com.app.alescore.util

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue

/**
 * Holds the views and shared state for one picker. selectedGameType and selectedOption are Ref
 * holders, so the caller that changes them and this class that prunes selectedOption see the same
 * values. Being a Function0, an instance can be called as a plain function whenever the type or
 * selection changes.
 */
internal class MatchOptionRefresh(
    private val gameType01: TextView,
    private val gameType02: TextView,
    private val gameType03: TextView,
    private val option01: View,
    private val option02: View,
    private val option03: View,
    private val option01Label: TextView,
    private val option02Label: TextView,
    private val option03Label: TextView,
    private val option01Odds: TextView,
    private val option02Odds: TextView,
    private val option03Odds: TextView,
    private val selectedGameType: Ref.IntRef,
    private val match: JSONObject,
    private val activity: BaseActivity,
    private val item: JSONObject,
    private val selectedOption: Ref.ObjectRef<String>,
    private val ok: View,
) : Function0<Unit> {

    /**
     * Restyles from scratch on every call, so it can run repeatedly without leftover highlights.
     */
    override fun invoke() {
        // Reset pass: grey tabs, outlined options, black labels and grey odds. The branches below
        // only ever add the highlighted look, so this pass must run first or a highlight from an
        // earlier call would stay.
        gameType01.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
        gameType02.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)
        gameType03.setBackgroundResource(R.drawable.shape_c_4_f8f8f8)

        gameType01.setTextColor(0xFF999999.toInt())
        gameType02.setTextColor(0xFF999999.toInt())
        gameType03.setTextColor(0xFF999999.toInt())
        option01.setBackgroundResource(R.drawable.shape_c_4_line_999999)
        option02.setBackgroundResource(R.drawable.shape_c_4_line_999999)
        option03.setBackgroundResource(R.drawable.shape_c_4_line_999999)
        option01Label.setTextColor(0xFF000000.toInt())
        option02Label.setTextColor(0xFF000000.toInt())
        option03Label.setTextColor(0xFF000000.toInt())
        option01Odds.setTextColor(0xFF999999.toInt())
        option02Odds.setTextColor(0xFF999999.toInt())
        option03Odds.setTextColor(0xFF999999.toInt())

        // Any value other than 0, 1 or 2 leaves everything in the reset state, and only the ok
        // check at the end is applied.
        when (selectedGameType.element) {
            // Type 0 marks the second tab, not the first; types 1 and 2 mark the first and third
            // tabs.
            0 -> {
                gameType02.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                gameType02.setTextColor(0xFFFFFFFF.toInt())
                // Football and non-football read different positions of the same field and swap
                // which team sits on option01. Football puts home on option01 with code "3";
                // otherwise away is on option01 with code "0".
                if (App.isFootballMatch(match)) {
                    // Labels are reassigned with text = before anything is appended, so repeated
                    // calls never pile up suffixes.
                    option01Label.text = activity.getString(R.string.home_team)

                    // Stays 0.0 when the field is missing, too short or not a number, which then
                    // shows as " 0" on both labels.
                    var pk = 0.0

                    try {
                        // Index 4 of oddsLet is parsed as the signed value, and indices 3 and 5
                        // give the option01 and option03 odds. A null field makes split throw, and
                        // the catch absorbs that like any other failure.
                        pk = item.getString("oddsLet").split(";")[4].toDouble()
                    } catch (ex: Exception) {

                    }

                    when {
                        // The home label shows the value with an explicit sign. For example, pk =
                        // -0.5 appends " -0.5" here and " +0.5" to the away label below, while pk
                        // = 0.5 gives " +0.5" and " -0.5".
                        pk > 0 -> {
                            option01Label.append(" +$pk")
                        }
                        pk < 0 -> {
                            option01Label.append(" $pk")
                        }
                        else -> {
                            option01Label.append(" 0")
                        }
                    }

                    var odd = ""
                    try {
                        odd = item.getString("oddsLet").split(";")[3]
                    } catch (ex: Exception) {

                    }

                    // An empty or unreadable odds entry shows a dash and removes every "3" from
                    // the selection, so a choice whose odds are gone cannot stay selected; for
                    // example, "30" becomes "0".
                    if (odd.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        option01Odds.text = odd
                        // Highlights only when the code survived and odds are shown, turning the
                        // option blue with white text.
                        if (selectedOption.element.contains("3")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    // Only two outcomes are offered for this type, so the middle option is hidden;
                    // type 1 football makes it visible again.
                    option02.visibility = View.GONE

                    option03Label.text = activity.getString(R.string.away_team)

                    when {
                        // The away side takes the opposite sign of pk: pk = 0.25 shows " -0.25",
                        // and pk = -1.0 shows " +1.0".
                        pk > 0 -> {
                            option03Label.append(" -$pk")
                        }
                        pk < 0 -> {
                            option03Label.append(" +${pk.absoluteValue}")
                        }
                        else -> {
                            option03Label.append(" 0")
                        }
                    }

                    var odd03 = ""
                    try {
                        odd03 = item.getString("oddsLet").split(";")[5]
                    } catch (ex: Exception) {

                    }

                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        // option03 carries code "0" in the football branch of every type.
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        option03Odds.text = odd03
                        if (selectedOption.element.contains("0")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                } else {
                    option01Label.text = activity.getString(R.string.away_team)

                    // Non-football reads the value at index 1 and the odds at index 2 (option01)
                    // and index 0 (option03), with the same fallback to 0.0 on any failure.
                    var rangqiu = 0.0

                    try {
                        rangqiu = item.getString("oddsLet").split(";")[1].toDouble()
                    } catch (ex: Exception) {

                    }

                    when {
                        // option01 shows the away side here, so its sign is flipped: rangqiu = 1.5
                        // appends " -1.5", and the home label below gets " +1.5".
                        rangqiu > 0 -> {
                            option01Label.append(" -$rangqiu")
                        }
                        rangqiu < 0 -> {
                            option01Label.append(" +${rangqiu.absoluteValue}")
                        }
                        else -> {
                            option01Label.append(" 0")
                        }
                    }

                    var odd = ""
                    try {
                        odd = item.getString("oddsLet").split(";")[2]
                    } catch (ex: Exception) {

                    }
                    if (odd.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        // Here option01 carries code "0", so missing away odds strip "0" rather
                        // than "3".
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        option01Odds.text = odd
                        if (selectedOption.element.contains("0")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    option02.visibility = View.GONE

                    // The home side keeps rangqiu's own sign, matching the football home label.
                    option03Label.text = activity.getString(R.string.home_team)

                    when {
                        rangqiu > 0 -> {
                            option03Label.append(" +$rangqiu")
                        }
                        rangqiu < 0 -> {
                            option03Label.append(" $rangqiu")
                        }
                        else -> {
                            option03Label.append(" 0")
                        }
                    }

                    var odd03 = ""
                    try {
                        odd03 = item.getString("oddsLet").split(";")[0]
                    } catch (ex: Exception) {

                    }
                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        // option03 carries code "3" in this branch, the reverse of the football
                        // layout.
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        option03Odds.text = odd03
                        if (selectedOption.element.contains("3")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }
                }
            }
            // Type 1 reads oddsEurope and marks the first tab.
            1 -> {
                gameType01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                gameType01.setTextColor(0xFFFFFFFF.toInt())

                // Football uses indices 3, 4 and 5 for codes "3", "1" and "0" on option01,
                // option02 and option03, and shows all three options.
                if (App.isFootballMatch(match)) {
                    option01Label.text = activity.getString(R.string.hdp_home_win)

                    var odd1 = ""
                    try {
                        odd1 = item.getString("oddsEurope").split(";")[3]
                    } catch (ex: Exception) {

                    }
                    if (odd1.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        option01Odds.text = odd1
                        if (selectedOption.element.contains("3")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    option02Label.text = activity.getString(R.string.draw_tip)

                    var odd02 = ""
                    try {
                        odd02 = item.getString("oddsEurope").split(";")[4]
                    } catch (ex: Exception) {

                    }
                    if (odd02.isNullOrEmpty()) {
                        option02Odds.text = "-"
                        // The middle option is the only one tied to code "1"; missing odds strip
                        // that code.
                        selectedOption.element = selectedOption.element.replace("1", "", false)
                    } else {
                        option02Odds.text = odd02
                        if (selectedOption.element.contains("1")) {
                            option02.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option02Label.setTextColor(0xFFFFFFFF.toInt())
                            option02Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    // Set explicitly because types 0 and 2, and the non-football branch, leave
                    // option02 hidden from earlier calls.
                    option02.visibility = View.VISIBLE
                    option03Label.text = activity.getString(R.string.hdp_away_win)

                    var odd03 = ""
                    try {
                        odd03 = item.getString("oddsEurope").split(";")[5]
                    } catch (ex: Exception) {

                    }
                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        if (selectedOption.element.contains("0")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }

                        option03Odds.text = odd03
                    }
                } else {
                    // Non-football shows only two options: index 0 on option01 with code "0", and
                    // index 1 on option03 with code "3".
                    option01Label.text = activity.getString(R.string.hdp_away_win)
                    var odd1 = ""
                    try {
                        odd1 = item.getString("oddsEurope").split(";")[0]
                    } catch (ex: Exception) {

                    }
                    if (odd1.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        option01Odds.text = odd1
                        if (selectedOption.element.contains("0")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    option02.visibility = View.GONE
                    option03Label.text = activity.getString(R.string.hdp_home_win)

                    var odd03 = ""
                    try {
                        odd03 = item.getString("oddsEurope").split(";")[1]
                    } catch (ex: Exception) {

                    }
                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        if (selectedOption.element.contains("3")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }

                        option03Odds.text = odd03
                    }
                }
            }
            // Type 2 reads bigsmall and marks the third tab.
            2 -> {
                gameType03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                gameType03.setTextColor(0xFFFFFFFF.toInt())
                // Football reads the value at index 4 and the odds at indices 3 and 5; the other
                // branch uses indices 1, 0 and 2.
                if (App.isFootballMatch(match)) {
                    option01Label.text = activity.getString(R.string.over)

                    // Falls back to 0.0 on any failure. Because it is appended as a Double, the
                    // label then reads " 0.0", not the " 0" used by type 0.
                    var dx = 0.0
                    try {
                        dx = item.getString("bigsmall").split(";")[4].toDouble()
                    } catch (ex: Exception) {

                    }
                    // Both labels get the same value with no added sign; for example, dx = 2.5
                    // appends " 2.5" to each.
                    option01Label.append(" $dx")

                    var odd1 = ""
                    try {
                        odd1 = item.getString("bigsmall").split(";")[3]
                    } catch (ex: Exception) {

                    }
                    if (odd1.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        option01Odds.text = odd1
                        if (selectedOption.element.contains("3")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    // Hidden again for the two-outcome layout.
                    option02.visibility = View.GONE
                    option03Label.text = activity.getString(R.string.under)

                    option03Label.append(" $dx")
                    var odd03 = ""
                    try {
                        odd03 = item.getString("bigsmall").split(";")[5]
                    } catch (ex: Exception) {

                    }
                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        option03Odds.text = odd03
                        if (selectedOption.element.contains("0")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }
                } else {
                    // Unlike types 0 and 1, option01 stays the "3" side and option03 the "0" side
                    // in both branches of this type.
                    option01Label.text = activity.getString(R.string.over)

                    var dx = 0.0
                    try {
                        dx = item.getString("bigsmall").split(";")[1].toDouble()
                    } catch (ex: Exception) {

                    }
                    option01Label.append(" $dx")

                    var odd1 = ""
                    try {
                        odd1 = item.getString("bigsmall").split(";")[0]
                    } catch (ex: Exception) {

                    }
                    if (odd1.isNullOrEmpty()) {
                        option01Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("3", "", false)
                    } else {
                        option01Odds.text = odd1
                        if (selectedOption.element.contains("3")) {
                            option01.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option01Label.setTextColor(0xFFFFFFFF.toInt())
                            option01Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }

                    option02.visibility = View.GONE
                    option03Label.text = activity.getString(R.string.under)

                    option03Label.append(" $dx")
                    var odd03 = ""
                    try {
                        odd03 = item.getString("bigsmall").split(";")[2]
                    } catch (ex: Exception) {

                    }
                    if (odd03.isNullOrEmpty()) {
                        option03Odds.text = "-"
                        selectedOption.element = selectedOption.element.replace("0", "", false)
                    } else {
                        option03Odds.text = odd03
                        if (selectedOption.element.contains("0")) {
                            option03.setBackgroundResource(R.drawable.shape_c_4_0082e0)
                            option03Label.setTextColor(0xFFFFFFFF.toInt())
                            option03Odds.setTextColor(0xFFFFFFFF.toInt())
                        }
                    }
                }
            }
        }

        // Enabled while any of the three codes is left after pruning. For example, "3" with
        // missing option01 odds becomes "" and disables ok. Codes are tested by containment, so
        // their order in the string does not matter.
        ok.isEnabled = selectedOption.element.contains("3")
                || selectedOption.element.contains("1") || selectedOption.element.contains("0")
    }

}
