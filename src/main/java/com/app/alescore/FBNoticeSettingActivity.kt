/*
 * Lets the user turn ten kinds of football match notifications on or off, each switch paired with
 * one ApiUrls key read through SpHelper. onCreate fills the switches at once from the stored
 * values, showing true for any key not yet stored. onResume then asks
 * MainActivity.fetchUserSetting for the user's settings. In its callback it reads the same keys
 * again and attaches listeners that pass each toggle to MainActivity.saveUserSetting. Each switch
 * is paired with the same key in both methods, so adding a notification type means editing both
 * places.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.app.alescore.databinding.ActFbNoticeSettingBinding
import com.dxvs.android.R

import unnamed.ApiUrls
import unnamed.SpHelper

class FBNoticeSettingActivity : DataBindingActivity<ActFbNoticeSettingBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context){
            context.startActivity(Intent(context, FBNoticeSettingActivity::class.java))
        }
    }

    /**
     * Layout id handed to the DataBindingActivity base, whose views this class reaches through
     * dataBinding.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.act_fb_notice_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back arrow in the shared title bar routes to onBackPressed, so it acts like the
        // system back key.
        dataBinding.titleLayout.backIv.setOnClickListener { onBackPressed() }
        dataBinding.titleLayout.titleTv.text = getString(R.string.football_notifications)

        // A default of true means a key never stored shows as on. These values stay on screen
        // until the fetch in onResume calls back, and no listeners are set here, so toggles made
        // before then are not passed to saveUserSetting.
        dataBinding.startSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_BEFORE_5, true)
        dataBinding.matchStartSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_START, true)
        dataBinding.halfSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_HALF_SCORE, true)
        dataBinding.halfStartSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_HALF_START, true)
        dataBinding.fullSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_FULL_SCORE, true)
        dataBinding.goalSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_GOAL, true)
        dataBinding.startLineupSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_START_LINEUP, true)
        dataBinding.redSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_RED_CARD, true)
        dataBinding.yellowSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_YELLOW_CARD, true)
        dataBinding.cornerSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_CORNER_BALL, true)
    }

    /**
     * Runs on every return to the screen, so each resume starts a new fetch and attaches all ten
     * listeners again once its callback runs.
     */
    override fun onResume() {
        super.onResume()
        // Once the user settings are fetched, refresh each switch and save its changes
        MainActivity.fetchUserSetting(activity){
            // Re-read after the fetch so the switch shows the value stored by then. It is assigned
            // before this block attaches its listener, so the new listener does not send the
            // refreshed value back through saveUserSetting.
            dataBinding.startSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_BEFORE_5, true)
            // Example: turning this switch off calls saveUserSetting with KEY_FB_MATCH_BEFORE_5
            // and false. Each later pair follows the same read-then-listen pattern with its own
            // key.
            dataBinding.startSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_BEFORE_5, isChecked)
            }
            dataBinding.matchStartSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_START, true)
            dataBinding.matchStartSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_START, isChecked)
            }
            dataBinding.halfSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_HALF_SCORE, true)
            dataBinding.halfSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_HALF_SCORE, isChecked)
            }
            dataBinding.halfStartSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_HALF_START, true)
            dataBinding.halfStartSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_HALF_START, isChecked)
            }
            dataBinding.fullSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_FULL_SCORE, true)
            dataBinding.fullSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_FULL_SCORE, isChecked)
            }

            dataBinding.goalSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_GOAL, true)
            dataBinding.goalSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_GOAL, isChecked)
            }

            // Lineup alerts use the same default of true as the score switches, so they start on
            // when their key was never saved.
            dataBinding.startLineupSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_START_LINEUP, true)
            dataBinding.startLineupSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_START_LINEUP, isChecked)
            }

            dataBinding.redSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_RED_CARD, true)
            dataBinding.redSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_RED_CARD, isChecked)
            }

            dataBinding.yellowSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_YELLOW_CARD, true)
            dataBinding.yellowSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_YELLOW_CARD, isChecked)
            }

            // Last pair; with it all ten switches read and write the same keys that onCreate
            // loaded.
            dataBinding.cornerSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_FB_MATCH_CORNER_BALL, true)
            dataBinding.cornerSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity,
                    ApiUrls.KEY_FB_MATCH_CORNER_BALL, isChecked)
            }
        }
    }
}
