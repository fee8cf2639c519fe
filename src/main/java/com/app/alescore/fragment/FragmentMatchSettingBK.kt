/*
 * Shows the basketball match display settings and a live preview card of one match row. Each
 * control reads its starting state from SpHelper preferences and writes changes back to them. It
 * then broadcasts ACTION_SETTING_CHANGED through LocalBroadcastManager and redraws the preview.
 * refreshUI applies the logo, rank, odds and jingSheng flags to views inside cardView, and
 * initPeiLv writes the odds-mode label. Which preview layout is inflated into cardView depends on
 * the stored layout type, so both methods must run after that inflation. A local receiver re-runs
 * initPeiLv on ACTION_ZHI_SHU_SETTING_CHANGED and is unregistered on ON_DESTROY.
 */
package com.app.alescore.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup

import unnamed.AnalysisConfig
import unnamed.AppUtils
import unnamed.SpHelper

/**
 * onUserVisible re-reads the preferences each time the fragment becomes visible, so the preview
 * follows the stored values rather than the state from the last visit.
 */
class FragmentMatchSettingBK : LazyFragment() {

    companion object {
        /**
         * Action carried by every broadcast from onSettingChanged; a receiver must filter on this
         * exact string to hear changes made here.
         */
        const val ACTION_SETTING_CHANGED = "ACTION_SETTING_CHANGED_BK"

        fun newInstance(): FragmentMatchSettingBK {
            return FragmentMatchSettingBK()
        }

        /**
         * Sends an extra-free local intent with sendBroadcast, which queues delivery instead of
         * running receivers before returning. Every caller here invokes it only after its SpHelper
         * write, so receivers that read preferences see the new value.
         */
        @JvmStatic
        fun onSettingChanged(activity: BaseActivity) {
            val localIntent = Intent(ACTION_SETTING_CHANGED)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(localIntent)
        }
    }

    /**
     * Only ACTION_ZHI_SHU_SETTING_CHANGED is handled and other actions fall through. The odds-mode
     * picker below sends that action synchronously itself, so initPeiLv runs a second time right
     * after a pick.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_ZHI_SHU_SETTING_CHANGED" -> {
                    initPeiLv()
                }
            }

        }
    }
    /**
     * Looked up on first access. Each switch is checked exactly when its stored SpHelper flag is
     * false, and its listener stores the negation to keep that inversion.
     */
    private val teamLogoSwitch by lazy { findViewById<SwitchCompat>(R.id.teamLogoSwitch) }
    private val leaguePaiMingSwitch by lazy { findViewById<SwitchCompat>(R.id.leaguePaiMingSwitch) }
    private val jingShengSwitch by lazy { findViewById<SwitchCompat>(R.id.jingShengSwitch) }
    private val peiLvSwitch by lazy { findViewById<SwitchCompat>(R.id.peiLvSwitch) }

    /**
     * Odds direction radios; their tags 0 and 1, set in onViewCreated, are the values passed to
     * setZhiShuUpDown.
     */
    private val greenUpRedDown by lazy { findViewById<AppCompatRadioButton>(R.id.greenUpRedDown) }
    private val redUpGreenDown by lazy { findViewById<AppCompatRadioButton>(R.id.redUpGreenDown) }
    private val plPopupHintIv by lazy { findViewById<ImageView>(R.id.plPopupHintIv) }

