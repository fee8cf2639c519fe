/*
 * Supplies Data Binding adapters that layouts invoke by attribute name to set up refresh, text,
 * image, pager and tab views. Each adapter is a static method run when its bound attribute value
 * is applied. The tab adapter links a DslTabLayout to a ViewPager so that picking a tab changes
 * the page.
 */
package com.app.alescore.util

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.mobile.auth.R

object BindingUtils {
    @JvmStatic
    @BindingAdapter("initRefresh")
    fun bindRefresh(
        refreshLayout: SwipeRefreshLayout,
        onRefresh: SwipeRefreshLayout.OnRefreshListener
    ) {
        // The accent colour resource comes from the imported com.mobile.auth R class, not this
        // module's own.
        refreshLayout.setColorSchemeResources(R.color.colorAccent)
        refreshLayout.setOnRefreshListener(onRefresh)
    }

    @JvmStatic
    @BindingAdapter("isStrikeThruText")
    fun bindStrikeThruText(textView: TextView, isStrike: Boolean) {
        textView.paint.isStrikeThruText = isStrike
    }

    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(viewPager: ViewPager, adapter: FragmentPagerAdapter) {
        viewPager.adapter = adapter
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun bindImageSrc(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }

    @JvmStatic
    @BindingAdapter("android:textColor")
    fun bindTextColor(textView: TextView, color: String) {
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives opaque
        // red; any string it cannot parse throws IllegalArgumentException.
        textView.setTextColor(Color.parseColor(color))
    }

    @JvmStatic
    @BindingAdapter("setupViewPager")
    fun bindViewPager(tabLayout: DslTabLayout, viewPager: ViewPager) {
        tabLayout.setupViewPager(
            object : ViewPager1Delegate(viewPager, tabLayout) {
                // Jumps straight to newPosition when a tab is chosen; oldPosition, fromUser and
                // syncTo are ignored.
                override fun onSetCurrentItem(
                    oldPosition: Int,
                    newPosition: Int,
                    fromUser: Boolean,
                    syncTo: Boolean
                ) {
                    // Switch pages without the scroll animation
                    viewPager.setCurrentItem(newPosition, false)
                }
            }
        )
    }

}
