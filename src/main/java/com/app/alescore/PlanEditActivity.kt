/*
 * Hosts a ViewPager holding one or two editing tabs, picked by the boolean extras `fangAn` (tab 0)
 * and `yuCe` (tab 1), with the fragment for each tab chosen from the tab id. The activity and its
 * pages talk only through synchronous local broadcasts. Pages call sendCanSendStatus to enable or
 * grey out the shared send button. The activity broadcasts ACTION_ON_SEND_CLICK and
 * ACTION_KEYBOARD_CHANGED, each tagged with the current page's tab id, so a receiver can tell
 * whether the event is for it. `tabList` is filled in onCreate before the adapter, the tab titles
 * and the broadcasts read it.
 */
package com.app.alescore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.app.alescore.databinding.ActPlanEditBinding
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentFangAnEdit
import com.app.alescore.fragment.FragmentYuCeEdit
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar

class PlanEditActivity : DataBindingActivity<ActPlanEditBinding>() {

    override fun getContentLayoutId() = R.layout.act_plan_edit

    /**
     * A true `canSend` shows the enabled background, icon and opaque white text and makes the
     * button clickable; false shows the dimmed versions with 0x66 alpha and blocks clicks.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                ACTION_CAN_SEND_STATUS_CHANGED -> {
                    val canSend = intent.getBooleanExtra("canSend", false)
                    if(canSend) {
                        dataBinding.actionLayout.setBackgroundResource(R.drawable.selector_c_100_line_1_ffffff)
                        dataBinding.actionIv.setImageResource(R.mipmap.send_two_enable)
                        dataBinding.actionTv.setTextColor(0xFFFFFFFF.toInt())
                        dataBinding.actionLayout.isClickable = true
                    } else {
                        dataBinding.actionLayout.setBackgroundResource(R.drawable.shape_c_100_line_1_66ffffff)
                        dataBinding.actionIv.setImageResource(R.mipmap.send_two)
                        dataBinding.actionTv.setTextColor(0x66FFFFFF.toInt())
                        dataBinding.actionLayout.isClickable = false
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.backIv.setOnClickListener { onBackPressed() }

        // sendBroadcastSync delivers to every registered receiver before returning. With an empty
        // tabList the index lookup throws, the exception is caught, and the intent goes out
        // without a `tab` extra.
        dataBinding.actionLayout.setOnClickListener {
            val intent = Intent(ACTION_ON_SEND_CLICK)
            try {
                val tab = tabList[dataBinding.viewPager.currentItem]
                intent.putExtra("tab", tab)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
        }

        // The order here is the page order: with fangAn=false and yuCe=true, tabList is [1], so
        // page 0 is FragmentYuCeEdit titled with R.string.prediction. A missing or null flag reads
        // as false and leaves that tab out.
        if (intent.getBooleanExtra("fangAn", false)) {
            tabList.add(0)
        }

        if (intent.getBooleanExtra("yuCe", false)) {
            tabList.add(1)
        }

        // Setting the limit to the tab count keeps every page created, not destroyed, when it is
        // off screen.
        dataBinding.viewPager.offscreenPageLimit = tabList.size
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = tabList.size

            // Ids other than 0 and 1 fall back to FragmentColor; the titles below use the same id
            // mapping, with R.string.detail as their fallback.
            override fun getItem(i: Int): Fragment {
                return when (tabList[i]) {
                    0 -> FragmentFangAnEdit.newInstance()
                    1 -> FragmentYuCeEdit.newInstance()
                    else -> FragmentColor.newInstance()
                }
            }
        }

        val tabs = ArrayList<String>(tabList.size)
        tabList.forEach { tabs.add(when (it) {
            0 -> getString(R.string.tips)
            1 -> getString(R.string.prediction)
            else -> getString(R.string.detail)
        }) }

        UI.bindTabLayoutStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, tabs)

        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Hides the soft keyboard on every page switch, so it does not carry over from the
            // previous tab's input.
            override fun onPageSelected(position: Int) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (null != imm) {
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                }
            }
        })

        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_CAN_SEND_STATUS_CHANGED)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, intentFilter)

        // Unregisters the receiver on ON_DESTROY through a lifecycle observer instead of
        // overriding onDestroy.
        this.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }

    /**
     * Sets up adjust-resize with the keyboard hidden at start and reports each keyboard show or
     * hide as a broadcast carrying `isPopup`, `keyboardHeight` and the current `tab`.
     */
    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                // Tell the current tab's fragment about keyboard changes
                val intent = Intent(ACTION_KEYBOARD_CHANGED)
                intent.putExtra("isPopup", isPopup)
                intent.putExtra("keyboardHeight", keyboardHeight)
                try {
                    // Same lookup as the send click: if the index is out of range, the broadcast
                    // is still sent without `tab`.
                    val tab = tabList[dataBinding.viewPager.currentItem]
                    intent.putExtra("tab", tab)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent)
            }.init()
    }

    /**
     * Holds tab ids, 0 or 1 (the values of TAB_FANG_AN and TAB_YU_CE), in page order; it is filled
     * once in onCreate.
     */
    private val tabList = ArrayList<Int>()

    companion object {
        private const val ACTION_CAN_SEND_STATUS_CHANGED = "ACTION_CAN_SEND_STATUS_CHANGED"
        const val ACTION_KEYBOARD_CHANGED = "ACTION_KEYBOARD_CHANGED"
        const val ACTION_ON_SEND_CLICK = "ACTION_ON_SEND_CLICK"
        const val TAB_FANG_AN = 0
        const val TAB_YU_CE = 1

        // Because delivery is synchronous, the send button's look and clickability are already
        // updated when this returns.
        fun sendCanSendStatus(con: Context, canSend: Boolean) {
            val intent = Intent(ACTION_CAN_SEND_STATUS_CHANGED)
            intent.putExtra("canSend", canSend)
            LocalBroadcastManager.getInstance(con).sendBroadcastSync(intent)
        }

        @JvmStatic
        fun startActivity(con: Context, fangAn: Boolean?, yuCe: Boolean?) {
            val intent = Intent(con, PlanEditActivity::class.java)
            intent.putExtra("fangAn", fangAn)
            intent.putExtra("yuCe", yuCe)
            con.startActivity(intent)
        }
    }
}
