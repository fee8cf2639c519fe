/*
 * Hosts one explore-model fragment below a bar with a back arrow and a title. onCreate inflates
 * the shared image-title-frame layout, colors the bar, wires the arrow to onBackPressed, sets the
 * title and places the fragment in the frame. The companion builds and fires the launching intent.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.alescore.fragment.FragmentExploreModel
import com.dxvs.android.R

class ModelPackageActivity : BaseActivity() {
    private val backIv by lazy {
        findViewById<ImageView>(R.id.backIv)
    }
    private val titleTv by lazy {
        findViewById<TextView>(R.id.titleTv)
    }
    private val titleView by lazy {
        findViewById<View>(R.id.titleView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_image_title_frame_layout)

        titleView.setBackgroundColor(0xFF0082E0.toInt())

        backIv.setOnClickListener {
            onBackPressed()
        }

        titleTv.text = activity.getString(R.string.model_package)

        // The fragment is committed at once instead of queued, and the commit is allowed even
        // after state is saved, so it is in the frame before onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, FragmentExploreModel.newInstance())
            .commitNowAllowingStateLoss()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ModelPackageActivity::class.java)
        }

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
