// Stand-in for DslTabLayout (com.angcyo.tablayout.DslTabLayout), which no registry serves: a ViewGroup
// that lays its child tabs out in a row, selects one on a tap (isSelected, with a bar drawn under it)
// and keeps a ViewPager in step through a ViewPagerDelegate.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** Index of the selected tab, -1 before any is selected. */
    var currentItemIndex: Int = -1
        private set

    var tabLayoutConfig: DslTabLayoutConfig? = null
        private set

    private var viewPagerDelegate: ViewPagerDelegate? = null

    /**
     * The indicator colour and height are fixed here; the library's DslTabLayout reads these and
     * its other tab_ attributes from the layout's XML, which this stub ignores apart from passing
     * attrs to ViewGroup.
     */
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF0082E0.toInt() }
    private val indicatorHeight = 3 * resources.displayMetrics.density

    init {
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        val tabConfig = tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }
        tabConfig.config()
    }

    fun setupViewPager(delegate: ViewPagerDelegate) {
        viewPagerDelegate = delegate
        val index = delegate.onGetCurrentItem()
        if (index in 0 until childCount) {
            setCurrentItem(index, notify = false)
        }
    }

    /** Selects tab index; notify tells the config listener and the pager. */
    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) {
            return
        }
        val fromIndex = currentItemIndex
        val reselect = fromIndex == index
        currentItemIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
        scrollToTab(index)
        invalidate()
        if (!notify) {
            return
        }
        tabLayoutConfig?.onSelectIndexChange?.invoke(fromIndex, listOf(index), reselect, fromUser)
        val delegate = viewPagerDelegate
        if (delegate != null && (fromUser || delegate.onGetCurrentItem() != index)) {
            delegate.onSetCurrentItem(fromIndex, index, reselect, fromUser)
        }
    }

    /** The pager moved to position: select its tab without moving the pager again. */
    fun onPageSelected(position: Int) {
        if (position != currentItemIndex) {
            setCurrentItem(position, notify = true, fromUser = false)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), notify = true, fromUser = true) }
        val selected = viewPagerDelegate?.onGetCurrentItem() ?: currentItemIndex.coerceAtLeast(0)
        if (indexOfChild(child) == selected) {
            setCurrentItem(selected, notify = false)
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        if (currentItemIndex >= childCount) {
            currentItemIndex = -1
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var totalWidth = paddingLeft + paddingRight
        var maxHeight = 0
        val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, LayoutParams.WRAP_CONTENT)
        val visible = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }
        for (child in visible) {
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec)
            totalWidth += child.measuredWidth
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }
        // Tabs that fit share the width equally; otherwise each keeps its own width and the row scrolls.
        val width = if (widthMode == MeasureSpec.UNSPECIFIED) totalWidth else widthSize
        if (widthMode == MeasureSpec.EXACTLY && visible.isNotEmpty() && totalWidth <= width) {
            val each = (width - paddingLeft - paddingRight) / visible.size
            for (child in visible) {
                child.measure(MeasureSpec.makeMeasureSpec(each, MeasureSpec.EXACTLY), childHeightSpec)
            }
        }
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            maxHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(
            if (widthMode == MeasureSpec.AT_MOST) minOf(totalWidth, width) else width,
            height
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        val contentHeight = b - t - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val top = paddingTop + (contentHeight - child.measuredHeight) / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            left += child.measuredWidth
        }
        if (currentItemIndex >= 0) scrollToTab(currentItemIndex)
    }

    private fun scrollToTab(index: Int) {
        val child = getChildAt(index) ?: return
        val last = getChildAt(childCount - 1) ?: return
        val maxScroll = maxOf(0, last.right + paddingRight - width)
        val target = child.left + child.width / 2 - width / 2
        scrollTo(target.coerceIn(0, maxScroll), 0)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val child = getChildAt(currentItemIndex) ?: return
        val barWidth = child.width / 3f
        val centerX = child.left + child.width / 2f
        canvas.drawRect(
            centerX - barWidth / 2, height - indicatorHeight,
            centerX + barWidth / 2, height.toFloat(), indicatorPaint
        )
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = LayoutParams(p)
}
