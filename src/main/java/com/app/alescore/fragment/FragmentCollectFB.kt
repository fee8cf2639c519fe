/*
 * Hosts the football favourites screen: a ViewPager of five child pages (tips, matches, leagues,
 * teams, players) with a tab strip, plus one action button whose icon and click depend on the
 * current page. tabList is filled in onFirstUserVisible and then drives the adapter, the tab
 * titles, the page-change listener and the action button, so those only work after that call. A
 * local broadcast sent through sendClearHintBroadcast shows a hint bubble that fades out after ten
 * seconds or when tapped. The receiver stays registered until the lifecycle heads to DESTROYED.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.app.alescore.CollectExpertActivity
import com.app.alescore.CollectLeagueManagerActivity
import com.app.alescore.CollectPlayerManagerActivity
import com.app.alescore.CollectTeamManagerActivity
import com.app.alescore.databinding.FCollectFbBinding
import com.app.alescore.util.UI
import com.dxvs.android.R
import pw.xiaohaozi.bubbleview.BubbleView
import unnamed.AppUtils
import unnamed.DialogBuilder

class FragmentCollectFB:DataBindingFragment<FCollectFbBinding>() {

    /**
     * Ordered page ids; a ViewPager position is an index into this list, and with the order set in
     * onFirstUserVisible each id equals its own position.
     */
    private val tabList = arrayListOf<Int>()

    /**
     * Starts the fade-out only if the bubble is showing; the listener sets it to GONE when the
     * animation ends.
     */
    private fun closePopup() {
        val hintBubble = dataBinding.hintBubble
        if (hintBubble.visibility != View.VISIBLE) return
        val animation = AnimationUtils.loadAnimation(activity, R.anim.top_right_fade_out)
        animation.setAnimationListener(HintFadeOutListener(hintBubble))
        hintBubble.startAnimation(animation)
    }

    /**
     * Asks for confirmation before clearing; only the OK button calls
     * FragmentCollectFootballMatch.doClear, after dismissing the dialog.
     */
    private fun doClear() {
        val dialog: DialogBuilder = DialogBuilder.create()
            .setLayout(activity, R.layout.layout_message_dialog)
            .setAnimStyle(R.style.DialogPopAnim)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setDimAmount(0.5f)
            .setMaskColor(Color.BLACK)
            .attachTo(activity.window.decorView as ViewGroup)
            .build()
        dialog.findViewById<TextView>(R.id.titleTv).text =
            getStringSafe(R.string.delete_finished_hint)
        AppUtils.setViewText(dialog.contentView, R.id.ok, getStringSafe(R.string.ok).uppercase())
        AppUtils.setViewText(dialog.contentView, R.id.cancel, getStringSafe(R.string.cancel).uppercase())
        dialog.findViewById<View>(R.id.ok).setOnClickListener {
            dialog.dismiss()
            FragmentCollectFootballMatch.doClear(activity)
        }
        dialog.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        // Exceptions from showing the dialog are swallowed, so a failed show leaves the screen
        // unchanged.
        try {
            dialog.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        } catch (_: Exception) {
        }
    }

    /**
     * Reacts only to an action whose hash matches the constant and whose text equals
     * ACTION_SHOW_CLEAR_HINT; a null action or any other action is ignored.
     */
    private val localReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null) return
            var pageChanged = false
            when (action.hashCode()) {
                549385170 -> pageChanged =
                    action == ACTION_SHOW_CLEAR_HINT
            }
            if (pageChanged) showPopup()
        }
    }

    /**
     * The delayed close runs through closePopup, which does nothing if the bubble was already
     * hidden by a tap.
     */
    private fun showPopup() {
        val hintBubble: View = dataBinding.hintBubble
        hintBubble.visibility = View.VISIBLE
        hintBubble.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.top_right_fade_in))
        hintBubble.postDelayed( { closePopup() }, 10000)
    }

    /**
     * Hides the bubble with GONE rather than leaving a fully faded view that still takes up space.
     */
    class HintFadeOutListener(private val hintBubble: BubbleView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            hintBubble.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    override fun getLayoutResId(): Int {
        return R.layout.f_collect_fb
    }

    /**
     * Also registers the hint receiver here, so a broadcast sent before the first visible call is
     * not received.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        tabList.clear()
        tabList.addAll(listOf(PAGE_EXPERT, PAGE_MATCH, PAGE_LEAGUE, PAGE_TEAM, PAGE_PLAYER))
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The match page shows the clear icon and every other page shows the sort icon,
            // matching what actionCard does for that page.
            override fun onPageSelected(position: Int) {
                if(tabList[position] == PAGE_MATCH){
                    dataBinding.actionIv.setImageResource(R.mipmap.ic_clear)
                }else{
                    dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}

        })
        // getItem maps the page id, not the raw position, so reordering tabList reorders the pages
        // without changing this code.
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabList.size
            }

            override fun getItem(position: Int): Fragment {
                return when(tabList[position]){
                    PAGE_EXPERT -> FragmentCollectFBExpert.newInstance()
                    PAGE_MATCH -> FragmentCollectFootballMatch.newInstance(false, -1)
                    PAGE_LEAGUE -> FragmentCollectFootballLeague.newInstance()
                    PAGE_TEAM -> FragmentCollectFootballTeam.newInstance()
                    PAGE_PLAYER -> FragmentCollectFootballPlayer.newInstance()
                    else -> FragmentColor.newInstance()
                }
            }
        }
        // Tab titles are built in the same order as tabList so each title lines up with its page.
        val list = arrayListOf<String>()
        tabList.forEach {
            when(it){
                PAGE_EXPERT -> list.add(activity.getString(R.string.tips))
                PAGE_MATCH -> list.add(activity.getString(R.string.match_2))
                PAGE_LEAGUE -> list.add(activity.getString(R.string.league))
                PAGE_TEAM -> list.add(activity.getString(R.string.team))
                PAGE_PLAYER -> list.add(activity.getString(R.string.players))
                else -> list.add(activity.getString(R.string.s_info))
            }
        }
        UI.bindTabLayoutAndViewPagerStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, list, R.layout.item_tab_layout_12)
        // nextPage comes from the arguments set in newInstance.
        doStartPage(args.getIntValue("nextPage"))
        // A limit equal to the page count keeps all five pages alive once created; it is set
        // through activity.lazyRun.
        activity.lazyRun { dataBinding.viewPager.offscreenPageLimit = tabList.size }
        val filter = IntentFilter(ACTION_SHOW_CLEAR_HINT)
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, filter)
        // Unregisters on the transition to DESTROYED so the LocalBroadcastManager singleton does
        // not keep a reference to this fragment.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event.targetState == Lifecycle.State.DESTROYED) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(localReceiver)
            }
        })
    }


    /**
     * An id outside 0 until tabList.size falls back to PAGE_MATCH, used as a position; this works
     * because the match page sits at index 1. For example, type 7 selects position 1, and type 3
     * selects indexOf(3) = 3. If tabList is still empty, every type takes the fallback.
     */
    fun doStartPage(type:Int){
        if(type < 0 || type >= tabList.size){
            dataBinding.viewPager.setCurrentItem(PAGE_MATCH, false)
        }else{
            val position = tabList.indexOf(type)
            if(position >= 0){
                dataBinding.viewPager.setCurrentItem(position, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataBinding.closePopup.setOnClickListener { closePopup() }
        dataBinding.actionCard.setOnClickListener {
            // Dispatches on the id of the current page; on the match page it clears, and on the
            // other pages it opens the matching manager screen.
            when(tabList[dataBinding.viewPager.currentItem]){
                PAGE_EXPERT -> CollectExpertActivity.startActivity(activity)
                PAGE_MATCH -> doClear()
                PAGE_LEAGUE -> CollectLeagueManagerActivity.startActivity(activity)
                PAGE_TEAM -> CollectTeamManagerActivity.startActivity(activity)
                PAGE_PLAYER -> CollectPlayerManagerActivity.startActivity(activity)
                else -> {}
            }
        }
        // Starts with the sort icon; onPageSelected changes it when the start page is the match
        // page.
        dataBinding.actionIv.setImageResource(R.mipmap.icon_sort)
        dataBinding.hintBubble.visibility = View.GONE
    }



    companion object{
        const val PAGE_EXPERT = 0
        const val PAGE_MATCH = 1
        const val PAGE_LEAGUE = 2
        const val PAGE_TEAM = 3
        const val PAGE_PLAYER = 4

        private const val ACTION_SHOW_CLEAR_HINT = "ACTION_SHOW_CLEAR_HINT"

        /**
         * sendBroadcastSync runs the registered receivers on the calling thread before returning,
         * so showPopup touches views and must be called from the main thread.
         */
        fun sendClearHintBroadcast(context: Context) {
            val intent = Intent(ACTION_SHOW_CLEAR_HINT)
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
        }

        /**
         * Creates the fragment with only the nextPage argument, which onFirstUserVisible later
         * passes to doStartPage.
         */
        @JvmStatic
        fun newInstance(nextPage:Int):FragmentCollectFB{
            return FragmentCollectFB().apply {
                this.arguments = Bundle().apply {
                    this.putInt("nextPage", nextPage)
                }
            }
        }

        /** The form FragmentMainCollect calls; page is its own sport tab. */
        fun create(page: Int, nextPage: Int) = newInstance(nextPage)
    }
}
