/*
 * Builds a football match display settings screen. Each switch, radio pair or option popup writes
 * a preference through SpHelper, announces it with a local ACTION_SETTING_CHANGED broadcast, and
 * where relevant redraws a preview match row held in cardView. The preview is one of two inflated
 * layouts chosen by the stored layout type. refreshUI and initPeiLv look up views inside it, so
 * they run only after that layout is in cardView. A separate ACTION_ZHI_SHU_SETTING_CHANGED
 * broadcast, sent when the getFBZhiShuMode value changes, makes this fragment's own receiver
 * re-read that mode; the receiver is registered in onViewCreated and dropped on ON_DESTROY.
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
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.CollectSettingActivity
import com.dxvs.android.R
import com.zyyoona7.popup.EasyPopup

import java.util.ArrayList

import unnamed.AnalysisConfig
import unnamed.AppUtils
import unnamed.SpHelper

/**
 * Keeps no setting in fields of its own; every handler reads or writes SpHelper, and the views
 * only mirror the stored values.
 */
class FragmentMatchSettingFB : LazyFragment() {

    /**
     * Each view reference is found on first read and then cached by lazy. None may be read before
     * the layout from onCreateView exists, and later reads keep returning that first result.
     */
    private val teamLogoSwitch by lazy {
        findViewById<SwitchCompat>(R.id.teamLogoSwitch)
    }
    private val leaguePaiMingSwitch by lazy {
        findViewById<SwitchCompat>(R.id.leaguePaiMingSwitch)
    }
    private val hongPaiSwitch by lazy {
        findViewById<SwitchCompat>(R.id.hongPaiSwitch)
    }
    private val huangPaiSwitch by lazy {
        findViewById<SwitchCompat>(R.id.huangPaiSwitch)
    }
    private val banChangScoreSwitch by lazy {
        findViewById<SwitchCompat>(R.id.banChangScoreSwitch)
    }
    private val jiaoQiuSwitch by lazy {
        findViewById<SwitchCompat>(R.id.jiaoQiuSwitch)
    }
    private val singleSwitch by lazy {
        findViewById<SwitchCompat>(R.id.singleSwitch)
    }
    private val peiLvSwitch by lazy {
        findViewById<SwitchCompat>(R.id.peiLvSwitch)
    }
    /**
     * Radios whose tags 0 and 1, set in onViewCreated, are also the values saved through
     * setFBZhiShuUpDown.
     */
    private val greenUpRedDown by lazy {
        findViewById<AppCompatRadioButton>(R.id.greenUpRedDown)
    }
    private val redUpGreenDown by lazy {
        findViewById<AppCompatRadioButton>(R.id.redUpGreenDown)
    }
    private val plPopupHintIv by lazy {
        findViewById<ImageView>(R.id.plPopupHintIv)
    }
    /**
     * Row that opens the picker for the getFBZhiShuMode value; peiLvTv shows the current choice's
     * name and is also used to preselect the matching option.
     */
    private val peiLvView by lazy {
        findViewById<View>(R.id.peiLvView)
    }
    private val peiLvHintIv by lazy {
        findViewById<ImageView>(R.id.peiLvHintIv)
    }
    private val peiLvTv by lazy {
        findViewById<TextView>(R.id.peiLvTv)
    }
    /**
     * genSwitch and planSwitch store their checked state as is, under KEY_SHOW_GEN and
     * KEY_SHOW_PLAN, unlike the feature switches, which store the inverse.
     */
    private val genSwitch by lazy {
        findViewById<SwitchCompat>(R.id.genSwitch)
    }
    private val planSwitch by lazy {
        findViewById<SwitchCompat>(R.id.planSwitch)
    }
    /**
     * Set to GONE in onViewCreated when AnalysisConfig.isOddsHidden returns true.
     */
    private val oddsLayout by lazy {
        findViewById<View>(R.id.oddsLayout)
    }
    /**
     * Clicking either image checks the matching radio, so both routes go through the same layout
     * listener.
     */
    private val upDownMatchIv by lazy {
        findViewById<ImageView>(R.id.upDownMatchIv)
    }
    private val leftRightMatchIv by lazy {
        findViewById<ImageView>(R.id.leftRightMatchIv)
    }
    /**
     * Radios for the two preview layouts; their tags 0 and 1 equal the layout type stored by
     * setFBMatchLayoutType.
     */
    private val upDownMatchRadio by lazy {
        findViewById<AppCompatRadioButton>(R.id.upDownMatchRadio)
    }
    private val leftRightMatchRadio by lazy {
        findViewById<AppCompatRadioButton>(R.id.leftRightMatchRadio)
    }
    /**
     * Holds the inflated preview row. It is cleared before each re-inflation so only the newly
     * inflated layout remains inside it.
     */
    private val cardView by lazy {
        findViewById<CardView>(R.id.cardView)
    }

