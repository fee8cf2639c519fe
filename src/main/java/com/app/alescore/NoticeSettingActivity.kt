/*
 * Shows the notification settings hub: a system notification status row, FB and BK entries that
 * show how many of their alerts are enabled, and an expert-trends switch. setValue fills the
 * switch and counts from SpHelper preferences. It runs first in onCreate and again whenever
 * MainActivity.fetchUserSetting completes in onResume. onResume also greys the labels and disables
 * the switch while system notifications are off. In that state the FB, BK and expert rows show the
 * system settings prompt instead of their normal action.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.alescore.databinding.ActNoticeSettingBinding
import com.app.alescore.util.App
import com.app.alescore.util.UI
import com.dxvs.android.R

import unnamed.SpHelper
import unnamed.ApiUrls

class NoticeSettingActivity : DataBindingActivity<ActNoticeSettingBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, NoticeSettingActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun getContentLayoutId(): Int = R.layout.act_notice_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.notification_settings)

        // The FB detail screen opens only while system notifications are enabled; otherwise
        // UI.showSysSettingNotice is shown instead.
        dataBinding.fbView.setOnClickListener {
            if (unnamed.AppUtils.isRapidClick()) return@setOnClickListener
            if (MainActivity.areNotificationsEnabled(activity)) {
                FBNoticeSettingActivity.startActivity(activity)
            } else UI.showSysSettingNotice(activity)
        }
        dataBinding.bkView.setOnClickListener {
            if (unnamed.AppUtils.isRapidClick()) return@setOnClickListener
            if (MainActivity.areNotificationsEnabled(activity)) BKNoticeSettingActivity.startActivity(activity)
            else UI.showSysSettingNotice(activity)
        }
        // The expert row has no screen of its own; a tap only prompts for system settings when
        // notifications are off.
        dataBinding.expertView.setOnClickListener {
            if (unnamed.AppUtils.isRapidClick()) return@setOnClickListener
            if (!MainActivity.areNotificationsEnabled(activity)) UI.showSysSettingNotice(activity)
        }

        dataBinding.sysNotificationView.setOnClickListener {
            if (unnamed.AppUtils.isRapidClick()) return@setOnClickListener
            MainActivity.openNotificationSettings(activity)
        }

        setValue()

        App.checkNotificationPermission(this, 100) {

        }
    }

    private fun setValue() {

        // The listener is cleared before the stored value is applied, so setting isChecked does
        // not fire saveUserSetting and write the same value back. The listener is reattached
        // afterwards.
        dataBinding.expertTrendsSwitch.setOnCheckedChangeListener(null)
        dataBinding.expertTrendsSwitch.isChecked =
            SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_MSG_DONG_TAI, false)
        dataBinding.expertTrendsSwitch.setOnCheckedChangeListener { _, isChecked ->
            MainActivity.saveUserSetting(
                activity, ApiUrls.KEY_MSG_DONG_TAI, isChecked
            )
        }

        initFBEnableCount()
        initBKEnableCount()
    }

    /**
     * setValue is rerun in fetchUserSetting's callback, so the switch and counts are read from
     * SpHelper again after that call completes.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.fetchUserSetting(activity) {
            setValue()
        }

        // This check runs on every resume, so coming back from system settings updates the status
        // text and the enabled state.
        if (MainActivity.areNotificationsEnabled(activity)) {
            dataBinding.sysNotificationStatus.setTextColor(0xFF999999.toInt())
            dataBinding.sysNotificationStatus.text = activity.getString(R.string.opened)
            initEnable(true)
        } else {
            dataBinding.sysNotificationStatus.setTextColor(0xFFE00600.toInt())
            dataBinding.sysNotificationStatus.text = activity.getString(R.string.unopened)
            initEnable(false)
        }
    }

    private fun initEnable(isEnable: Boolean) {
        if (isEnable) {
            dataBinding.fbLabelTv.setTextColor(0xFF000000.toInt())
            dataBinding.bkLabelTv.setTextColor(0xFF000000.toInt())
            dataBinding.expertLabelTv.setTextColor(0xFF000000.toInt())
            dataBinding.expertTrendsSwitch.isEnabled = true
        } else {
            dataBinding.fbLabelTv.setTextColor(0xFF999999.toInt())
            dataBinding.bkLabelTv.setTextColor(0xFF999999.toInt())
            dataBinding.expertLabelTv.setTextColor(0xFF999999.toInt())
            dataBinding.expertTrendsSwitch.isEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initFBEnableCount() {
        // Counts the FB alert keys that are on, and a key never saved counts as on. Ten keys are
        // checked, so with nothing stored the label reads 10/10; with KEY_FB_NOTICE_3 and
        // KEY_FB_NOTICE_7 turned off it reads 8/10. The denominator is fixed text and must be
        // changed by hand if keys are added.
        var num = 0
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_1, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_2, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_3, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_4, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_5, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_6, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_7, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_8, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_10, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_NOTICE_9, true)) ++num
        dataBinding.fbSet.text = "$num/10"
    }

    @SuppressLint("SetTextI18n")
    private fun initBKEnableCount() {
        // Uses the same rule for the three BK keys: an unset key counts as on, so with nothing
        // stored the label reads 3/3.
        var num = 0
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_BK_NOTICE_1, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_BK_NOTICE_2, true)) ++num
        if (SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_BK_NOTICE_3, true)) ++num
        dataBinding.bkSet.text = "$num/3"
    }
}
