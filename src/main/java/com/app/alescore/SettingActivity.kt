/*
 * Runs the settings screen. onCreate wires each row of the data-bound layout to a handler: some
 * open another screen, the account rows open login when currentUser is null, and the cache row
 * asks for confirmation before clearing. onResume refreshes the default-page label and the cache
 * size every time the screen returns, so changes made in child screens show up. A local broadcast
 * receiver is registered at the end of onCreate and unregistered in onDestroy; it closes the
 * screen on language or server changes and reacts to version data. A long press on the version
 * text opens a popup of server addresses, and the chosen address is passed to MainActivity.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.app.alescore.databinding.ActSettingBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.CacheUtils
import unnamed.DialogBuilder
import unnamed.JsonArrayUtil
import unnamed.SpHelper

class SettingActivity : DataBindingActivity<ActSettingBinding>() {

    companion object {
        /**
         * Static entry point, so callers need not build the Intent themselves.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }

    }

    override fun getContentLayoutId(): Int = R.layout.act_setting

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.titleLayout.backIv.setColorFilter(Color.WHITE)
        dataBinding.titleLayout.backIv.setOnClickListener {
            onBackPressed()
        }
        dataBinding.titleLayout.titleTv.text = getString(R.string.settings)

        dataBinding.matchSetting.setOnClickListener {
            MatchSettingActivity.startActivity(activity, 0)
        }

        dataBinding.noticeSetting.setOnClickListener {
            NoticeSettingActivity.startActivity(activity)
        }

        initPageSetting()
        dataBinding.defaultPageSetting.setOnClickListener {
            DefaultPageSettingActivity.startActivity(activity)
        }

        // A null language from SpHelper becomes an empty string before the name lookup.
        dataBinding.langTv.text = MainActivity.resolveLangName(SpHelper.getLanguage(activity) ?: "")
        dataBinding.langSetting.setOnClickListener {
            LangSettingActivity.Launcher.startActivity(activity)
        }

        dataBinding.myInfo.setOnClickListener {
            // Both account rows share this guard: without a signed-in user they go to login
            // instead of their target screen.
            if ((currentUser == null)) {
                LoginActivity.openOnKeyLogin(activity)
            } else {
                UserInfoActivity.UserInfoLabels.startActivity(activity)
            }
        }

        dataBinding.accountSafe.setOnClickListener {
            if ((currentUser == null)) {
                LoginActivity.openOnKeyLogin(activity)
            } else {
                AccountSafeActivity.Launcher.startActivity(activity)
            }
        }

        dataBinding.about.setOnClickListener {
            AboutActivity.startActivity(activity)
        }

        dataBinding.clearCache.setOnClickListener {
            // A rapid second tap is dropped, so two confirm dialogs cannot stack.
            if (AppUtils.isRapidClick()) return@setOnClickListener

            // The dialog's OK button is drawn in fake bold, and the cache is cleared only through
            // onOkClick.
            UI.showConfirmDialog(
                activity,
                activity.getString(R.string.clear_cache_label),
                activity.getString(R.string.clear_cache_message),
                null,
                null,
                onOkDialogCreate = {
                    val ok = it.findViewById(R.id.ok) as TextView
                    ok.paint.isFakeBoldText = true
                    ok.invalidate()
                },
                onOkClick = {
                    doClear()
                }
            )
        }

        dataBinding.versionTv.text = "v3.6.7"
        // Returning showServerMenu's true marks the long press as consumed.
        dataBinding.versionTv.setOnLongClickListener { showServerMenu(this, it) }
        dataBinding.checkUpdate.setOnClickListener {
            checkUpdateNet()
        }

        // All three actions go to one receiver. This registration must be matched by the
        // unregister in onDestroy, or the receiver would outlive the activity.
        val localFilter = IntentFilter("ACTION_CHANGE_L");
        localFilter.addAction("ACTION_GET_VERSION_DATA");
        localFilter.addAction("ACTION_CHANGE_SERVER_ADDRESS")
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, localFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Also called in onCreate; repeating it here makes a page chosen in
        // DefaultPageSettingActivity show on return.
        initPageSetting()

        val cacheSize = CacheUtils.getCacheSize(this)
        dataBinding.cacheTv.text = CacheUtils.formatSize(cacheSize)
    }

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ACTION_CHANGE_L",
                "ACTION_CHANGE_SERVER_ADDRESS" -> {
                    // After a language or server change, the screen closes itself instead of
                    // refreshing its texts.
                    finish()
                }
                "ACTION_GET_VERSION_DATA" -> {
                    val dataJsonStr = intent.getStringExtra("data")
                    // A missing or empty payload is treated as already being on the latest
                    // version.
                    if (dataJsonStr.isNullOrEmpty()) {
                        showToast(activity.getString(R.string.lastest_version_toast))
                    } else {
                        val dataJson = JSON.parseObject(dataJsonStr)
                        val latestVersion = dataJson.getString("vt")
                        // Only an exact match between the "vt" field and the local version string
                        // shows the toast; any other value gets no reaction here.
                        if ("3.6.7" == latestVersion) {
                            showToast(activity.getString(R.string.lastest_version_toast))
                        }
                    }
                }
            }

        }

    }

    private fun checkUpdateNet() {
        // In this screen, version data is handled by the receiver's ACTION_GET_VERSION_DATA
        // branch.
        AboutActivity.checkUpdate2(activity, true)
    }

    private fun doClear() {
        CacheUtils.clearCache(activity)
        showToast(activity.getString(R.string.cache_clear_success))
        // The label is set straight to the formatted zero instead of measuring again, since
        // clearCache has just run.
        dataBinding.cacheTv.text = CacheUtils.formatSize(0)
    }

    private fun initPageSetting() {
        // The default is -1 when the value is unset. That and any value outside 0..4 fall to the
        // else branch; for example, 7 shows the explore label, the same as 2.
        val page = SpHelper.getLongValueOrDefault(activity, "MAIN_DEFAULT_PAGE", -1)

        val name = when (page) {
            0L -> getString(R.string.match)
            1L -> getString(R.string.live)
            2L -> getString(R.string.explore)
            3L -> getString(R.string.news)
            4L -> getString(R.string.mine)
            else -> {
                getString(R.string.explore)
            }
        }
        dataBinding.defaultPageTv.text = name
    }


    // Lets the user pick the API server address from a bottom popup
    private fun showServerMenu(activity: SettingActivity, view: View): Boolean {
        // The addresses are wrapped in a JSON array, which the private extension below maps to
        // strings. selectedValue marks the current ApiUrls.baseUrl as chosen.
        activity.showBottomOptionsPopupIOS(
                JsonArrayUtil.toJsonArray(
                        arrayOf(
                                "https://api.alpha.example/",
                                "http://203.0.113.10:7015/",
                                "http://192.168.2.99:8084/"
                        )
                ),
                selectedValue = ApiUrls.baseUrl,
                onClick = { clicked -> onServerSelected(activity, clicked) },
                onDismiss = null
        )
        return true
    }


    private fun onServerSelected(activity: SettingActivity, view: View) {
        // Relies on the popup storing its DialogBuilder under tag_001 and the address as the
        // view's plain tag; a missing or different tag makes either cast throw.
        val dialogBuilder = view.getTag(R.id.tag_001) as DialogBuilder
        dialogBuilder.dismiss()
        val value = view.tag as String
        // The popup is already dismissed at this point, and the picked address goes to
        // MainActivity.sendChangeServerAddress.
        MainActivity.sendChangeServerAddress(activity.activity, value)
    }

}

/** The named form the server menu calls: the options as a JSON array of address strings. */
private fun BaseActivity.showBottomOptionsPopupIOS(options: List<Any?>, selectedValue: String?, onClick: View.OnClickListener, onDismiss: PopupWindow.OnDismissListener?): DialogBuilder =
    showBottomOptionsPopupIOS(options.map { it.toString() }, selectedValue, onClick, onDismiss)
