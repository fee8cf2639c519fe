/*
 * Shows three coupon lists in a swipeable pager with a tab strip, opening on the page index passed
 * in the start intent. Other screens call sendNoUseCount to post a local broadcast, which the
 * receiver here turns into the "no use" label text with an optional count. The receiver is
 * registered in onCreate and unregistered in onDestroy, so a count sent outside that window is not
 * shown.
 */
package com.app.alescore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.fragment.FragmentCouponList
import com.app.alescore.util.Net
import com.dxvs.android.R

class MyCouponActivity : BaseActivity() {

    companion object {

        /**
         * The same action string is used by sendNoUseCount and by the filter in onCreate, so both
         * sides match.
         */
        private const val ACTION_SET_NO_USE_COUNT = "ACTION_SET_NO_USE_COUNT"

        @JvmStatic
        fun getStartIntent(context: Context, page: Int = 0): Intent {
            return Intent(context, MyCouponActivity::class.java).apply {
                putExtra("page", page)
            }
        }

        @JvmStatic
        fun startActivity(context: Context, page: Int = 0) {
            context.startActivity(getStartIntent(context, page))
        }

        /**
         * sendBroadcastSync dispatches to the registered receivers before returning, so the label
         * is updated by the time this call ends; with no receiver registered, nothing happens.
         */
        fun sendNoUseCount(activity: BaseActivity, count: Int) {
            val ins = LocalBroadcastManager.getInstance(activity)
            ins.sendBroadcastSync(Intent(ACTION_SET_NO_USE_COUNT).also { intent ->
                intent.putExtra("count", count)
            })
        }
    }

    private val backIv by lazy {
        findViewById<ImageView>(R.id.backIv)
    }

    private val titleTv by lazy {
        findViewById<TextView>(R.id.titleTv)
    }

    private val viewPager by lazy {
        findViewById<ViewPager>(R.id.viewPager)
    }

    private val xTabLayout by lazy {
        findViewById<DslTabLayout>(R.id.xTabLayout)
    }

    private val noUseTv by lazy {
        findViewById<TextView>(R.id.noUseTv)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_coupon)
        backIv.setOnClickListener { onBackPressed() }
        titleTv.text = getString(R.string.coupon_2)
        // Each position from 0 to 2 builds a coupon list fragment, passing the position as its
        // argument.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 3
            }

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> FragmentCouponList.newInstance(0)
                    1 -> FragmentCouponList.newInstance(1)
                    2 -> FragmentCouponList.newInstance(2)
                    else -> FragmentColor.newInstance()
                }
            }
        }
        // A limit of 3 is at least the page count, so every page stays alive once created and
        // keeps its state while the user switches tabs.
        viewPager.offscreenPageLimit = 3
        xTabLayout.setupViewPager(object : ViewPager1Delegate(viewPager, xTabLayout) {
            override fun onSetCurrentItem(
                old: Int,
                new: Int,
                animate: Boolean,
                fromUser: Boolean
            ) {
                // Tab taps move the pager straight to the chosen page without a scroll animation.
                viewPager.setCurrentItem(new, false)
            }
        })
        // With no "page" extra, the screen opens on the first list.
        val page = intent.getIntExtra("page", 0)
        viewPager.setCurrentItem(page, false)

        val filter = IntentFilter(ACTION_SET_NO_USE_COUNT)
        LocalBroadcastManager.getInstance(activity).registerReceiver(
            localReceiver, filter
        )
        Net.instance.getHdGiftNewRecord(activity, 1) {

        }
    }

    private val localReceiver = object : BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_SET_NO_USE_COUNT -> {
                    val count = intent.getIntExtra("count", 0)
                    // For example, a count of 3 shows the label followed by "(3)", while zero or a
                    // negative count shows the bare label.
                    if (count > 0) {
                        noUseTv?.text = activity.getString(R.string.no_use) + "(" + count + ")"
                    } else {
                        noUseTv?.text = activity.getString(R.string.no_use)
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate so the receiver, which refers to this
        // activity, is not kept after the activity is destroyed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(
            localReceiver
        )
    }
}
