/*
 * Screen that hosts one FragmentExpertRanking in a single frame container. Callers launch it
 * through the static startActivity helper, which puts the two integer modes into the intent as
 * extras. onCreate reads those extras back and hands them to the fragment.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.alescore.fragment.FragmentExpertRanking
import com.dxvs.android.R

class ExplorerRankingActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context, contentMode:Int, sortMode: Int) {
            context.startActivity(Intent(context, ExplorerRankingActivity::class.java)
                .putExtra("contentMode",contentMode)
                .putExtra("sortMode", sortMode))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_frame_layout)
        // A missing extra reaches the fragment as -1, so callers that skip the helper still get a
        // defined value.
        val rankingFragment = FragmentExpertRanking.newInstance(
            intent.getIntExtra("contentMode",-1),
            intent.getIntExtra("sortMode", -1))
        // Allowing state loss keeps the commit from throwing if the activity state was already
        // saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameLayout, rankingFragment)
            .commitAllowingStateLoss()
    }
}
