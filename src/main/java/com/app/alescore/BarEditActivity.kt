/*
 * Hosts a football and a basketball editor page in a ViewPager, each a FragmentBarEdit built with
 * sport code 1 or 2, and builds the tab titles from the same tabList so pages and labels stay
 * aligned. On launch it clears the preview info held in BarPreviewActivity's companion. On back it
 * asks FragmentBarEdit to auto-save before closing. Keyboard show and hide events from
 * ImmersionBar are rebroadcast synchronously through LocalBroadcastManager with the current tab
 * id, so the edit pages can react to the keyboard height.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.app.alescore.databinding.ActBarEditBinding
import com.app.alescore.fragment.FragmentBarEdit
import com.app.alescore.fragment.FragmentColor
import com.app.alescore.util.UI
import com.dxvs.android.R
import com.gyf.immersionbar.ImmersionBar

class BarEditActivity : DataBindingActivity<ActBarEditBinding>() {

    /**
     * Ordered tab ids, where the index in this list is the pager position; both the adapter and
     * the title loop map ids through it.
     */
    private val tabList = ArrayList<Int>()

    override fun getContentLayoutId() = R.layout.act_bar_edit

    override fun onBackPressed() {
        // The auto-save request is sent before super.onBackPressed() finishes the activity.
        FragmentBarEdit.sendAutoSave(activity)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the preview info shared through BarPreviewActivity, so nothing stored before this
        // screen opened carries over.
        BarPreviewActivity.setPreviewInfo(null)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        tabList.add(TAB_FB)
        tabList.add(TAB_BK)
        // The limit equals the tab count (2), so neither page is destroyed while switching.
        dataBinding.viewPager.offscreenPageLimit = tabList.size
        dataBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = tabList.size
            override fun getItem(position: Int): Fragment {
                val fragment = when (tabList[position]) {
                    TAB_FB -> FragmentBarEdit.newInstance(1)
                    TAB_BK -> FragmentBarEdit.newInstance(2)
                    else -> FragmentColor.newInstance()
                }
                return fragment
            }
        }
        val tabs = ArrayList<String>(tabList.size)
        for (id in tabList) {
            tabs.add(
                when (id) {
                    TAB_FB -> getString(R.string.football)
                    TAB_BK -> getString(R.string.basketball)
                    else -> getString(R.string.detail)
                }
            )
        }
        UI.bindTabLayoutStyle(activity, dataBinding.xTabLayout, dataBinding.viewPager, tabs)
        // The default of -1 falls outside tabList.indices (0..1), so a missing or out-of-range
        // page keeps the first tab; for example, page=1 opens basketball without animation.
        val page = intent.getIntExtra("page", -1)
        if (page in tabList.indices) dataBinding.viewPager.setCurrentItem(page, false)
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            override fun onPageSelected(position: Int) {
                val inputManger = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Hides the soft keyboard whenever the user lands on another page, using the
                // window token of whichever view currently has focus.
                inputManger?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onInitImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColorInt(Color.WHITE)
            .fitsSystemWindows(false)
            // adjustResize | stateAlwaysHidden
            .keyboardEnable(true, 19)
            .setOnKeyboardListener { isPopup, keyboardHeight ->
                val intent = Intent(ACTION_KEYBOARD_CHANGED)
                intent.putExtra("isPopup", isPopup)
                intent.putExtra("keyboardHeight", keyboardHeight)
                try {
                    // currentItem is used as an index into tabList; if that lookup throws, the
                    // catch still lets the broadcast go out, only without the "tab" extra.
                    val id = tabList[dataBinding.viewPager.currentItem]
                    intent.putExtra("tab", id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // sendBroadcastSync runs the matching receivers before it returns, so they see the
                // keyboard change inside this callback.
                LocalBroadcastManager.getInstance(activity)
                    .sendBroadcastSync(intent)
            }.init()
    }

    companion object {
        const val ACTION_KEYBOARD_CHANGED = "ACTION_KEYBOARD_CHANGED_BAR_EDIT"

        const val TAB_FB = 0
        const val TAB_BK = 1

        @JvmStatic
        fun startActivity(context: Context, page: Int = -1) {
            val intent = Intent(context, BarEditActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
