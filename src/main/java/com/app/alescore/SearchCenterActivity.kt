/*
 * Hosts a football or a basketball search fragment in frameLayout, switched by a tab layout. Each
 * tab change calls setType with the selected index, then closeLoading. The "page" extra selects
 * the starting tab: 1 selects tab 1 and any other value selects tab 0. The "showDatabase" extra,
 * default true, goes only to the football fragment.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.alescore.databinding.ActSearchCenterBinding
import com.app.alescore.fragment.FragmentSearchBasketball
import com.app.alescore.fragment.FragmentSearchFootball
import com.dxvs.android.R

class SearchCenterActivity : DataBindingActivity<ActSearchCenterBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, page: Int, showDatabase: Boolean) {
            val intent = Intent(context, SearchCenterActivity::class.java)
            intent.putExtra("page", page)
            intent.putExtra("showDatabase", showDatabase)
            context.startActivity(intent)
        }

        /**
         * Alias of startActivity with the same arguments.
         */
        fun start(context: Context, page: Int, showDatabase: Boolean) = startActivity(context, page, showDatabase)
    }

    /**
     * Starts at -1 so the first setType call always replaces the fragment.
     */
    private var currentType = -1

    override fun getContentLayoutId(): Int {
        return R.layout.act_search_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding.backIv.setOnClickListener { onBackPressed() }
        dataBinding.xTabLayout.configTabLayoutConfig {
            onSelectIndexChange = { _, _, _, _ ->
                setType(tabLayout.currentItemIndex)
                closeLoading()
            }
        }
        if (intent.getIntExtra("page", 0) == 1) {
            dataBinding.xTabLayout.setCurrentItem(1)
        } else {
            dataBinding.xTabLayout.setCurrentItem(0)
        }
    }

    private fun setType(type: Int) {
        // Reselecting the current type keeps the existing fragment instead of recreating it.
        if (currentType == type) return
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.fade_in,
            R.anim.fade_out
        )
        // Type 0 shows football and type 1 basketball. Any other value adds no fragment but is
        // still stored in currentType.
        when (type) {
            0 -> {
                ft.replace(
                    R.id.frameLayout,
                    FragmentSearchFootball.newInstance(intent.getBooleanExtra("showDatabase", true))
                )
            }
            1 -> {
                ft.replace(R.id.frameLayout, FragmentSearchBasketball.newInstance())
            }
        }
        // Allows the commit even after the activity state has been saved; the change may then be
        // lost on restore.
        ft.commitAllowingStateLoss()
        currentType = type
    }

}
