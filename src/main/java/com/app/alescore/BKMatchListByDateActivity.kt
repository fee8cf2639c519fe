package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.alescore.fragment.FragmentMainBasketballPage
import com.dxvs.android.R

/**
 * Hosts the basketball match list page
 */
class BKMatchListByDateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_frame_layout)
        // commitAllowingStateLoss lets the commit go through after state is saved, but the change
        // can be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentMainBasketballPage.newInstance())
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Launch the activity
         * @param context context from activity to open it from
         */
        @JvmStatic
        fun startActivity(context: Context) {
            // No flags or extras are set, so a non-activity context would need
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(Intent(context, BKMatchListByDateActivity::class.java))
        }
    }
}
