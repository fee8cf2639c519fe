/*
 * Settings page with three switches, for match trend, match remark and collecting by team, each
 * backed by a stored boolean that defaults to true. onViewCreated fills the switches from local
 * storage straight away and wires each hint icon to a popup dialog. On first visibility,
 * fetchUserSetting runs, and its callback reads the stored values again and only then attaches
 * listeners that save changes through saveUserSetting. Because the listeners are attached after
 * isChecked is set, filling in the switches never triggers a save.
 */
package com.app.alescore.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.alescore.MainActivity
import com.app.alescore.databinding.FragmentCollectSettingFbBinding
import com.dxvs.android.R
import unnamed.ApiUrls
import unnamed.DialogBuilder
import unnamed.SpHelper

class FragmentCollectSettingFB : DataBindingFragment<FragmentCollectSettingFbBinding> {

    /**
     * Fragments need a no-argument constructor so the framework can recreate them.
     */
    constructor() {}

    companion object {
        fun newInstance(): FragmentCollectSettingFB {
            return FragmentCollectSettingFB()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_collect_setting_fb
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Everything below runs inside the callback, so the switches show whatever is stored once
        // fetchUserSetting reports back.
        MainActivity.fetchUserSetting(activity) {

            // isChecked is assigned before the listener exists, so this refresh does not write the
            // value back.
            dataBinding.trendMapSwitch.isChecked =
                SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_MATCH_TREND, true)
            dataBinding.trendMapSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, ApiUrls.KEY_MATCH_TREND, isChecked)
            }
            dataBinding.remarkSwitch.isChecked =
                SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_MATCH_ADD_DESC, true)

            dataBinding.remarkSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, ApiUrls.KEY_MATCH_ADD_DESC, isChecked)
            }
            dataBinding.collectByTeamSwitch.isChecked =
                SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_TEAM_MATCH, true)

            dataBinding.collectByTeamSwitch.setOnCheckedChangeListener { _, isChecked ->
                MainActivity.saveUserSetting(activity, ApiUrls.KEY_TEAM_MATCH, isChecked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No change listeners are attached yet at this point, so these assignments only display
        // the stored values.
        dataBinding.trendMapSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_MATCH_TREND, true)
        dataBinding.remarkSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_MATCH_ADD_DESC, true)
        dataBinding.collectByTeamSwitch.isChecked = SpHelper.getBooleanValueOrDefault(activity, ApiUrls.KEY_TEAM_MATCH, true)
        dataBinding.trendMapHintIv.setOnClickListener {
            // Builds a cancellable popup from the hint layout that spans the full width, dims the
            // background by half and can be dismissed by touching outside.
            val dialog = DialogBuilder.create()
            val builder = dialog.init(activity, R.layout.layout_trend_map_hint)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setDimAmount(0.5f)
                    .setBackgroundColor(Color.BLACK)
            builder.attachTo(activity.window.decorView as ViewGroup)
                    .show()
            // The layout's ok button closes the popup.
            dialog.findViewById<View>(R.id.ok).setOnClickListener { v: View? -> dialog.dismiss() }
            // An exception from centring the popup is swallowed, so a failure here leaves the app
            // running.
            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
        // Same popup pattern, using the remark hint layout.
        dataBinding.remarkHintIv.setOnClickListener {
            val dialog = DialogBuilder.create()
            val builder = dialog.init(activity, R.layout.layout_match_reamrk_hint)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setDimAmount(0.5f)
                    .setBackgroundColor(Color.BLACK)
            builder.attachTo(activity.window.decorView as ViewGroup)
                    .show()
            dialog.findViewById<View>(R.id.ok).setOnClickListener { v: View? -> dialog.dismiss() }
            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
        // Same popup pattern, using the collect-by-team hint layout.
        dataBinding.collectByTeamHintIv.setOnClickListener {
            val dialog = DialogBuilder.create()
            val builder = dialog.init(activity, R.layout.layout_collect_by_team_hint)
                    .setAnimationStyle(R.style.DialogPopAnim)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setDimAmount(0.5f)
                    .setBackgroundColor(Color.BLACK)
            builder.attachTo(activity.window.decorView as ViewGroup)
                    .show()
            dialog.findViewById<View>(R.id.ok).setOnClickListener { v: View? -> dialog.dismiss() }
            try {
                dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
            } catch (e: Exception) {
            }
        }
    }
}
