/*
 * Shows FragmentExploreForecast under the shared title bar layout, titled with the prediction
 * string and with the right-hand icon hidden.
 */
package com.app.alescore

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.alescore.fragment.FragmentExploreForecast
import com.dxvs.android.R

class ExplorePredictionActivity: BaseActivity() {
    companion object {
        /**
         * The intent comes from PredictionInfoActivity.createIntent, so startActivity opens
         * whatever screen that intent targets rather than naming this class.
         */
        fun createIntent(context: Context) = PredictionInfoActivity.createIntent(context)

        fun startActivity(context: Context) = with(context) {
            startActivity(createIntent(context))
        }
    }

    /**
     * These are resolved lazily, so they must not be read before setContentView in onCreate.
     */
    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }
    private val rightIv by lazy { findViewById<ImageView>(R.id.rightIv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_image_title_frame_layout)

        backIv.setOnClickListener { onBackPressed() }
        titleTv.text = activity.getString(R.string.prediction)
        rightIv.visibility = View.GONE

        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentExploreForecast.newInstance())
            .commitAllowingStateLoss()
    }

}
