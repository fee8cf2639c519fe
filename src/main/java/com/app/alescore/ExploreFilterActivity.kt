/*
 * Shows FragmentExploreFilter under a shared title bar layout, with a back button, the
 * smart-filters title and the right-hand icon hidden.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.alescore.fragment.FragmentExploreFilter
import com.dxvs.android.R

class ExploreFilterActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context) = Intent(context, ExploreFilterActivity::class.java)

        fun startActivity(context: Context) = with(context) {
            startActivity(createIntent(context))
        }
    }

    /**
     * These lazy lookups only work after setContentView in onCreate has set the layout.
     */
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val rightIv by lazy { findViewById<ImageView>(R.id.rightIv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_image_title_frame_layout)

        backIv.setOnClickListener { onBackPressed() }
        titleTv.text = activity.getString(R.string.smart_filters)
        rightIv.visibility = View.GONE

        // The fragment is swapped into frameLayout on every onCreate, so after recreation a fresh
        // instance replaces any fragment the manager restored; commitAllowingStateLoss avoids the
        // exception a plain commit throws once state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentExploreFilter.newInstance())
            .commitAllowingStateLoss()
    }
}
