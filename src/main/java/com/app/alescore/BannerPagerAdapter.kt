/*
 * Gives the ViewPager one full-size ImageView for each banner JSON item, loads its imgUrl with
 * Glide, and sends taps to MainActivity.handleAdvertiseLink. The page key handed back to the pager
 * is the view itself.
 */
package com.app.alescore

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.fastjson.JSONArray
import com.app.alescore.app.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BannerPagerAdapter(private val items: JSONArray, private val coinActivity: CoinCenterActivity): PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key returned by instantiateItem is the ImageView, so it can be cast and removed
        // directly.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // The page count follows the items array. An empty array gives zero pages, which the
        // auto-scroll handler checks before moving.
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = items.getJSONObject(position)
        val imgView = ImageView(coinActivity.activity)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(coinActivity.activity)
            .load(data.getString("imgUrl"))
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(imgView)
        imgView.setOnClickListener {
            MainActivity.handleAdvertiseLink(coinActivity.activity, data)
        }
        container.addView(imgView, layoutParams)
        return imgView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This comparison holds because instantiateItem returns the added view as its key.
        return view == obj
    }
}
