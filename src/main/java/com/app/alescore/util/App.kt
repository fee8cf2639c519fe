/*
 * Gathers app-wide helpers in one singleton: screen navigation that sends signed-out users to
 * login, runtime permission checks, and formatting of match, team-name and odds data held in
 * fastjson objects. Each permission check runs the caller's callback at once when access is
 * already held. Otherwise it asks the system, sometimes behind a dialog showing a tip. A grant
 * then comes back through the activity's or fragment's permission result under the given request
 * code, not through the callback. Team-name getters read a stored display preference from SpHelper
 * on every call, and a block of one-line aliases at the end forwards to the main helpers.
 */
package com.app.alescore.util

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BallBarActivity
import com.app.alescore.BarEditActivity
import com.app.alescore.BaseActivity
import com.app.alescore.CollectCenterActivity
import com.app.alescore.FeedbackActivity
import com.app.alescore.LeagueDatabaseActivity
import com.app.alescore.LoginActivity
import com.app.alescore.MainActivity
import com.app.alescore.ModelPackageActivity
import com.app.alescore.UserInfoActivity
import com.app.alescore.VerificationActivity
import com.app.alescore.app.MyApp
import com.dxvs.android.R
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.math.BigDecimal
import kotlin.math.abs
import unnamed.AppUtils
import unnamed.SpHelper

object App {

    /** The name callers use for this object, from Kotlin and Java. */
    @JvmField
    val instance: App = this

    /**
     * Shared state across calls: each openVerification replaces it, so only the callback from the
     * latest call is held, and nothing here clears it after use.
     */
    var verificationCallback: ((JSONObject) -> Unit)? = null

    fun openVerification(activity: BaseActivity, onVerificationResult: (JSONObject) -> Unit) {
        // The callback is stored before VerificationActivity starts, so it is already in place by
        // the time that screen begins.
        verificationCallback = onVerificationResult
        VerificationActivity.startActivity(activity)
    }

    fun openFeedback(activity: BaseActivity) {
        // A signed-out user is sent to login instead, and this method does not open the feedback
        // screen afterwards.
        if (activity.currentUser == null) {
            LoginActivity.startActivity(activity)
        } else {
            FeedbackActivity.startActivity(activity)
        }
    }

    fun openWeChatCustomerService(activity: BaseActivity, api: IWXAPI?) {
        // A failure inside the install check is only printed, so the method goes on to the api
        // check as if WeChat were present.
        try {
            if (!AppUtils.isPackageInstalled(activity, "com.tencent.mm")) {
                activity.showToast(activity.getString(R.string.wei_xin_not_install))
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Without an api there is nothing to send the request through, so the method returns
        // silently.
        if (api == null) return
        // Only WeChat versions from this SDK level on support the customer service chat
        if (api.wxAppSupportAPI >= com.tencent.mm.opensdk.constants.Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID" // 企业ID
            req.url =
                "https://work.weixin.qq.com/kfid/YOUR_KF_ID" // 客户URL
            try {
                // Errors from sendReq are printed and swallowed, so the caller gets no signal of
                // success or failure.
                api.sendReq(req)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun checkCameraP(
        activity: BaseActivity,
        requestCode: Int,
        tip: String?,
        onHasP: () -> Unit
    ) {
        // When the camera is already granted, the callback runs synchronously and nothing is
        // shown.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onHasP()
        } else {
            // With a null or empty tip, the system prompt appears directly. Otherwise a dialog
            // with the tip comes first, and the system prompt follows only through the handler
            // that calls requestCameraPermission. onHasP is not called on either path, and the
            // outcome arrives in the activity's onRequestPermissionsResult under requestCode.
            if (tip == null || tip.isEmpty()) {
               ActivityCompat.requestPermissions(
                    activity,
                    Array(1) { Manifest.permission.CAMERA },
                    requestCode
                )
            } else {
                UI.showOkCancelDialog(
                    activity,
                    tip,
                    null,
                    null,
                    null,
                    { dlg ->
                        val ok = dlg.findViewById<TextView>(R.id.ok)
                        // Fake bold draws the OK label heavier without needing a bold typeface,
                        // and invalidate redraws the view so the change shows at once.
                        ok.paint.isFakeBoldText = true
                        ok.invalidate()
                    },
                    {
                        ignoreCameraClick(it)
                    },
                    {
                        requestCameraPermission(activity, requestCode, it)
                    }
                )
            }
        }
    }

    fun checkNotificationPermission(
        activity: BaseActivity,
        requestCode: Int,
        onHasP: () -> Unit
    ) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so only there
        // can it be checked and requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasNotificationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            if (hasNotificationPermission) {
                onHasP()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    Array(1) { Manifest.permission.POST_NOTIFICATIONS },
                    requestCode
                )
            }
        } else {
            // Below API 33 nothing is requested. If notifications are off, the method neither
            // calls onHasP nor prompts.
            if (MainActivity.isNotificationEnabled(activity)) {
                onHasP()
            }
        }
    }

