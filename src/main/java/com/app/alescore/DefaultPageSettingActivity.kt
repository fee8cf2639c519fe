/*
 * Lets the user choose which main tab opens by default and keeps the choice as a Long under
 * "MAIN_DEFAULT_PAGE" through SpHelper. Five clickable rows each carry an index in their tag, from
 * 0 for match to 4 for mine. A tap saves that index, redraws the highlight and closes the screen.
 * initSetting draws the highlight from the stored value both on creation and after a tap.
 */
package com.app.alescore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dxvs.android.R
import unnamed.SpHelper

class DefaultPageSettingActivity : BaseActivity() {

    private val titleTv by lazy { findViewById<TextView>(R.id.titleTv) }
    private val backIv by lazy { findViewById<ImageView>(R.id.backIv) }

    private val matchView by lazy { findViewById<View>(R.id.matchView) }
    private val liveView by lazy { findViewById<View>(R.id.liveView) }
    private val exploreView by lazy { findViewById<View>(R.id.exploreView) }
    private val newsView by lazy { findViewById<View>(R.id.newsView) }
    private val mineView by lazy { findViewById<View>(R.id.mineView) }
    private val match by lazy { findViewById<TextView>(R.id.match) }
    private val live by lazy { findViewById<TextView>(R.id.live) }
    private val explore by lazy { findViewById<TextView>(R.id.explore) }
    private val news by lazy { findViewById<TextView>(R.id.news) }
    private val mine by lazy { findViewById<TextView>(R.id.mine) }
    private val matchIv by lazy { findViewById<ImageView>(R.id.matchIv) }
    private val liveIv by lazy { findViewById<ImageView>(R.id.liveIv) }
    private val exploreIv by lazy { findViewById<ImageView>(R.id.exploreIv) }
    private val newsIv by lazy { findViewById<ImageView>(R.id.newsIv) }
    private val mineIv by lazy { findViewById<ImageView>(R.id.mineIv) }

    /**
     * Clears bold text and check icons on all five rows before marking one, so a later call never
     * leaves two rows marked.
     */
    private fun initSetting() {
        this.match.paint.isFakeBoldText = false
        // Changing the Paint directly does not schedule a redraw, so each change is followed by
        // invalidate.
        this.match.invalidate()
        this.live.paint.isFakeBoldText = false
        this.live.invalidate()
        this.explore.paint.isFakeBoldText = false
        this.explore.invalidate()
        this.news.paint.isFakeBoldText = false
        this.news.invalidate()
        this.mine.paint.isFakeBoldText = false
        this.mine.invalidate()
        this.matchIv.visibility = View.INVISIBLE
        this.liveIv.visibility = View.INVISIBLE
        this.exploreIv.visibility = View.INVISIBLE
        this.newsIv.visibility = View.INVISIBLE
        this.mineIv.visibility = View.INVISIBLE

        // -1 marks "never saved". Only 0 to 4 match a row, and -1 or any other value falls to the
        // final else branch.
        val defaultSetting = SpHelper.getLongValueOrDefault(activity, "MAIN_DEFAULT_PAGE", -1L)
        if (defaultSetting == 0L) {
            this.match.paint.isFakeBoldText = true
            this.match.invalidate()
            this.matchIv.visibility = View.VISIBLE
        } else if (defaultSetting == 1L) {
            this.live.paint.isFakeBoldText = true
            this.live.invalidate()
            this.liveIv.visibility = View.VISIBLE
        } else if (defaultSetting == 2L) {
            this.explore.paint.isFakeBoldText = true
            this.explore.invalidate()
            this.exploreIv.visibility = View.VISIBLE
        } else if (defaultSetting == 3L) {
            this.news.paint.isFakeBoldText = true
            this.news.invalidate()
            this.newsIv.visibility = View.VISIBLE
        } else if (defaultSetting == 4L) {
            this.mine.paint.isFakeBoldText = true
            this.mine.invalidate()
            this.mineIv.visibility = View.VISIBLE
        } else {
            this.explore.paint.isFakeBoldText = true
            this.explore.invalidate()
            this.exploreIv.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_default_page_setting)
        backIv.setOnClickListener { onBackPressed() }
        titleTv.text = this.getString(R.string.primary_tab)
        this.initSetting()
        // One listener serves all five rows. It reads the row index from the view's tag, which
        // must be the Int set below or the cast throws.
        val listener = View.OnClickListener { v ->
            val switchIndex = v.tag as Int
            SpHelper.setLongValue(activity, "MAIN_DEFAULT_PAGE", switchIndex.toLong())
            // Refreshing before finish makes the new row's bold text and icon appear while the
            // screen closes.
            initSetting()
            finish()
        }
        // These tags must match the values initSetting checks: match 0, live 1, explore 2, news 3
        // and mine 4. Changing one side alone would save an index that highlights a different row.
        this.matchView.tag = 0
        this.matchView.setOnClickListener(listener)
        this.liveView.tag = 1
        this.liveView.setOnClickListener(listener)
        this.exploreView.tag = 2
        this.exploreView.setOnClickListener(listener)
        this.newsView.tag = 3
        this.newsView.setOnClickListener(listener)
        this.mineView.tag = 4
        this.mineView.setOnClickListener(listener)
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DefaultPageSettingActivity::class.java))
        }
    }
}