    /**
     * peiLvView opens the odds-mode picker, and the text in peiLvTv is matched against the
     * picker's option names to find the current choice.
     */
    private val peiLvView by lazy { findViewById<View>(R.id.peiLvView) }
    private val peiLvTv by lazy { findViewById<TextView>(R.id.peiLvTv) }
    private val peiLvHintIv by lazy { findViewById<ImageView>(R.id.peiLvHintIv) }
    private val oddsLayout by lazy { findViewById<View>(R.id.oddsLayout) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_match_setting_bk, container, false)
    }

    /**
     * Label first, then flags, both read fresh from preferences.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        initPeiLv()
        refreshUI()
    }


    /**
     * Maps stored odds mode 0, 1 and 2 to the asian_handicap_bk, mid_1x2_bk and total strings; any
     * other value leaves both texts unchanged. The preview's odds2 text is written only while the
     * layout type is 0, so in the other layout only peiLvTv changes.
     */
    @SuppressLint("SetTextI18n")
    private fun initPeiLv() {
        when (SpHelper.getZhiShuMode(activity)) {
            0 -> {
                peiLvTv?.text = getStringSafe(R.string.asian_handicap_bk)
                if (SpHelper.getBKMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.asian_handicap_bk))
                }
            }
            1 -> {
                peiLvTv?.text = getStringSafe(R.string.mid_1x2_bk)
                if (SpHelper.getBKMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.mid_1x2_bk))
                }
            }
            2 -> {
                peiLvTv?.text = getStringSafe(R.string.total)
                if (SpHelper.getBKMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.total))
                }
            }
        }
    }


    /******************* 下面的是比赛排列样式***********************************************/
    private val upDownMatchIv by lazy { findViewById<ImageView>(R.id.upDownMatchIv) }
    /**
     * Image and radio for layout types 0 (upDown) and 1 (leftRight); tapping an image checks its
     * radio, which runs the shared layout listener.
     */
    private val leftRightMatchIv by lazy { findViewById<ImageView>(R.id.leftRightMatchIv) }
    private val upDownMatchRadio by lazy { findViewById<AppCompatRadioButton>(R.id.upDownMatchRadio) }
    private val leftRightMatchRadio by lazy { findViewById<AppCompatRadioButton>(R.id.leftRightMatchRadio) }

    /**
     * Re-reads every display flag and applies it through ids of the layout stored now: homeLogo,
     * awayLogo, homePaiMing and areaOdds2 for type 0, and leftLogo, leftRank and odds1 to odds3
     * for any other type. A set flag passes false to the AppUtils call, matching the inverted
     * switches. jingSheng is handled after the branch because both layouts share its id.
     */
    private fun refreshUI() {
        if (SpHelper.getBKMatchLayoutType(activity) == 0) {

            if (SpHelper.isBKTeamLogo(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.homeLogo, false)
                AppUtils.setViewVisibility(cardView, R.id.awayLogo, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.homeLogo, true)
                AppUtils.setViewVisibility(cardView, R.id.awayLogo, true)
            }

            // With the ranking flag set the rank texts are emptied; otherwise they get the fixed
            // texts [6] and [4].
            if (SpHelper.isBKLianSaiPaiMing(activity)) {
                AppUtils.setViewText(cardView, R.id.homePaiMing, "")
                AppUtils.setViewText(cardView, R.id.awayPaiMing, "")
            } else {
                AppUtils.setViewText(cardView, R.id.homePaiMing, "[6]")
                AppUtils.setViewText(cardView, R.id.awayPaiMing, "[4]")

            }

            // Type 0 switches the whole areaOdds2 block with setViewVisibility, while the other
            // layout switches the three odds cells one by one with setViewInvisibility.
            if (SpHelper.isBKPeiLv(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.areaOdds2, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.areaOdds2, true)
            }

        } else {
            if (SpHelper.isBKTeamLogo(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.leftLogo, false)
                AppUtils.setViewVisibility(cardView, R.id.rightLogo, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.leftLogo, true)
                AppUtils.setViewVisibility(cardView, R.id.rightLogo, true)
            }

            if (SpHelper.isBKLianSaiPaiMing(activity)) {
                AppUtils.setViewText(cardView, R.id.leftRank, "")
                AppUtils.setViewText(cardView, R.id.rightRank, "")
            } else {
                AppUtils.setViewText(cardView, R.id.leftRank, "[6]")
                AppUtils.setViewText(cardView, R.id.rightRank, "[4]")
            }

            if (SpHelper.isBKPeiLv(activity)) {
                AppUtils.setViewInvisibility(cardView, R.id.odds1, false)
                AppUtils.setViewInvisibility(cardView, R.id.odds2, false)
                AppUtils.setViewInvisibility(cardView, R.id.odds3, false)
            } else {
                AppUtils.setViewInvisibility(cardView, R.id.odds1, true)
                AppUtils.setViewInvisibility(cardView, R.id.odds2, true)
                AppUtils.setViewInvisibility(cardView, R.id.odds3, true)
            }
        }

        if (SpHelper.isBKJingSheng(activity)) {
            AppUtils.setViewInvisibility(cardView, R.id.jingSheng, false)
        } else {
            AppUtils.setViewInvisibility(cardView, R.id.jingSheng, true)
        }
    }

    /**
     * Initial checked states are assigned before each setOnCheckedChangeListener call, so this
     * setup itself never writes preferences or broadcasts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the stored layout's radio and image as active and inflates the matching preview
        // row into cardView with attachToRoot true, so refreshUI can find its views.
        if (SpHelper.getBKMatchLayoutType(activity) == 0) {
            upDownMatchRadio.isChecked = true
            upDownMatchRadio.setTextColor(Color.BLACK)
            leftRightMatchRadio.isChecked = false
            leftRightMatchRadio.setTextColor(Color.parseColor("#999999"))
            upDownMatchIv.setImageResource(R.mipmap.macth_updown_on)
            leftRightMatchIv.setImageResource(R.mipmap.match_leftright)
            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main, cardView, true)
        } else {
            upDownMatchRadio.isChecked = false
            upDownMatchRadio.setTextColor(Color.parseColor("#999999"))
            leftRightMatchRadio.isChecked = true
            leftRightMatchRadio.setTextColor(Color.BLACK)
            upDownMatchIv.setImageResource(R.mipmap.macth_updown)
            leftRightMatchIv.setImageResource(R.mipmap.match_leftright_on)
            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main_2, cardView, true)
        }

        // Shared by both layout radios and told apart by their Int tag. Checking one unchecks the
        // other in code, which calls this listener again with isChecked false, and that call only
        // greys the other radio's text.
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setTextColor(Color.BLACK)
                when (buttonView.tag as Int) {
                    0 -> {
                        leftRightMatchRadio.isChecked = false
                        /* 上下式 */
                        SpHelper.setBKMatchLayoutType(activity, 0)
                        onSettingChanged(activity)

                        // Reads back the type just stored, so storing 0 takes this branch. The old
                        // preview is removed before the new row is inflated, and then refreshUI
                        // and initPeiLv reapply the flags to the new views.
                        if (SpHelper.getBKMatchLayoutType(activity) == 0) {
                            upDownMatchIv.setImageResource(R.mipmap.macth_updown_on)
                            leftRightMatchIv.setImageResource(R.mipmap.match_leftright)
                            cardView.removeAllViews()
                            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main, cardView, true)
                            refreshUI()
                            initPeiLv()
                        } else {
                            upDownMatchIv.setImageResource(R.mipmap.macth_updown)
                            leftRightMatchIv.setImageResource(R.mipmap.match_leftright_on)
                            cardView.removeAllViews()
                            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main_2, cardView, true)
                            refreshUI()
                            initPeiLv()
                        }

                    }
                    1 -> {
                        upDownMatchRadio.isChecked = false
                        /* 左右式 */
                        SpHelper.setBKMatchLayoutType(activity, 1)
                        onSettingChanged(activity)

                        // Same rebuild as above; after storing 1 the else branch is taken.
                        if (SpHelper.getBKMatchLayoutType(activity) == 0) {
                            upDownMatchIv.setImageResource(R.mipmap.macth_updown_on)
                            leftRightMatchIv.setImageResource(R.mipmap.match_leftright)
                            cardView.removeAllViews()
                            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main, cardView, true)
                            refreshUI()
                            initPeiLv()
                        } else {
                            upDownMatchIv.setImageResource(R.mipmap.macth_updown)
                            leftRightMatchIv.setImageResource(R.mipmap.match_leftright_on)
                            cardView.removeAllViews()
                            LayoutInflater.from(activity).inflate(R.layout.item_basketball_match_main_2, cardView, true)
                            refreshUI()
                            initPeiLv()
                        }


                    }

                }
            } else {
                buttonView.setTextColor(Color.parseColor("#999999"))
            }
        }

        // The tags must be in place before any check change fires, since the listener casts them
        // to Int.
        upDownMatchRadio.tag = 0
        upDownMatchRadio.setOnCheckedChangeListener(checkedChangeListener)
        leftRightMatchRadio.tag = 1
        leftRightMatchRadio.setOnCheckedChangeListener(checkedChangeListener)


        // Checking a radio that is already checked fires no change, so tapping the active image
        // does nothing.
        upDownMatchIv.setOnClickListener { upDownMatchRadio.isChecked = true }
        leftRightMatchIv.setOnClickListener { leftRightMatchRadio.isChecked = true }


        /***************** 下面的各项设置  ***********************************************/
        if (AnalysisConfig.shouldHideOdds(activity)) {
            // shouldHideOdds hides the whole odds section whatever the odds switch says.
            oddsLayout.visibility = View.GONE
        } else {
            oddsLayout.visibility = View.VISIBLE
        }

        // The listener stores before refreshUI because refreshUI reads the flag back from
        // preferences.
        teamLogoSwitch.isChecked = !SpHelper.isBKTeamLogo(activity)
        teamLogoSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBKTeamLogo(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }

        // Same inversion: checked means isBKLianSaiPaiMing is false.
        leaguePaiMingSwitch.isChecked = !SpHelper.isBKLianSaiPaiMing(activity)
        leaguePaiMingSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBKLianSaiPaiMing(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }


        // Same inversion for the jingSheng flag, which refreshUI applies in both layouts.
        jingShengSwitch.isChecked = !SpHelper.isBKJingSheng(activity)
        jingShengSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBKJingSheng(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }


        // Looked up eagerly and captured by the odds switch listener below, which greys or
        // blackens it.
        val peiLvLabel = findViewById<TextView>(R.id.peiLvLabel)

        // With odds off (isBKPeiLv true) both direction radios are disabled, greyed and left
        // unchecked. Otherwise the stored direction 0 or 1 is checked, and any other value leaves
        // both unchecked.
        peiLvSwitch.isChecked = !SpHelper.isBKPeiLv(activity)
        if (SpHelper.isBKPeiLv(activity)) {
            greenUpRedDown.isEnabled = false
            redUpGreenDown.isEnabled = false
            greenUpRedDown.setTextColor(Color.GRAY)
            redUpGreenDown.setTextColor(Color.GRAY)
            peiLvLabel.setTextColor(Color.GRAY)
        } else {
            peiLvLabel.setTextColor(Color.BLACK)
            when (SpHelper.getZhiShuUpDown(activity)) {
                0 -> {
                    greenUpRedDown.isChecked = true
                    greenUpRedDown.setTextColor(Color.BLACK)
                }
                1 -> {
                    redUpGreenDown.isChecked = true
                    redUpGreenDown.setTextColor(Color.BLACK)
                }
            }
        }


        // The flag is stored before refreshUI, which reads it. Turning odds on re-checks the
        // stored direction; because both radios were unchecked, this fires the direction listener,
        // which writes and broadcasts the same value again. Turning odds off unchecks both radios,
        // which greys their text through that listener.
        peiLvSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBKPeiLv(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
            if (isChecked) {
                greenUpRedDown.isEnabled = true
                redUpGreenDown.isEnabled = true
                when (SpHelper.getZhiShuUpDown(activity)) {
                    0 -> greenUpRedDown.isChecked = true
                    1 -> redUpGreenDown.isChecked = true
                }
                peiLvLabel.setTextColor(Color.BLACK)
            } else {
                greenUpRedDown.isEnabled = false
                redUpGreenDown.isEnabled = false
                greenUpRedDown.isChecked = false
                redUpGreenDown.isChecked = false
                peiLvLabel.setTextColor(Color.GRAY)
            }
        }



        // This listener stores the direction (0 = green up/red down, 1 = red up/green down) and
        // broadcasts the change. It does not refresh the preview.
        val zhiShuCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setTextColor(Color.BLACK)
                // Unchecking the other radio calls this listener with isChecked false, so
                // onSettingChanged runs once for each newly checked radio.
                when (buttonView.tag as Int) {
                    0 -> {
                        redUpGreenDown.isChecked = false
                        /* 上升绿色，下降红色 */
                        SpHelper.setZhiShuUpDown(activity, 0)

                    }
                    1 -> {
                        greenUpRedDown.isChecked = false
                        /* 上升红色，下降绿色 */
                        SpHelper.setZhiShuUpDown(activity, 1)
                    }

                }
                onSettingChanged(activity)
            } else {
                buttonView.setTextColor(Color.GRAY)
            }
        }

        // Tags must match the values setZhiShuUpDown stores, since the listener casts them to Int
        // and writes them unchanged.
        greenUpRedDown.tag = 0
        greenUpRedDown.setOnCheckedChangeListener(zhiShuCheckedChangeListener)
        redUpGreenDown.tag = 1
        redUpGreenDown.setOnCheckedChangeListener(zhiShuCheckedChangeListener)
        // Applies the stored flags to the preview row inflated above before any user change.
        refreshUI()

        // Builds a full-width popup from layout_pl_hint that dims the activity's decor view with
        // black at 0.5; its ok view dismisses it. Any exception from showAtLocation is caught and
        // dropped, so a failed show leaves the tap with no effect.
        plPopupHintIv.setOnClickListener {
            val popView = EasyPopup.create()
                    .setContentView(activity, R.layout.layout_pl_hint)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.5f)
                    .setDimColor(Color.BLACK)
                    .setDimView(activity.window.decorView as ViewGroup)
                    .apply()
            val ok = popView.findViewById<View>(R.id.ok)
            ok.setOnClickListener { popView.dismiss() }

            try {
                popView.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
                // ignore
            }
        }


        // Writes the mode label before the click handler can read it to find the current option.
        initPeiLv()
        // The picker does nothing while odds are off (isBKPeiLv true), matching the disabled
        // direction radios.
        peiLvView.setOnClickListener { v ->
            if (SpHelper.isBKPeiLv(activity)) {
                return@setOnClickListener
            }
            val dataList = ArrayList<JSONObject>()
            run {
                val j = JSONObject()
                j["name"] = activity.getString(R.string.asian_handicap_bk)
                dataList.add(j)
            }
            run {
                val j = JSONObject()
                j["name"] = activity.getString(R.string.mid_1x2_bk)
                dataList.add(j)
            }
            run {
                val j = JSONObject()
                j["name"] = activity.getString(R.string.total)
                dataList.add(j)
            }

            // curItem is null when the label matches none of the three names, for example when the
            // stored mode is outside 0 to 2.
            val curItem = dataList.firstOrNull {
                it.getString("name") == peiLvTv.text.toString().trim()
            }

            // The chosen option arrives as the clicked view's JSONObject tag, and its position in
            // dataList (0, 1 or 2) becomes the stored mode. An object equal to none of them stores
            // nothing but still relabels and broadcasts.
            activity.showBottomOptionsPopup(activity.getString(R.string.selections), dataList, curItem, View.OnClickListener { curView ->
                val obj = curView.tag as JSONObject
                when {
                    obj == dataList[0] -> {
                        SpHelper.setZhiShuMode(activity, 0)
                    }
                    obj == dataList[1] -> {
                        SpHelper.setZhiShuMode(activity, 1)
                    }
                    obj == dataList[2] -> {
                        SpHelper.setZhiShuMode(activity, 2)
                    }
                }
                initPeiLv()
                onSettingChanged(activity)
                // sendBroadcastSync delivers before it returns, so this fragment's own receiver
                // runs initPeiLv again before the popup taken from the view's tag_001 tag is
                // dismissed.
                LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("ACTION_ZHI_SHU_SETTING_CHANGED"))
                (curView.getTag(R.id.tag_001) as EasyPopup).dismiss()
            }, null)
        }

        // Stored type 0 shows full_name; any other value shows short_name.
        val teamNameTv: TextView = findViewById(R.id.teamNameTv)
        if (SpHelper.getBKTeamNameType(activity) == 0) {
            teamNameTv.text = activity.getString(R.string.full_name)
        } else {
            teamNameTv.text = activity.getString(R.string.short_name)
        }
        val teamNameView: View = findViewById(R.id.teamNameView)
        // Picking the first option stores 0 and the second stores 1. The label is then rebuilt
        // from the stored value, not from the pick. No preview redraw follows, since refreshUI
        // reads no team-name setting.
        teamNameView.setOnClickListener { v ->
            val dataList = ArrayList<JSONObject>()
            run {
                val j = JSONObject()
                j["name"] = activity.getString(R.string.full_name)
                dataList.add(j)
            }
            run {
                val j = JSONObject()
                j["name"] = activity.getString(R.string.short_name)
                dataList.add(j)
            }

            val curItem = dataList.firstOrNull {
                it.getString("name") == teamNameTv.text.toString().trim()
            }
            activity.showBottomOptionsPopup(activity.getString(R.string.selections), dataList, curItem, View.OnClickListener { curView ->
                val obj = curView.tag as JSONObject
                if (obj == dataList[0]) {
                    SpHelper.setBKTeamNameType(activity, 0)
                } else if (obj == dataList[1]) {
                    SpHelper.setBKTeamNameType(activity, 1)
                }

                if (SpHelper.getBKTeamNameType(activity) == 0) {
                    teamNameTv.text = activity.getString(R.string.full_name)
                } else {
                    teamNameTv.text = activity.getString(R.string.short_name)
                }
                onSettingChanged(activity)
                (curView.getTag(R.id.tag_001) as EasyPopup).dismiss()
            }, null)
        }


        // Opens the mode hint popup built by showPeiLvHintPopup.
        peiLvHintIv.setOnClickListener { showPeiLvHintPopup() }

        // Registered on every view creation; the observer removes it once the fragment's lifecycle
        // reaches ON_DESTROY.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver,
                IntentFilter("ACTION_ZHI_SHU_SETTING_CHANGED"))

        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Preview container resolved lazily on first use by onViewCreated, refreshUI or initPeiLv, all
     * of which need the fragment's view to exist.
     */
    private val cardView by lazy { findViewById<CardView>(R.id.cardView) }

    /**
     * Same popup setup as the odds-colour hint but with layout_pei_lv_hint. Exceptions from
     * showAtLocation are swallowed, so a failed show has no visible effect.
     */
    private fun showPeiLvHintPopup() {
        val popView = EasyPopup.create()
                .setContentView(activity, R.layout.layout_pei_lv_hint)
                .setAnimationStyle(R.style.DialogPopAnim)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup)
                .apply()
        val ok = popView.findViewById<View>(R.id.ok)
        ok.setOnClickListener { popView.dismiss() }

        try {
            popView.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            // ignore
        }
    }
}
