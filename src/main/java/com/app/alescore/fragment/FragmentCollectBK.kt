/*
 * Hosts the basketball favorites screen: a ViewPager with five tabs (tips, matches, leagues,
 * teams, players) and one action button whose icon and click depend on the selected tab. Tabs,
 * adapter, titles and the opening page are set up only on the first visible pass, so tabList stays
 * empty until then. On the match tab the action opens a confirm dialog that triggers a clear
 * broadcast. A separate local broadcast shows a hint bubble that fades out after ten seconds or
 * when closed. The receiver for that broadcast is registered on first visibility and removed when
 * the lifecycle reaches DESTROYED.
 */
package com.app.alescore.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.app.alescore.CollectBKPlayerManagerActivity
import com.app.alescore.CollectBKTeamManagerActivity
import com.app.alescore.CollectExpertActivity
import com.app.alescore.databinding.FCollectFbBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import unnamed.AppUtils
import unnamed.DialogBuilder
import java.util.Locale

class FragmentCollectBK : DataBindingFragment<FCollectFbBinding>() {
    private fun closePopup() {
        val fadeAnimation: Animation
        // Returns early when the bubble is already hidden, so the delayed call from showPopup
        // after a manual close does not replay the fade-out.
        if (dataBinding.hintBubble.visibility != View.VISIBLE) {
            return
        }
        fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_right_fade_out)
        // The bubble stays visible while it fades and only becomes GONE when the animation ends,
        // through BubbleHideListener.
        fadeAnimation.setAnimationListener(BubbleHideListener(dataBinding.hintBubble))
        dataBinding.hintBubble.startAnimation(fadeAnimation)
    }

    private fun showPopup() {
        dataBinding.hintBubble.visibility = View.VISIBLE
        val fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.top_right_fade_in)
        dataBinding.hintBubble.startAnimation(fadeAnimation)
        // Auto-closes the bubble 10,000 ms (ten seconds) after it is shown, posted on the bubble's
        // own message queue.
        dataBinding.hintBubble.postDelayed({ closePopup() }, 10_000)
    }

    /**
     * Builds a centered confirmation popup over the activity's decor view with a 0.5 black dim,
     * using the delete hint as title and upper-cased OK and cancel labels.
     */
    private fun doClear() {
        val dialog: DialogBuilder
        dialog = DialogBuilder.create().setContentView(activity, R.layout.layout_message_dialog)
            .setAnimationStyle(R.style.DialogPopAnim).setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
            .setDimValue(0.5f).setDimColor(Color.BLACK)
            .setDimView(activity.window.decorView as ViewGroup)
            .apply()
        dialog.findViewById<TextView>(R.id.titleTv).text = getStringSafe(R.string.delete_finished_hint)
        // Locale.ROOT keeps the upper-casing independent of the device's locale rules.
        AppUtils.setViewText(dialog.getContentView(), R.id.ok, getStringSafe(R.string.ok).uppercase(Locale.ROOT))
        AppUtils.setViewText(
            dialog.getContentView(),
            R.id.cancel,
            getStringSafe(R.string.cancel).uppercase(Locale.ROOT)
        )
        // Confirming dismisses the popup first and then has FragmentCollectBasketballMatch send
        // its clear broadcast; cancelling only dismisses.
        dialog.findViewById<View>(R.id.ok).setOnClickListener { v: View? ->
            dialog.dismiss()
            FragmentCollectBasketballMatch.sendClearBroadcast(activity)
        }

        dialog.findViewById<View>(R.id.cancel).setOnClickListener { v: View? -> dialog.dismiss() }
        try {
            dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (e: java.lang.Exception) {
            // failures to show the dialog are ignored
        }
    }

    /**
     * Reacts only to ACTION_SHOW_CLEAR_HINT; because that intent is sent with sendBroadcastSync,
     * showPopup runs before sendClearHintBroadcast returns.
     */
    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_SHOW_CLEAR_HINT -> {
                    showPopup()
                }
            }
        }
    }

    override fun getLayoutResId(): Int =
        R.layout.f_collect_fb

    companion object {
        private const val ACTION_SHOW_CLEAR_HINT = "ACTION_SHOW_CLEAR_HINT_BK"

        /**
         * Tab ids; onFirstUserVisible adds them to tabList in this order, so each id equals its
         * ViewPager index, for example PAGE_TEAM is page 3.
         */
        const val PAGE_EXPERT = 0;
        const val PAGE_MATCH = 1;
        const val PAGE_LEAGUE = 2;
        const val PAGE_TEAM = 3;
        const val PAGE_PLAYER = 4;

        @JvmStatic
        fun newInstance(nextPage: Int): FragmentCollectBK {
            val fragment = FragmentCollectBK()
            val arguments = Bundle()
            // Read back in onFirstUserVisible and passed to doStartPage to choose the opening tab.
            arguments.putInt("nextPage", nextPage)
            fragment.arguments = arguments
            return fragment
        }

        /** The form FragmentMainCollect calls; page is its own sport tab. */
        fun create(page: Int, nextPage: Int) = newInstance(nextPage)

        fun sendClearHintBroadcast(context: Context) {
            val i = Intent(ACTION_SHOW_CLEAR_HINT)
            // Delivers synchronously to registered receivers, so it only has an effect while an
            // instance has passed onFirstUserVisible and is not yet destroyed.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(i)
        }
    }

    /**
     * Ordered tab ids backing the adapter, the titles and the action button; filled only in
     * onFirstUserVisible.
     */
    private val tabList = ArrayList<Int>()

    /**
     * Out-of-range ids fall back to index 1, the match tab. With five tabs, nextPage 7 or -1 opens
     * matches, while nextPage 3 is found at index 3 and opens teams.
     */
    fun doStartPage(nextPage: Int) {
        if (nextPage < 0 || nextPage >= tabList.size) {
            dataBinding.viewPager.setCurrentItem(1, false)
            return
        }
        val index = tabList.indexOf(nextPage)
        if (index >= 0) {
            dataBinding.viewPager.setCurrentItem(index, false)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Cleared first so the list holds exactly the five ids even if this runs again.
        tabList.clear()
        tabList.add(PAGE_EXPERT)
        tabList.add(PAGE_MATCH)
        tabList.add(PAGE_LEAGUE)
        tabList.add(PAGE_TEAM)
        tabList.add(PAGE_PLAYER)

        // Attached before the adapter is set and before doStartPage, so page selections made below
        // reach it.
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Filter and clickability are reset on every selection so the gray, disabled state
                // of the league tab does not carry over to other tabs.
                dataBinding.actionIv.clearColorFilter()
                dataBinding.actionCard.isClickable = true
                when (tabList[position]) {
                    PAGE_MATCH -> {
                        dataBinding.actionIv.setImageResource(R.mipmap.ic_clear)
                    }
                    PAGE_LEAGUE -> {
                        dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
                        dataBinding.actionIv.setColorFilter(Color.GRAY)
                        // The league tab has no action: the card is made unclickable here, and its
                        // click handler has no branch for this id.
                        dataBinding.actionCard.isClickable = false
                    }
                    PAGE_TEAM, PAGE_PLAYER -> {
                        dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
                    }
                    else -> {
                        dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Each position's fragment is chosen by its tab id; the else branch covers ids outside the
        // five constants.
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (tabList[position]) {
                    PAGE_EXPERT -> {
                        FragmentCollectBKExpert.newInstance()
                    }
                    PAGE_MATCH -> {
                        FragmentCollectBasketballMatch.createInstance(false, -1)
                    }
                    PAGE_LEAGUE -> {
                        FragmentCollectBasketballLeague.newInstance()
                    }
                    PAGE_TEAM -> {
                        FragmentCollectBasketballTeam.newInstance()
                    }
                    PAGE_PLAYER -> {
                        FragmentCollectBasketballPlayer.newInstance()
                    }
                    else -> {
                        FragmentColor.newInstance()
                    }
                }
            }

            override fun getCount(): Int {
                return tabList.size
            }
        }
        // Titles are built in tabList order so each one matches the page at the same index.
        val tabTitleList = ArrayList<String>()
        tabList.forEach { tab ->
            tabTitleList.add(when (tab) {
                        PAGE_EXPERT -> {
                            activity.getString(R.string.tips)
                        }
                        PAGE_MATCH -> {
                            activity.getString(R.string.match_2)
                        }
                        PAGE_LEAGUE -> {
                            activity.getString(R.string.league)
                        }
                        PAGE_TEAM -> {
                            activity.getString(R.string.team)
                        }
                        PAGE_PLAYER -> {
                            activity.getString(R.string.players)
                        }
                        else -> {
                            activity.getString(R.string.s_info)
                        }
                    })
        }
        UI.bindTabLayoutAndViewPagerStyle(
            activity,
            dataBinding.xTabLayout,
            dataBinding.viewPager,
            tabTitleList,
            R.layout.item_tab_layout_12
        )

        val nextPage = args.getIntValue("nextPage")
        doStartPage(nextPage)

        activity.lazyRun {
            // A limit equal to the tab count (5) lets the ViewPager keep every tab's page once
            // created instead of dropping distant ones.
            dataBinding.viewPager.offscreenPageLimit = tabList.size
        }

        val filter = IntentFilter(ACTION_SHOW_CLEAR_HINT)
        // Registered only here, so hint broadcasts sent before the first visible pass are not
        // received.
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // A target state of DESTROYED matches the ON_DESTROY event, which pairs this
                // unregister with the registration above.
                if (event.targetState == Lifecycle.State.DESTROYED) {
                    LocalBroadcastManager.getInstance(activity)
                        .unregisterReceiver(localReceiver)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button hides the bubble early through the same fade-out.
        dataBinding.closePopup.setOnClickListener {
            closePopup()
        }
        dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
        // The bubble starts hidden and appears only after an ACTION_SHOW_CLEAR_HINT broadcast.
        dataBinding.hintBubble.visibility = View.GONE
        dataBinding.actionCard.setOnClickListener {
            // Dispatches on the current tab's id: tips opens the expert list, matches opens the
            // clear dialog, and teams and players open their manager screens.
            when (tabList[dataBinding.viewPager.currentItem]) {
                PAGE_EXPERT -> {
                    CollectExpertActivity.startActivity(activity)
                }
                PAGE_MATCH -> {
                    doClear()
                }
                PAGE_TEAM -> {
                    CollectBKTeamManagerActivity.startActivity(activity)
                }
                PAGE_PLAYER -> {
                    CollectBKPlayerManagerActivity.startActivity(activity)
                }
            }
        }
    }
}