    /**
     * Inflates without attaching; the fragment framework adds the returned view to container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_match_setting_fb, container, false)

    companion object {

        // create and newInstance both return a new fragment with no arguments.
        fun create() = FragmentMatchSettingFB()

        fun newInstance() = create()

        // Preference keys shared by the static readers below and by genSwitch and planSwitch. Both
        // read as true when never written.
        const val KEY_SHOW_GEN = "showMatchGen"
        const val KEY_SHOW_PLAN = "showMatchPlan"
        // Sent after a setting here is saved; LocalBroadcastManager keeps it inside the app
        // process.
        const val ACTION_SETTING_CHANGED = "ACTION_SETTING_CHANGED"
        // Sent only from the mode picker after the getFBZhiShuMode value is saved; this fragment
        // listens for it too.
        const val ACTION_ZHI_SHU_SETTING_CHANGED = "ACTION_ZHI_SHU_SETTING_CHANGED"

        @JvmStatic
        fun showMatchGen(context: Context): Boolean {
            // Returns true when KEY_SHOW_GEN was never written, matching genSwitch's initial
            // state.
            return SpHelper.getBooleanValueOrDefault(context, KEY_SHOW_GEN, true)
        }

        @JvmStatic
        fun showMatchPlan(context: Context): Boolean {
            return SpHelper.getBooleanValueOrDefault(context, KEY_SHOW_PLAN, true)
        }

        @JvmStatic
        fun onSettingChanged(activity: BaseActivity) {
            // LocalBroadcastManager.sendBroadcast queues the intent and delivers it later on the
            // main thread to receivers registered for ACTION_SETTING_CHANGED.
            val intent = Intent(ACTION_SETTING_CHANGED)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initPeiLv() {
        when (SpHelper.getFBZhiShuMode(activity)) {
            0 -> {
                peiLvTv?.text = getStringSafe(R.string.mid_hdp)
                if (SpHelper.getFBMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.mid_hdp))
                }
            }
            1 -> {
                peiLvTv?.text = getStringSafe(R.string.mid_1x2)
                if (SpHelper.getFBMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.mid_1x2))
                }
            }
            2 -> {
                peiLvTv?.text = getStringSafe(R.string.mid_ou)
                if (SpHelper.getFBMatchLayoutType(activity) == 0) {
                    AppUtils.setViewText(cardView, R.id.odds2, getStringSafe(R.string.mid_ou))
                }
            }
        }
    }

    /**
     * Acts only on ACTION_ZHI_SHU_SETTING_CHANGED, the single action in the filter registered in
     * onViewCreated; other actions fall through the when and do nothing.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_ZHI_SHU_SETTING_CHANGED -> {
                    initPeiLv()
                }
            }
        }
    }

    /**
     * Applies the stored display flags to the preview views. Layout type 0 and the other layout
     * use different view ids, while the last two flags use the same ids for both. Each flag
     * reaches AppUtils negated: for example, isFBHongPai returning true leads to setViewVisibility
     * with false for both red card views.
     */
    private fun refreshUI() {
        if (SpHelper.getFBMatchLayoutType(activity) == 0) {
            //主客队标志
            if (SpHelper.isFBTeamLogoOn(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.homeLogo, false)
                AppUtils.setViewVisibility(cardView, R.id.awayLogo, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.homeLogo, true)
                AppUtils.setViewVisibility(cardView, R.id.awayLogo, true)
            }
            //联赛排名
            if (SpHelper.isFBLianSaiPaiMing(activity)) {
                // Rank is handled through text, not visibility: a true flag clears both texts, and
                // a false flag writes the fixed texts "[6]" and "[4]".
                AppUtils.setViewText(cardView, R.id.homePaiMing, "")
                AppUtils.setViewText(cardView, R.id.awayPaiMing, "")
            } else {
                AppUtils.setViewText(cardView, R.id.homePaiMing, "[6]")
                AppUtils.setViewText(cardView, R.id.awayPaiMing, "[4]")
            }
            //红牌
            if (SpHelper.isFBHongPai(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.homeHongPai, false)
                AppUtils.setViewVisibility(cardView, R.id.awayHongPai, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.homeHongPai, true)
                AppUtils.setViewVisibility(cardView, R.id.awayHongPai, true)
            }
            //黄牌
            if (SpHelper.isFBHuangPai(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.homeHuangPai, false)
                AppUtils.setViewVisibility(cardView, R.id.awayHuangPai, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.homeHuangPai, true)
                AppUtils.setViewVisibility(cardView, R.id.awayHuangPai, true)
            }
            //半场比分
            if (SpHelper.isFBBanChangBiFen(activity)) {
                // These two views go through setViewInvisibility rather than setViewVisibility,
                // unlike the logo and card views above.
                AppUtils.setViewInvisibility(cardView, R.id.homeBanChangFen, false)
                AppUtils.setViewInvisibility(cardView, R.id.awayBanChangFen, false)
            } else {
                AppUtils.setViewInvisibility(cardView, R.id.homeBanChangFen, true)
                AppUtils.setViewInvisibility(cardView, R.id.awayBanChangFen, true)
            }
            //赔率
            if (SpHelper.isFBPeiLvOn(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.areaOdds2, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.areaOdds2, true)
            }
        } else {
            //主客队标志
            if (SpHelper.isFBTeamLogoOn(activity)) {
                // Same flags as the branch above, applied to the ids found in
                // item_football_match_main_2.
                AppUtils.setViewVisibility(cardView, R.id.leftLogo, false)
                AppUtils.setViewVisibility(cardView, R.id.rightLogo, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.leftLogo, true)
                AppUtils.setViewVisibility(cardView, R.id.rightLogo, true)
            }
            //联赛排名
            if (SpHelper.isFBLianSaiPaiMing(activity)) {
                AppUtils.setViewText(cardView, R.id.leftRank, "")
                AppUtils.setViewText(cardView, R.id.rightRank, "")
            } else {
                AppUtils.setViewText(cardView, R.id.leftRank, "[6]")
                AppUtils.setViewText(cardView, R.id.rightRank, "[4]")
            }
            //红牌
            if (SpHelper.isFBHongPai(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.leftRedCard, false)
                AppUtils.setViewVisibility(cardView, R.id.rightRedCard, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.leftRedCard, true)
                AppUtils.setViewVisibility(cardView, R.id.rightRedCard, true)
            }
            //黄牌
            if (SpHelper.isFBHuangPai(activity)) {
                AppUtils.setViewVisibility(cardView, R.id.leftYellowCard, false)
                AppUtils.setViewVisibility(cardView, R.id.rightYellowCard, false)
            } else {
                AppUtils.setViewVisibility(cardView, R.id.leftYellowCard, true)
                AppUtils.setViewVisibility(cardView, R.id.rightYellowCard, true)
            }
            //半场比分
            if (SpHelper.isFBBanChangBiFen(activity)) {
                // In this layout the half score is one text view, cleared or set to "0-0" instead
                // of being toggled.
                AppUtils.setViewText(cardView, R.id.halfScore, "")
            } else {
                AppUtils.setViewText(cardView, R.id.halfScore, "0-0")
            }
            //赔率
            if (SpHelper.isFBPeiLvOn(activity)) {
                // All three odds views are toggled together in this layout.
                AppUtils.setViewInvisibility(cardView, R.id.odds1, false)
                AppUtils.setViewInvisibility(cardView, R.id.odds2, false)
                AppUtils.setViewInvisibility(cardView, R.id.odds3, false)
            } else {
                AppUtils.setViewInvisibility(cardView, R.id.odds1, true)
                AppUtils.setViewInvisibility(cardView, R.id.odds2, true)
                AppUtils.setViewInvisibility(cardView, R.id.odds3, true)
            }
        }
        //角球信息
        if (SpHelper.isFBJiaoQiuDeFen(activity)) {
            AppUtils.setViewInvisibility(cardView, R.id.jiaoQiu, false)
        } else {
            AppUtils.setViewInvisibility(cardView, R.id.jiaoQiu, true)
        }
        //竞足单关
        if (SpHelper.isFBJingZuDanGuan(activity)) {
            AppUtils.setViewVisibility(cardView, R.id.singleTv, false)
        } else {
            AppUtils.setViewVisibility(cardView, R.id.singleTv, true)
        }
    }

