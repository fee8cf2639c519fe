/*
 * Shows one match result as a centred, square text badge. The three string setters map the codes
 * "3", "1" and "0" from the 1x2, handicap and over/under families to the RESULT_ constants.
 * setResult turns each constant into a text, a text colour and a background. onMeasure runs layout
 * twice so that the width always matches the height that the text and padding produce.
 */
package com.app.alescore.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dxvs.android.R
import unnamed.AnalysisConfig

class MatchResultView : AppCompatTextView {
    companion object {
        /**
         * Result codes accepted by setResult. RESULT_NONE, and any value outside 1..8, renders as
         * an empty badge with no background.
         */
        const val RESULT_NONE: Int = 0
        const val RESULT_WIN: Int = 1
        const val RESULT_DRAW: Int = 2
        const val RESULT_LOSE: Int = 3
        const val RESULT_HDP_WIN: Int = 4
        const val RESULT_HDP_DRAW: Int = 5
        const val RESULT_HDP_LOSE: Int = 6
        const val RESULT_BIG: Int = 7
        const val RESULT_SMALL: Int = 8
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor ends here, so each instance gets centred text and 2 extra bottom padding
     * pixels (raw px, not dp) on top of any padding set in XML.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.gravity = Gravity.CENTER
        this.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom + 2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass works out the height that the text and padding need. The second pass
        // reuses it as an exact width, so a badge 40 px tall is also 40 px wide.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measure with the width fixed to the measured height
        val wms = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
        super.onMeasure(wms, heightMeasureSpec)
    }

    @JvmOverloads
    fun set1x2Result(value: String?, solid: Boolean = true) {
        when (value) {
            "3" -> setResult(1, solid)
            "1" -> setResult(2, solid)
            "0" -> setResult(3, solid)
            else -> setResult(0, solid)
        }
    }

    /**
     * Handicap results ignore solid: setResult's handicap branches never read it and always clear
     * the background.
     */
    fun setHDPResult(value: String?) {
        when (value) {
            "3" -> setResult(4)
            "1" -> setResult(5)
            "0" -> setResult(6)
            else -> setResult(0)
        }
    }

    /**
     * A "1" here reuses RESULT_HDP_DRAW, so a middle over/under result shows the same text and
     * colour as a handicap draw.
     */
    fun setOUResult(value: String?) {
        when (value) {
            "3" -> setResult(7)
            "1" -> setResult(5)
            "0" -> setResult(8)
            else -> setResult(0)
        }
    }

    @JvmOverloads
    fun setResult(result: Int, solid: Boolean = true) {
        when (result) {
            RESULT_WIN -> {
                // Solid style is white text on a drawable background. The outline style colours
                // the text itself and passes resource id 0 to remove any background left from a
                // previous call.
                if (solid) {
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_c_2_eb5b58)
                } else {
                    setTextColor(0xFFE00600.toInt())
                    setBackgroundResource(0)
                }
                setText(R.string.win)
            }
            RESULT_DRAW -> {
                if (solid) {
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_c_2_61a3e0)
                } else {
                    setTextColor(0xFF0A7AFF.toInt())
                    setBackgroundResource(0)
                }
                setText(R.string.draw)
            }
            RESULT_LOSE -> {
                if (solid) {
                    setTextColor(Color.WHITE)
                    setBackgroundResource(R.drawable.shape_c_2_00b880)
                } else {
                    setTextColor(0xFF009223.toInt())
                    setBackgroundResource(0)
                }
                setText(R.string.lose)
            }
            RESULT_HDP_WIN -> {
                setTextColor(0xFFE00600.toInt())
                // Handicap and over/under labels come from AnalysisConfig at call time, not from
                // string resources.
                text = AnalysisConfig.getHdpWinText(context)
                setBackgroundResource(0)
            }
            RESULT_HDP_DRAW -> {
                setTextColor(0xFF0A7AFF.toInt())
                text = AnalysisConfig.getHdpDrawText(context)
                setBackgroundResource(0)
            }
            RESULT_HDP_LOSE -> {
                setTextColor(0xFF009223.toInt())
                text = AnalysisConfig.getHdpLoseText(context)
                setBackgroundResource(0)
            }
            RESULT_BIG -> {
                setTextColor(0xFFE00600.toInt())
                text = AnalysisConfig.getBigText(context)
                setBackgroundResource(0)
            }
            RESULT_SMALL -> {
                setTextColor(0xFF009223.toInt())
                text = AnalysisConfig.getSmallText(context)
                setBackgroundResource(0)
            }
            else -> {
                // Also reached for unknown codes. The background is removed, so a reused badge
                // does not keep a previous result's fill.
                text = ""
                setBackgroundResource(0)
            }
        }
    }
}
