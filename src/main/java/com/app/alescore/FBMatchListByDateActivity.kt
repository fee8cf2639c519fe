/*
 * Shows a fresh FragmentMainFootballPage inside a bare frame layout, opened through the static
 * starter with a Context.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.app.alescore.fragment.FragmentMainFootballPage
import com.dxvs.android.R

class FBMatchListByDateActivity: BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context){
            context.startActivity(Intent(context, FBMatchListByDateActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_frame_layout)
        // Replace also swaps out any fragment restored on recreation for a new instance.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, FragmentMainFootballPage.newInstance()).commitAllowingStateLoss()
    }
}