    private fun showPeiLvHintPopup() {
        // Builds a full-width popup from layout_pei_lv_hint that dims the activity's decor view by
        // 0.5 with black. Outside touches and the ok button close it.
        val dialogBuilder = EasyPopup.create()
            .setContentView(activity, R.layout.layout_pei_lv_hint)
            .setAnimationStyle(R.style.DialogPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
            .setDimValue(0.5F)
            .setDimColor(Color.BLACK)
            .setDimView(activity.window.decorView as ViewGroup)
            .apply()
        dialogBuilder.findViewById<View>(R.id.ok).setOnClickListener {
            dialogBuilder.dismiss()
        }
        // Any exception from showing is swallowed, so the popup then just does not appear.
        try {
            dialogBuilder.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (_: Exception) {
        }
    }

    override fun onUserVisible() {
        // Re-reads the mode each time the fragment becomes visible, so a value saved elsewhere is
        // shown here.
        super.onUserVisible()
        initPeiLv()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Radio state, colours and images are set before the listener below is attached, so this
        // setup writes no preference and sends no broadcast.
        if (SpHelper.getFBMatchLayoutType(activity) == 0) {
            upDownMatchRadio.isChecked = true
            upDownMatchRadio.setTextColor(0xFF000000.toInt())
            leftRightMatchRadio.isChecked = false
            leftRightMatchRadio.setTextColor(0xFF999999.toInt())
            upDownMatchIv.setImageResource(R.mipmap.macth_updown_on)
            leftRightMatchIv.setImageResource(R.mipmap.match_leftright)
            // attachToRoot is true, so the inflated row becomes a child of cardView.
            LayoutInflater.from(activity)
                .inflate(R.layout.item_football_match_main, cardView, true)
        } else {
            upDownMatchRadio.isChecked = false
            upDownMatchRadio.setTextColor(0xFF999999.toInt())
            leftRightMatchRadio.isChecked = true
            leftRightMatchRadio.setTextColor(0xFF000000.toInt())
            upDownMatchIv.setImageResource(R.mipmap.macth_updown)
            leftRightMatchIv.setImageResource(R.mipmap.match_leftright_on)
            LayoutInflater.from(activity)
                .inflate(R.layout.item_football_match_main_2, cardView, true)
        }
        // Shared listener for both layout radios. Checking one unchecks the other by tag, which
        // fires this listener again with isChecked false and greys that radio's text. For example,
        // tapping leftRightMatchIv checks the radio with tag 1, unchecks upDownMatchRadio, saves
        // layout type 1, broadcasts, and swaps the preview to item_football_match_main_2.
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setTextColor(0xFF000000.toInt())
                // Every button using this listener must carry an Int tag, as set below.
                val tag = buttonView.tag as Int
                when (tag) {
                    0 -> leftRightMatchRadio.isChecked = false
                    1 -> upDownMatchRadio.isChecked = false
                }
                // Saved before the preview is rebuilt; the branch below re-reads the stored type
                // rather than using tag.
                SpHelper.setFBMatchLayoutType(activity, tag)
                onSettingChanged(activity)
                if (SpHelper.getFBMatchLayoutType(activity) == 0) {
                    upDownMatchIv.setImageResource(R.mipmap.macth_updown_on)
                    leftRightMatchIv.setImageResource(R.mipmap.match_leftright)
                    // Cleared first so refreshUI finds ids only in the new layout.
                    cardView.removeAllViews()
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_football_match_main, cardView, true)
                    refreshUI()
                    // Only layout type 0 needs initPeiLv here, because it writes the odds2 label
                    // in that layout alone.
                    initPeiLv()
                } else {
                    upDownMatchIv.setImageResource(R.mipmap.macth_updown)
                    leftRightMatchIv.setImageResource(R.mipmap.match_leftright_on)
                    cardView.removeAllViews()
                    LayoutInflater.from(activity)
                        .inflate(R.layout.item_football_match_main_2, cardView, true)
                    refreshUI()
                }
            } else {
                buttonView.setTextColor(0xFF999999.toInt())
            }

        }
        // The tags double as the stored layout type values.
        upDownMatchRadio.tag = 0
        upDownMatchRadio.setOnCheckedChangeListener(onCheckedChangeListener)
        leftRightMatchRadio.tag = 1
        leftRightMatchRadio.setOnCheckedChangeListener(onCheckedChangeListener)
        // Setting isChecked to true on an already checked radio does not fire the listener, so a
        // repeated tap changes nothing.
        upDownMatchIv.setOnClickListener {
            upDownMatchRadio.isChecked = true
        }
        leftRightMatchIv.setOnClickListener {
            leftRightMatchRadio.isChecked = true
        }
        oddsLayout.visibility = if (AnalysisConfig.isOddsHidden(activity)) View.GONE else View.VISIBLE
        // Each feature switch shows the inverse of its stored flag, and its listener stores
        // !isChecked, keeping the same inversion. The checked state is loaded before the listener
        // is attached, so loading it triggers no write.
        teamLogoSwitch.isChecked = !SpHelper.isFBTeamLogoOn(activity)
        // Every feature switch follows the same order: save, broadcast ACTION_SETTING_CHANGED,
        // then refreshUI to redraw the preview.
        teamLogoSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBTeamLogo(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        leaguePaiMingSwitch.isChecked = !SpHelper.isFBLianSaiPaiMing(activity)
        leaguePaiMingSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBLianSaiPaiMing(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        hongPaiSwitch.isChecked = !SpHelper.isFBHongPai(activity)
        hongPaiSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBHongPai(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        huangPaiSwitch.isChecked = !SpHelper.isFBHuangPai(activity)
        huangPaiSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBHuangPai(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        banChangScoreSwitch.isChecked = !SpHelper.isFBBanChangBiFen(activity)
        banChangScoreSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBBanChangBiFen(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        jiaoQiuSwitch.isChecked = !SpHelper.isFBJiaoQiuDeFen(activity)
        jiaoQiuSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBJiaoQiuDeFen(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        singleSwitch.isChecked = !SpHelper.isFBJingZuDanGuan(activity)
        singleSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBJingZuDanGuan(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
        }
        // Label greyed together with the radios whenever isFBPeiLvOn is true, which is when
        // peiLvSwitch is unchecked.
        val peiLvLabel = findViewById<TextView>(R.id.peiLvLabel)
        peiLvSwitch.isChecked = !SpHelper.isFBPeiLvOn(activity)
        // In this state the radios start disabled and grey, with neither checked. The radio
        // listener is not attached yet, so checking the saved choice in the else branch neither
        // saves nor broadcasts.
        if (SpHelper.isFBPeiLvOn(activity)) {
            greenUpRedDown.isEnabled = false
            redUpGreenDown.isEnabled = false
            greenUpRedDown.setTextColor(0xFF888888.toInt())
            redUpGreenDown.setTextColor(0xFF888888.toInt())
            peiLvLabel.setTextColor(0xFF888888.toInt())
        } else {
            peiLvLabel.setTextColor(0xff000000.toInt())
            when (SpHelper.getFBZhiShuUpDown(activity)) {
                0 -> greenUpRedDown.apply {
                    this.isChecked = true
                    setTextColor(0xff000000.toInt())
                }
                1 -> redUpGreenDown.apply {
                    this.isChecked = true
                    setTextColor(0xff000000.toInt())
                }
            }
        }
        // Turning the switch on re-checks the saved radio, which now fires the radio listener;
        // that listener saves the same value and broadcasts again. Turning it off unchecks both,
        // which fires the listener with isChecked false, so it only greys the texts and leaves the
        // stored value unchanged.
        peiLvSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setFBPeiLv(activity, !isChecked)
            onSettingChanged(activity)
            refreshUI()
            if (isChecked) {
                greenUpRedDown.isEnabled = true
                redUpGreenDown.isEnabled = true
                when (SpHelper.getFBZhiShuUpDown(activity)) {
                    0 -> greenUpRedDown.isChecked = true
                    1 -> redUpGreenDown.isChecked = true
                }
                peiLvLabel.setTextColor(0xff000000.toInt())
            } else {
                greenUpRedDown.isEnabled = false
                redUpGreenDown.isEnabled = false
                greenUpRedDown.isChecked = false
                redUpGreenDown.isChecked = false
                peiLvLabel.setTextColor(0xFF888888.toInt())
            }
        }
        // Same pattern as the layout radios: checking one unchecks the other by tag, then the tag
        // is saved. For example, checking redUpGreenDown (tag 1) unchecks greenUpRedDown and saves
        // 1.
        val onCheckChangedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.setTextColor(0xff000000.toInt())
                val tag = buttonView.tag as Int
                when (tag) {
                    0 -> redUpGreenDown.isChecked = false
                    1 -> greenUpRedDown.isChecked = false
                }
                SpHelper.setFBZhiShuUpDown(activity, tag)
                onSettingChanged(activity)
            } else {
                buttonView.setTextColor(0xFF888888.toInt())
            }
        }
        greenUpRedDown.tag = 0
        greenUpRedDown.setOnCheckedChangeListener(onCheckChangedListener)
        redUpGreenDown.tag = 1
        redUpGreenDown.setOnCheckedChangeListener(onCheckChangedListener)
        // These two switches do not touch the preview, so no refreshUI follows their saves.
        genSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, KEY_SHOW_GEN, true)
        genSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBooleanPref(activity, KEY_SHOW_GEN, isChecked)
            onSettingChanged(activity)
        }
        planSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, KEY_SHOW_PLAN, true)
        planSwitch.setOnCheckedChangeListener { _, isChecked ->
            SpHelper.setBooleanPref(activity, KEY_SHOW_PLAN, isChecked)
            onSettingChanged(activity)
        }
        // Runs once all switches are loaded and the preview layout is already inflated above.
        refreshUI()
        // Same dimmed, centred popup style as showPeiLvHintPopup, but built from layout_pl_hint.
        plPopupHintIv.setOnClickListener {
            EasyPopup.create()
                .setContentView(activity, R.layout.layout_pl_hint)
                .setAnimationStyle(R.style.DialogPopAnim)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.5F)
                .setDimColor(Color.BLACK)
                .setDimView(activity.window.decorView as ViewGroup)
                .apply()
                .apply {
                    // Inside this scope block the receiver is the popup, so findViewById and
                    // dismiss resolve on it rather than on the fragment.
                    findViewById<View>(R.id.ok).setOnClickListener { dismiss() }
                    try {
                        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
                    } catch (_: Exception) {
                    }

                }
        }
        // Fills peiLvTv, and the preview's odds2 in layout type 0, from the stored mode.
        initPeiLv()
        peiLvView.setOnClickListener {
            // The picker is blocked while isFBPeiLvOn is true, which is when peiLvSwitch is
            // unchecked.
            if (SpHelper.isFBPeiLvOn(activity))
                return@setOnClickListener
            // The list order must match the mode values 0, 1 and 2 used in initPeiLv and in the
            // callback below.
            val list = ArrayList<JSONObject>()
            list.add(JSONObject().apply { put("name", activity.getString(R.string.mid_hdp)) })
            list.add(JSONObject().apply { put("name", activity.getString(R.string.mid_1x2)) })
            list.add(JSONObject().apply { put("name", activity.getString(R.string.mid_ou)) })
            // Preselects the entry whose name equals the current label text; it is null if none
            // matches.
            val selected = list.firstOrNull {
                it.getString("name") == peiLvTv.text.toString().trim()
            }
            // The callback receives the clicked view. Its plain tag holds the chosen JSONObject,
            // and its tag_001 tag holds the popup to dismiss.
            activity.showBottomOptionsPopup(
                activity.getString(R.string.selections), list, selected,
                { it ->
                    val obj = it.tag as JSONObject
                    when {
                        // The chosen object is compared with the list entries. One equal to none
                        // of them saves nothing, though the steps below still run.
                        obj == list[0] -> {
                            SpHelper.setFBZhiShuMode(activity, 0)
                        }
                        obj == list[1] -> {
                            SpHelper.setFBZhiShuMode(activity, 1)
                        }
                        obj == list[2] -> {
                            SpHelper.setFBZhiShuMode(activity, 2)
                        }
                    }
                    // sendBroadcastSync delivers before returning, so this fragment's own
                    // localReceiver calls initPeiLv a second time within this click.
                    initPeiLv()
                    onSettingChanged(activity)
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcastSync(Intent(ACTION_ZHI_SHU_SETTING_CHANGED))
                    (it.getTag(R.id.tag_001) as EasyPopup).dismiss()
                }, null
            )
        }
        val teamNameTv = findViewById<TextView>(R.id.teamNameTv)
        // Type 0 shows full_name; any other stored value shows short_name.
        if (SpHelper.getFBTeamNameType(activity) == 0)
            teamNameTv.text = activity.getString(R.string.full_name)
        else
            teamNameTv.text = activity.getString(R.string.short_name)
        findViewById<View>(R.id.teamNameView).setOnClickListener {
            val list = ArrayList<JSONObject>()
            list.add(JSONObject().apply { put("name", activity.getString(R.string.full_name)) })
            list.add(JSONObject().apply { put("name", activity.getString(R.string.short_name)) })
            // Preselects by the visible label text, the same way as the mode picker.
            val selected = list.firstOrNull {
                it.getString("name") == teamNameTv.text.toString().trim()
            }
            activity.showBottomOptionsPopup(
                activity.getString(R.string.selections), list, selected,
                { it ->
                    val obj = it.tag as JSONObject
                    // After saving, the label is derived again from the stored type rather than
                    // from the clicked entry.
                    when{
                        obj == list[0] -> SpHelper.setFBTeamNameType(activity, 0)
                        obj == list[1] -> SpHelper.setFBTeamNameType(activity, 1)
                    }
                    if (SpHelper.getFBTeamNameType(activity) == 0)
                        teamNameTv.text = activity.getString(R.string.full_name)
                    else
                        teamNameTv.text = activity.getString(R.string.short_name)
                    onSettingChanged(activity)
                    (it.getTag(R.id.tag_001) as EasyPopup).dismiss()
                }, null
            )
        }
        peiLvHintIv.setOnClickListener {
            showPeiLvHintPopup()
        }
        // Only opens CollectSettingActivity; nothing is saved here.
        findViewById<View>(R.id.collectSettingView).setOnClickListener {
            CollectSettingActivity.start(activity)
        }
        // Registered with the activity's LocalBroadcastManager and removed when the fragment's own
        // lifecycle reaches ON_DESTROY, not when its view is destroyed.
        val intentFilter = IntentFilter(ACTION_ZHI_SHU_SETTING_CHANGED)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        LocalBroadcastManager.getInstance(activity)
                            .unregisterReceiver(localReceiver)
                    }
                    else -> {}
                }
            }
        })
    }
}
