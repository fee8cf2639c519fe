package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BannerPagerAdapter(
    private val banners: JSONArray,
    private val fragment: FragmentMainMy
) : PagerAdapter() {
    override fun getCount(): Int = banners.size

    /**
     * instantiateItem returns the ImageView itself as the page key, so a direct equality check
     * matches it.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners.getJSONObject(position)
        val iv = ImageView(fragment.activity)
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Glide ties this request to the activity lifecycle.
        Glide.with(fragment.activity)
            .load(banner.getString("imgUrl"))
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(iv)
        // The listener keeps this page's banner object, so clicks don't depend on the current
        // position.
        iv.setOnClickListener {
            MainActivity.handleAdvertiseLink(fragment.activity, banner)
        }
        container.addView(iv, lp)
        return iv
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem always returns a View.
        container.removeView(`object` as View)
    }
}
