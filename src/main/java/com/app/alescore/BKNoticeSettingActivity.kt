/*
 * Shows three switches for basketball match notifications and keeps them in step with stored user
 * settings. onCreate fills each switch from shared preferences, with a missing key read as on.
 * Each onResume calls MainActivity.fetchUserSetting, and its callback re-reads the same keys and
 * attaches the listeners that save every toggle through MainActivity.saveUserSetting. Until that
 * callback runs, toggles are not saved.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.dxvs.android.R
import unnamed.ApiUrls as Constants
import unnamed.SpHelper as SpUtils

class BKNoticeSettingActivity : BaseActivity() {

    companion object {
        /**
         * Lets Java callers write BKNoticeSettingActivity.startActivity(context) without going
         * through Companion.
         */
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BKNoticeSettingActivity::class.java))
        }
    }

    /**
     * Each view is looked up on first use, so none of these may be read before setContentView runs
     * in onCreate.
     */
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val startSwitch: SwitchCompat by lazy { findViewById(R.id.startSwitch) }
    private val halfSwitch: SwitchCompat by lazy { findViewById(R.id.halfSwitch) }
    private val fullSwitch: SwitchCompat by lazy { findViewById(R.id.fullSwitch) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_bk_notice_setting)
        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.text = getString(R.string.basketball_notifications)
        // The default of true means a new install shows all three notifications as on.
        startSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_BEFORE_5, true)
        halfSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_HALF_SCORE, true)
        fullSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_FULL_SCORE, true)

    }

    override fun onResume() {
        super.onResume()
        // Refresh the switches once the user settings are loaded, then persist changes
        MainActivity.fetchUserSetting(activity) {
            // The switch is set before this callback attaches its listener, so filling in the
            // loaded value does not save it straight back.
            startSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_BEFORE_5, true)
            startSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, Constants.KEY_BK_MATCH_BEFORE_5, isChecked)
            }
            halfSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_HALF_SCORE, true)
            halfSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, Constants.KEY_BK_MATCH_HALF_SCORE, isChecked)
            }
            fullSwitch.isChecked = SpUtils.getBooleanValueOrDefault(activity, Constants.KEY_BK_MATCH_FULL_SCORE, true)
            fullSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, Constants.KEY_BK_MATCH_FULL_SCORE, isChecked)
            }
        }
    }

}
