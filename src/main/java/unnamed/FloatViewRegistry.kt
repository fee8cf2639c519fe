package unnamed

import android.view.View
import com.app.alescore.widget.MyFloatRootView

/**
 * The floating-window views of FloatService: the small match cards by match id (football and
 * basketball, in the order they were added), the big match card, the drop target that removes a card
 * and the mask behind the big card.
 */
object FloatViewRegistry {
    val fbViewMap = LinkedHashMap<Long, View>()
    val bkViewMap = LinkedHashMap<Long, View>()
    var clearView: View? = null
    var touchMaskView: View? = null
    var bigView: MyFloatRootView? = null
    var bigClearView: View? = null
}
