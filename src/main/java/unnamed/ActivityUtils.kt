package unnamed

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Status bar of the screens whose own title bar runs under it: transparent, laid over the
 * content, with light icons unless a screen with a light title asks for dark ones.
 */
object ActivityUtils {
    @JvmOverloads
    fun initStatusBar(activity: Activity, darkFont: Boolean = false) {
        ImmersionBar.with(activity)
            .statusBarDarkFont(darkFont)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
    }
}