    fun checkFragmentReadImagePermission(
        fragment: Fragment,
        requestCode: Int,
        onHasP: () -> Unit
    ) {
        // API 33 and up check READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE.
        // Fragment.requestPermissions delivers the result to the fragment's own
        // onRequestPermissionsResult rather than the activity's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                fragment.requestPermissions(
                    Array(1) { Manifest.permission.READ_MEDIA_IMAGES },
                    requestCode
                )
            }
        } else {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                fragment.requestPermissions(
                    Array(1) { Manifest.permission.READ_EXTERNAL_STORAGE },
                    requestCode
                )
            }
        }
    }

    fun checkReadImageP(
        activity: BaseActivity,
        requestCode: Int,
        tip: String?,
        onHasP: () -> Unit
    ) {
        // Same flow as checkCameraP, with the permission chosen by API level: READ_MEDIA_IMAGES
        // from 33 on, READ_EXTERNAL_STORAGE below. Each branch wires its own ignore and request
        // handlers into the tip dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                if (tip == null || tip.isEmpty()) {
                    ActivityCompat.requestPermissions(
                        activity,
                        Array(1) { Manifest.permission.READ_MEDIA_IMAGES },
                        requestCode
                    )
                } else {
                    UI.showOkCancelDialog(
                        activity,
                        tip,
                        null,
                        null,
                        null,
                        { dlg ->
                            val ok = dlg.findViewById<TextView>(R.id.ok)
                            ok.paint.isFakeBoldText = true
                            ok.invalidate()
                        },
                        {
                            ignoreReadImageClick(it)
                        },
                        {
                            requestReadImagesPermission(activity, requestCode, it)
                        }
                    )
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                if (tip == null || tip.isEmpty()) {
                    ActivityCompat.requestPermissions(
                        activity,
                        Array(1) { Manifest.permission.READ_EXTERNAL_STORAGE },
                        requestCode
                    )
                } else {
                    UI.showOkCancelDialog(
                        activity,
                        tip,
                        null,
                        null,
                        null,
                        { dlg ->
                            val ok = dlg.findViewById<TextView>(R.id.ok)
                            ok.paint.isFakeBoldText = true
                            ok.invalidate()
                        },
                        {
                            ignoreReadStorageClick(it)
                        },
                        {
                            requestReadStoragePermission(activity, requestCode, it)
                        }
                    )
                }
            }
        }
    }

    fun checkFragmentWriteStoragePermission(
        fragment: Fragment,
        requestCode: Int,
        onHasP: () -> Unit
    ) {
        // From API 33 on, the callback runs with no check or request. Below it,
        // WRITE_EXTERNAL_STORAGE is checked and, if missing, requested through the fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onHasP()
        } else {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                fragment.requestPermissions(
                    Array(1) { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    requestCode
                )
            }
        }
    }

    fun checkWriteP(
        activity: BaseActivity,
        requestCode: Int,
        tip: String?,
        onHasP: () -> Unit
    ) {
        // Same API split as checkFragmentWriteStoragePermission. Below 33, a missing grant goes
        // through the optional tip dialog exactly as in checkCameraP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onHasP()
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onHasP()
            } else {
                if (tip == null || tip.isEmpty()) {
                    ActivityCompat.requestPermissions(
                        activity,
                        Array(1) { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        requestCode
                    )
                } else {
                    UI.showOkCancelDialog(
                        activity,
                        tip,
                        null,
                        null,
                        null,
                        { dlg ->
                            val ok = dlg.findViewById<TextView>(R.id.ok)
                            ok.paint.isFakeBoldText = true
                            ok.invalidate()
                        },
                        {
                            ignoreWriteClick(it)
                        },
                        {
                            requestWriteStoragePermission(activity, requestCode, it)
                        }
                    )
                }
            }
        }
    }

    @JvmStatic
    fun getAwayName(data: JSONObject?): String? {
        // The football name preference is read on each call: type 1 picks awayNameShort, and any
        // other value picks awayName. A null data gives null.
        return if (SpHelper.getFBTeamNameType(MyApp.app) == 1) {
            data?.getString("awayNameShort")
        } else {
            data?.getString("awayName")
        }
    }

    @JvmStatic
    fun getAwayNameLocale(data: JSONObject?): String? {
        // Works like getAwayName, but getBKTeamNameType decides between awayNameShort and
        // awayName.
        return if (SpHelper.getBKTeamNameType(MyApp.app) == 1) {
            data?.getString("awayNameShort")
        } else {
            data?.getString("awayName")
        }
    }

    @JvmStatic
    fun getHomeName(data: JSONObject?): String? {
        // Home counterpart of getAwayName, driven by the same football preference.
        return if (SpHelper.getFBTeamNameType(MyApp.app) == 1) {
            data?.getString("homeNameShort")
        } else {
            data?.getString("homeName")
        }
    }

    @JvmStatic
    fun getHomeNameLocale(data: JSONObject?): String? {
        // Home counterpart of getAwayNameLocale, driven by getBKTeamNameType.
        return if (SpHelper.getBKTeamNameType(MyApp.app) == 1) {
            data?.getString("homeNameShort")
        } else {
            data?.getString("homeName")
        }
    }

    fun getPlayTypeIndex(recommend: JSONObject?): Int {
        // Maps raw play type codes to a small index: 4078 or 4062 give 0, 4061 or 4071 give 1, and
        // 4079 or 4064 give 2. Any other code, a null recommend or an exception leaves -1.
        // getIntValue reads a missing key as 0, which also ends at -1.
        var playType = -1
        try {
            val type = recommend?.getIntValue("playType")
            if (type == 4061 || type == 4071) {
                playType = 1
            } else if (type == 4078 || type == 4062) {
                playType = 0
            } else if (type == 4079 || type == 4064) {
                playType = 2
            }
        } catch (ex: Exception) {

        }
        return playType
    }

    fun getRecommendedItems(match: JSONObject?): String {
        // Joins the item text of each entry whose recommend flag is true, with no separator;
        // recommended items "3" and "0" give "30". A missing items array returns an empty string,
        // and an exception midway returns whatever was joined so far.
        var result = ""
        try {
            val items = match?.getJSONArray("items")
            if (items != null) {
                for (i in items.indices) {
                    val item = items.getJSONObject(i)
                    if (item.getBooleanValue("recommend")) {
                        result += item.getString("item")
                    }
                }
            }
        } catch (ex: Exception) { }
        return result
    }

    @JvmStatic
    fun requestCameraPermission(activity: BaseActivity, requestCode: Int, it: View) {
        ActivityCompat.requestPermissions(
            activity,
            Array(1) { Manifest.permission.CAMERA },
            requestCode
        )
    }

    @JvmStatic
    fun ignoreCameraClick(it: View) {

    }

    @JvmStatic
    fun requestReadImagesPermission(activity: BaseActivity, requestCode: Int, it: View) {
        ActivityCompat.requestPermissions(
            activity,
            Array(1) { Manifest.permission.READ_MEDIA_IMAGES },
            requestCode
        )
    }

    @JvmStatic
    fun ignoreReadImageClick(it: View) {

    }

    @JvmStatic
    fun requestReadStoragePermission(activity: BaseActivity, requestCode: Int, it: View) {
        ActivityCompat.requestPermissions(
            activity,
            Array(1) { Manifest.permission.READ_EXTERNAL_STORAGE },
            requestCode
        )
    }

    @JvmStatic
    fun ignoreReadStorageClick(it: View) {

    }

    @JvmStatic
    fun requestWriteStoragePermission(activity: BaseActivity, requestCode: Int, it: View) {
        ActivityCompat.requestPermissions(
            activity,
            Array(1) { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            requestCode
        )
    }

    @JvmStatic
    fun ignoreWriteClick(it: View) {

    }

    fun openBarEdit(activity: BaseActivity, isJc: Boolean) {
        // Signed-out users go to login. With isJc true, the rule popup appears first and
        // BarEditActivity starts only from the popup's callback; otherwise it opens straight away.
        if (activity.currentUser == null) {
            LoginActivity.startActivity(activity)
        } else {
            if (isJc) {
                UI.showBarEditRulePopup(activity, false) { BarEditActivity.startActivity(activity) }
            } else {
                BarEditActivity.startActivity(activity)
            }
        }
    }

    fun openBallBar(activity: BaseActivity?) {
        // A null activity makes this a no-op.
        if (activity == null) return
        BallBarActivity.startActivity(activity)
    }

    fun getAvatarRes(): Int {
        return R.mipmap.elephant_avatar_img
    }

    fun getLoginAvatarRes(): Int {
        return R.mipmap.elephant_avatar_img_login
    }

    fun openModelPackage(activity: BaseActivity?) {
        // A null activity makes this a no-op, the same as in openBallBar.
        if (activity == null) return
        ModelPackageActivity.startActivity(activity)
    }

    fun openLeagueDatabase(activity: BaseActivity, type: Int) {
        LeagueDatabaseActivity.startActivity(activity, type)
    }

    /**
     * Both filter arguments default to -1 when omitted and are passed straight to
     * CollectCenterActivity.
     */
    fun openCollectCenter(activity: BaseActivity, jsJc: Int = -1, jsWf: Int = -1) {
        CollectCenterActivity.startActivity(activity, jsJc, jsWf)
    }

    fun setLevelBackground(activity: BaseActivity, levelTv: TextView, @DrawableRes backgroundRes: Int, level: Int) {
        // SRC_ATOP paints the colour from UserInfoActivity.levelColor over only the drawable's
        // non-transparent pixels, so the shape keeps its outline. If the resource yields null, the
        // view's background is cleared.
        val dr: Drawable? = AppCompatResources.getDrawable(activity, backgroundRes)
        val color = UserInfoActivity.levelColor(activity, level)
        dr?.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
        levelTv.background = dr
    }

    fun buildOddsLabel(
        playType: Int, option: String, handicap: Double, size: Double
    ): CharSequence {
        // Starts empty; a play type other than 0, 1 or 2, or an option with none of the digits
        // checked, returns an empty string.
        var itemFlag = ""
        when (playType) {
            // The home side shows the handicap with its own sign and the away side with the
            // opposite sign. Handicap 0.5 gives home "+0.5" and away "-0.5", -0.5 gives home
            // "-0.5" and away "+0.5", and zero gives "0" for both. Because "3" is tested first, an
            // option containing both 3 and 0 yields only the home label.
            0 -> {
                if (option.contains("3")) {
                    itemFlag += (MyApp.app.getString(R.string.home_team)
                            + (if (handicap > 0.0) " +${handicap}" else if (handicap < 0.0) " ${handicap}" else " 0"))
                } else if (option.contains("0")) {
                    itemFlag += (MyApp.app.getString(R.string.away_team)
                            + (if (handicap > 0.0) " -${handicap}" else if (handicap < 0.0) " +${abs(handicap)}" else " 0"))
                }
            }
            2 -> {
                // Option with 3 gives over and option with 0 gives under, followed by the size as
                // Kotlin prints a Double: 2.5 gives "2.5" and 2.0 gives "2.0".
                if (option.contains("3")) {
                    itemFlag += (MyApp.app.getString(R.string.over) + " " + size)
                } else if (option.contains("0")) {
                    itemFlag += (MyApp.app.getString(R.string.under) + " " + size)
                }
            }
            1 -> {
                // Unlike the cases above, these checks are independent, and each outcome after the
                // first is joined with the or string. Option "31" gives home win, or, draw, while
                // "310" lists all three.
                if (option.contains("3")) {
                    itemFlag += (MyApp.app.getString(R.string.hdp_home_win))
                }
                if (option.contains("1")) {
                    if (itemFlag.isNotEmpty()) itemFlag += " ${MyApp.app.getString(R.string.or)} "
                    itemFlag += (MyApp.app.getString(R.string.draw_tip))
                }
                if (option.contains("0")) {
                    if (itemFlag.isNotEmpty()) itemFlag += " ${MyApp.app.getString(R.string.or)} "
                    itemFlag += (MyApp.app.getString(R.string.hdp_away_win))
                }
            }
        }
        return itemFlag
    }

    fun formatLargeNumber(activity: BaseActivity, value: Double): String {
        // Values from 10^12 up are shown as trillions: 1,500,000,000,000 / 10^12 = 1.5.
        // setScale(2, HALF_EVEN) keeps two decimals before shortDouble and the x_trillion string,
        // and the whole is wrapped in about_x.
        return if (value >= 1_000_000_000_000) {
            val trillion = value / 1_000_000_000_000
            String.format(
                activity.getString(R.string.about_x),
                String.format(activity.getString(R.string.x_trillion), AppUtils.shortDouble(BigDecimal(trillion).setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble()))
            )
        } else if (value >= 100_000_000) {
            // From 10^8 up to below 10^12, the divisor is 10^8 under the x_billion string:
            // 123,456,789 / 100,000,000 = 1.23456789, rounded to 1.23. Smaller values, negatives
            // included, go to shortDouble unscaled and without about_x.
            val billion = value / 100_000_000
            String.format(
                activity.getString(R.string.about_x),
                String.format(
                    activity.getString(R.string.x_billion),
                    AppUtils.shortDouble(BigDecimal(billion).setScale(2, BigDecimal.ROUND_HALF_EVEN).toDouble())
                )
            )
        } else {
            AppUtils.shortDouble(value)
        }
    }

    fun getPlayTypeName(activity: BaseActivity, playType: Int, contentMode: Int): String {
        // contentMode 1 selects the first string for play types 1, 8 and 2, and any other mode
        // selects the _bk variant. Unknown codes come back as their number, so 9 gives "9".
        return when (playType) {
            401 -> activity.getString(R.string.fourteen_matches)
            402 -> activity.getString(R.string.game_type_r9)
            1, 8 -> if (contentMode == 1) {
                activity.getString(R.string.mid_1x2)
            } else {
                activity.getString(R.string.mid_1x2_bk)
            }
            2 -> if (contentMode == 1) {
                activity.getString(R.string.asian_handicap)
            } else {
                activity.getString(R.string.asian_handicap_bk)
            }
            3 -> activity.getString(R.string.total_goal)
            4 -> activity.getString(R.string.corner)
            5 -> activity.getString(R.string.game_type_cg)
            6 -> activity.getString(R.string.win_margin)
            7 -> activity.getString(R.string.total)
            else -> playType.toString()
        }
    }

    fun isFootballMatch(match: JSONObject?, matchType: Int? = null): Boolean {
        // An explicit matchType of 1 wins even for a null match. Otherwise the match must carry
        // sportType 1, and a missing sportType reads as 0, giving false.
        if (matchType == 1) return true
        return match != null && match.getIntValue("sportType") == 1
    }

    // ---- other names the screens use for the helpers above ----

    fun checkCameraPermission(activity: BaseActivity, requestCode: Int, tip: String?, onHasP: () -> Unit) =
        checkCameraP(activity, requestCode, tip, onHasP)

    /**
     * Forwards to checkReadImageP, so it follows the same API split and tip dialog.
     */
    fun checkReadImagePermission(activity: BaseActivity, requestCode: Int, tip: String?, onHasP: () -> Unit) =
        checkReadImageP(activity, requestCode, tip, onHasP)

    /**
     * Forwards to checkWriteP, so from API 33 on it calls onHasP without any check.
     */
    fun checkWriteStoragePermission(activity: BaseActivity, requestCode: Int, tip: String?, onHasP: () -> Unit) =
        checkWriteP(activity, requestCode, tip, onHasP)

    /**
     * isFootball, isHostFirst, isHomeFirst and isHomeTeamLeft each return isFootballMatch(match)
     * with no matchType, so all four give the same answer for the same match.
     */
    fun isFootball(match: JSONObject?) = isFootballMatch(match)

    fun isHostFirst(match: JSONObject?) = isFootballMatch(match)

    fun isHomeFirst(match: JSONObject?) = isFootballMatch(match)

    fun isHomeTeamLeft(match: JSONObject?) = isFootballMatch(match)

    /**
     * Returns the same avatar resource as getAvatarRes.
     */
    fun getDefaultLogo() = getAvatarRes()

    /**
     * Opens ModelPackageActivity, ignoring a null activity just as openModelPackage does.
     */
    fun openExploreModel(activity: BaseActivity?) = openModelPackage(activity)

    /**
     * Behaves like openVerification: a later call replaces the stored callback from an earlier
     * one.
     */
    fun showCaptcha(activity: BaseActivity, onVerificationResult: (JSONObject) -> Unit) =
        openVerification(activity, onVerificationResult)
}
