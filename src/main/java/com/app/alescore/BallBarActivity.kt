/*
 * Shows FragmentBallBar in a frame under a title bar with a back button. The views are looked up
 * lazily, so they must not be used before setContentView has run.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.alescore.fragment.FragmentBallBar
import com.dxvs.android.R

class BallBarActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BallBarActivity::class.java))
        }
    }

    private val backIv: ImageView by lazy {
        findViewById(R.id.backIv)
    }

    private val titleTv: TextView by lazy {
        findViewById(R.id.titleTv)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_image_title_frame_layout)

        backIv.setOnClickListener {
            onBackPressed()
        }
        titleTv.text = activity.getString(R.string.ball_bar)

        // Committing now runs the replacement synchronously inside onCreate, and it does not throw
        // if the state has already been saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameLayout, FragmentBallBar.newInstance())
            .commitNowAllowingStateLoss()
    }
}
