/*
 * Hosts FragmentMainData full screen, passing it the page number given to startActivity.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.app.alescore.fragment.FragmentMainData
import com.dxvs.android.R

class LeagueDatabaseActivity : BaseActivity() {
    companion object DatabaseLauncher {
        @JvmStatic
        fun startActivity(context: Context, page: Int) {
            val intent = Intent(context, LeagueDatabaseActivity::class.java)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.layout_frame_layout)

        // A missing extra gives -1, passed on unchanged; commitAllowingStateLoss lets the
        // transaction go through even if state was already saved, at the cost of it possibly not
        // being restored.
        val page = intent.getIntExtra("page", -1)
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentMainData.newInstance(page))
            .commitAllowingStateLoss()
    }
}
