/*
 * Shows the recently visited leagues, whose list is supplied by FragmentDataFootballHistory,
 * together with a clear icon on the right of the title bar. Tapping the icon opens a confirmation
 * dialog. Confirming deletes every row in leagueHistoryDao, sends ACTION_ON_LEAGUE_HISTORY_CHANGED
 * through LocalBroadcastManager, and then leaves the screen.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.alescore.app.MyApp
import com.app.alescore.fragment.FragmentDataFootballHistory
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.DialogBuilder

class LeagueHistoryActivity : BaseActivity() {
    private val titleTv: TextView by lazy { findViewById(R.id.titleTv) }
    private val backIv: ImageView by lazy { findViewById(R.id.backIv) }
    private val rightIv: ImageView by lazy { findViewById(R.id.rightIv) }

    /**
     * Reached only from the OK button of the dialog. The rows are deleted first, and
     * sendBroadcastSync runs the local receivers before it returns. Receivers therefore see an
     * empty table, and they have run before onBackPressed closes this screen.
     */
    private fun clearAll() {
        MyApp.instance.daoSession.leagueHistoryDao.deleteAll()
        val intent = Intent("ACTION_ON_LEAGUE_HISTORY_CHANGED")
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent)
        onBackPressed()
    }

    /**
     * The icon never clears at once. Every tap goes through the confirmation dialog.
     */
    private fun doClear(){
        showClearPopup()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_image_title_frame_layout)
        titleTv.text = getString(R.string.recent_visit)
        backIv.setOnClickListener { onBackPressed() }
        rightIv.visibility = View.VISIBLE
        rightIv.setColorFilter(Color.WHITE)
        rightIv.setImageResource(R.mipmap.ic_clear)
        rightIv.setOnClickListener { doClear() }
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, FragmentDataFootballHistory.newInstance()).commitAllowingStateLoss()
    }

    private fun showClearPopup() {
        // A new dialog is built on each tap and attached to the decor view. It is cancelable and
        // closes on an outside touch, and neither of these paths clears anything.
        val hv1 = DialogBuilder.create()
            .setLayout(activity, R.layout.layout_message_dialog)
            .setAnimStyle(R.style.DialogPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setDimAmount(0.5f)
            .setBackgroundColor(Color.BLACK)
            .attachTo(activity.window.decorView as ViewGroup)
            .build()

        hv1.findViewById<TextView>(R.id.titleTv).text = resources.getString(R.string.clear_visits_hint)
        AppUtils.setViewText(hv1.getContentView(), R.id.ok, resources.getString(R.string.clear))
        // The dialog is dismissed before clearAll, so it is already closed when clearAll ends the
        // activity through onBackPressed.
        hv1.findViewById<View>(R.id.ok).setOnClickListener {
            hv1.dismiss()
            clearAll()
        }
        hv1.findViewById<View>(R.id.cancel).setOnClickListener {
            hv1.dismiss()
        }
        hv1.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }


    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    LeagueHistoryActivity::class.java
                )
            )
        }
    }
}
