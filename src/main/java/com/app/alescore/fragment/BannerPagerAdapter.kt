/*
 * Turns a JSONArray of banner items into full-size ImageView pages. instantiateItem builds a view
 * for each position, loads the item's imgUrl with Glide (center-cropped, cross-faded), makes a tap
 * pass the whole item to MainActivity.handleAdvertiseLink, and adds the view to the container.
 * destroyItem removes that same view.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import com.app.alescore.app.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Pages map one-to-one to items with no looping. Wrap-around comes from BannerHandler.
 * FragmentExploreForecast, FragmentExploreProgram and FragmentMainMy each show their banner with it.
 */
class BannerPagerAdapter(
    private val items: JSONArray,
    private val forecast: BaseFragment
) : PagerAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so an identity match is
        // enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items.getJSONObject(position)
        val view = ImageView(forecast.activity)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // Glide.with(forecast) ties the image load to the fragment's lifecycle.
        Glide.with(forecast).load(item.getString("imgUrl")).centerCrop().transition(
            DrawableTransitionOptions.with(MyApp.crossFadeFactory)
        ).into(view)
        view.setOnClickListener { v: View ->
            MainActivity.handleAdvertiseLink(
                forecast.activity, item
            )
        }
        container.addView(view, layoutParams)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem always returns the View it added.
        container.removeView(obj as View)
    }
}
