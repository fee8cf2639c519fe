package unnamed

import android.content.Context

/**
 * What the match screens may show. The server's global config carries one switch (saved under
 * [ApiUrls.GLOBAL_FLAG_KEY] by the getConfigGlobal call); while it is on the app is in review mode
 * and hides odds, handicap and over/under figures, the calculator, trend charts, banners and
 * sharing. Off, or never received, shows everything.
 */
object AnalysisConfig {

    @JvmStatic
    fun isReviewMode(context: Context): Boolean =
        SpHelper.getBooleanValueOrDefault(context, ApiUrls.GLOBAL_FLAG_KEY, false)

    @JvmStatic fun isOddsHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun shouldHideOdds(context: Context) = isReviewMode(context)
    @JvmStatic fun isLetHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isHideLet(context: Context) = isReviewMode(context)
    @JvmStatic fun isHandicapHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isShowLet(context: Context) = !isReviewMode(context)
    @JvmStatic fun isBigSmallHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isHideBigSmall(context: Context) = isReviewMode(context)
    @JvmStatic fun isOverUnderHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isShowBigSmall(context: Context) = !isReviewMode(context)
    @JvmStatic fun isWinLabelHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isShareHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isShareDisabled(context: Context) = isReviewMode(context)
    @JvmStatic fun shouldHideShare(context: Context) = isReviewMode(context)
    @JvmStatic fun isCalculatorHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isTrendChartHidden(context: Context) = isReviewMode(context)
    @JvmStatic fun isTrendMapHidden(context: Context) = isReviewMode(context)
    // The match stats' caller adds its share row when this is false: sharing, hidden in review mode.
    @JvmStatic fun shouldShowBanner(context: Context) = isReviewMode(context)

    // Result labels of a match against the handicap and the over/under line.
    @JvmStatic fun getHdpWinText(context: Context) = "W"
    @JvmStatic fun getHdpLoseText(context: Context) = "L"
    @JvmStatic fun getHdpDrawText(context: Context) = "D"
    @JvmStatic fun getBigText(context: Context) = "O"
    @JvmStatic fun getSmallText(context: Context) = "U"
    @JvmStatic fun getAsiaPctLabel(context: Context) = "Handicap win"
}
