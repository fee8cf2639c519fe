/*
 * Pager adapter that shows each banner item as a center-cropped image, loaded by Glide from imgUrl
 * with the app's cross-fade. Tapping a page opens that item's advertising link. Each page's key
 * object is its own ImageView: it is added to the container when created and removed when
 * destroyed.
 */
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

class ExploreBannerAdapter(
    val items: JSONArray,
    val program: FragmentExploreProgram
) : PagerAdapter() {

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changed banner
     * data is redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Works because instantiateItem returns the very ImageView it adds to the container.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var itemData = items.getJSONObject(position)
        val imageView = ImageView(program.activity)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val imgUrl = itemData.getString("imgUrl")
        Glide.with(program)
            .load(imgUrl)
            .centerCrop()
            .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
            .into(imageView)
        // The listener captures this position's JSON, so each page opens its own advertisement.
        imageView.setOnClickListener(View.OnClickListener {
            MainActivity.handleAdvertiseLink(program.activity, itemData)
        })
        container.addView(imageView, layoutParams)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

}
