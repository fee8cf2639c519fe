/*
 * Hosts a search screen. The activity inflates its layout, sends taps on the back icon to the
 * normal back handling, and puts a FragmentSearchExpert into the frameLayout container. Callers
 * open it through the static startActivity helper.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.app.alescore.fragment.FragmentSearchExpert
import com.dxvs.android.R

class SearchExpertActivity : LoadingActivity() {
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_search_expert)

        backIv.setOnClickListener {
            onBackPressed()
        }

        // replace removes any fragment already in the container, including one restored after
        // recreation, before adding the new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentSearchExpert.create())
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, SearchExpertActivity::class.java)
            context.startActivity(intent)
        }
    }
}
